/*
 * Shows the full record of one dispute case, identified by an int id passed in the launching
 * intent. init reads the id, initData sends it as {"id": n} to RequestApi.getDisputeInfoDetails,
 * and the success callback stores the returned bean and fills the text views from it. The stored
 * bean is also read by the click handler on tv_agreement_url, which opens the case's image in a
 * full-screen dialog. That link is enabled only after a bean with a non-empty image URL has been
 * stored, so the handler is reachable only then.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.EventTransactionDetailsBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.FreeImageLoader;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.widget.CustomImageView;
import com.telbenex.juxianperson.widget.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTransactionDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_source_title)
    CustomTextView tv_source_title;
    @BindView(R.id.tv_dispute_type_title)
    CustomTextView tv_dispute_type_title;
    @BindView(R.id.tv_urgency_title)
    CustomTextView tv_urgency_title;
    @BindView(R.id.tv_party)
    CustomTextView tv_party;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_number)
    CustomTextView tv_number;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.tv_desc)
    CustomTextView tv_desc;
    @BindView(R.id.tv_suggestion_desc)
    CustomTextView tv_suggestion_desc;
    @BindView(R.id.tv_agreement)
    CustomTextView tv_agreement;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.tv_status_title)
    CustomTextView tv_status_title;
    @BindView(R.id.tv_agreement_url)
    CustomTextView tv_agreement_url;

    /**
     * Intent extra key: startActivity writes it and init reads it, so both must use this same
     * constant.
     */
    private static final String PARASM_ID = "id";

    /**
     * Holds the record delivered by the success callback; it stays null until then, and the image
     * click handler reads it.
     */
    EventTransactionDetailsBean eventTransactionDetailsBean;

    /**
     * Case id from the intent, or 0 when the extra is absent; init must set it before initData
     * builds the request.
     */
    int id;

    /**
     * Launches this screen for the given case, for example id 17 travels as the "id" extra and is
     * later sent as {"id":17}.
     */
    public static void startActivity(Context context, int id ) {
        Intent intent = new Intent(context, EventTransactionDetailsActivity.class);
        intent.putExtra(PARASM_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_event_transaction_details;
    }

    @Override
    protected void init() {
         id = getIntent().getIntExtra(PARASM_ID, 0);
    }

    @Override
    protected void initView() {
        toolBar(true,toolbar,"矛盾纠纷详细");
        // There is no image to show until the record arrives.
        tv_agreement_url.setEnabled(false);
    }

    @Override
    protected void initData() {
        //获取事务处理详细信息
        getEventTransactionDetails();
    }

    @Override
    protected void initListener() {
        tv_agreement_url.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This read is reached only after the success callback has enabled the link, and
                // that callback stores the bean first.
                String imgUrl = eventTransactionDetailsBean.getImgUrl();
                // A non-empty value is not enough to open the viewer; a tap does nothing when the
                // URL check rejects the value.
                if(RegUtils.isUrl(imgUrl)){
                    // Uses a full-screen dialog style; the title feature is removed before show
                    // because window features have to be requested before the content is
                    // installed.
                    AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_FS).create();

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();

                    // The window is adjusted after show so that the content set below replaces the
                    // layout the AlertDialog installs when first shown. The zero padding,
                    // centering and MATCH_PARENT size make the image fill the screen.
                    Window window = alertDialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    //获得window窗口的属性
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                    //设置窗口内容
                    window.setContentView(R.layout.view_gesture_slide_hint);

                    // The photo view is looked up in the dialog window, not the activity, because
                    // it lives in the layout just set on that window.
                    CustomImageView ivPhoto = (CustomImageView) window.findViewById(R.id.iv_photo);
                    FreeImageLoader.getInstance().display(mContext,ivPhoto,imgUrl);
                    // Tapping the photo closes the viewer.
                    ivPhoto.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });

                }
            }
        });
    }

    /**
     * 获取矛盾纠纷详细信息
     */
    private void getEventTransactionDetails(){
        // The id is the only field of the request body.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            String json = jsonObject.toString();

            RequestApi.getDisputeInfoDetails(mContext, json, new ICallBack<EventTransactionDetailsBean>() {
                @Override
                public void onSuccess(String code, String describe, EventTransactionDetailsBean eventTransactionDetailsBean) {
                    // A null bean leaves every view, and the disabled link, as they were.
                    if (eventTransactionDetailsBean!=null){
                        EventTransactionDetailsActivity.this.eventTransactionDetailsBean = eventTransactionDetailsBean;
                        tv_source_title.setText(eventTransactionDetailsBean.getSourceTitle());
                        tv_dispute_type_title.setText(eventTransactionDetailsBean.getDisputeTypeTitle());
                        tv_urgency_title.setText(eventTransactionDetailsBean.getUrgencyTitle());
                        tv_party.setText(eventTransactionDetailsBean.getParty());
                        tv_phone.setText(eventTransactionDetailsBean.getPhone());
                        // Appends the unit to the count, so 3 involved people shows as 3人.
                        tv_number.setText(eventTransactionDetailsBean.getInvolveNum()+"人");
                        // Joins the town, area and village titles in that order, with no
                        // separator.
                        String adressInfo = eventTransactionDetailsBean.getTownTitle() + eventTransactionDetailsBean.getAreaTitle() + eventTransactionDetailsBean.getVillageTitle();
                        tv_address.setText(adressInfo);
                        tv_desc.setText(eventTransactionDetailsBean.getEventDesc());
                        tv_suggestion_desc.setText(eventTransactionDetailsBean.getSuggestionDesc());
                        tv_agreement.setText(eventTransactionDetailsBean.getAgreement());
                        tv_time.setText(eventTransactionDetailsBean.getCreationTime());

                        tv_status_title.setText(eventTransactionDetailsBean.getCurrentProcessName());

                        // An empty or null URL keeps the link disabled. Otherwise the link is
                        // tinted with the accent color and enabled, and the click handler still
                        // validates the URL.
                        if(TextUtils.isEmpty(eventTransactionDetailsBean.getImgUrl())){
                            tv_agreement_url.setText("未上传图片");
                            tv_agreement_url.setEnabled(false);
                        }else{
                            tv_agreement_url.setText("点击查看图片");
                            tv_agreement_url.setTextColor(getResources().getColor(R.color.colorAccent));
                            tv_agreement_url.setEnabled(true);
                        }
                    }
                }

                // A failed request changes nothing on screen, so the views keep their layout
                // contents and the link stays disabled.
                @Override
                public void onFailure(String code, String describe, String response) {

                }
            }, false);
        } catch (JSONException e) {
            // A JSON error while building the body is only printed, and any other exception is
            // dropped; in both cases the screen is not updated.
            e.printStackTrace();
        }catch (Exception e){}
    }


    /**
     * This screen reacts to no message events.
     */
    @Override
    protected void messageHandler(MessageEvent msgEvent) {

    }



}
