/*
 * Collects a closing note for one record and submits it for archiving. The static starter puts the
 * record's id and a title into the Intent, and init reads them back. The submit listener builds a
 * JSON body from that id and the trimmed note and sends it. The screen closes on success and stays
 * open with a toast on failure.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class SettleFilingActivity extends BaseActivity {
    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_ID = "id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    CustomButton btn_submit;
    @BindView(R.id.etvt_content)
    CustomEditText etvt_content;

    int id;
    String title;

    /**
     * Callers should start this screen through here, so that the extras use the same keys that
     * init reads.
     */
    public static void startActivity(Context context, int id, String title) {
        Intent intent = new Intent(context, SettleFilingActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing id extra gives 0, and that value is sent unchanged as the record id.
        id = getIntent().getIntExtra(PARAMS_ID, 0);
        title = getIntent().getStringExtra(PARAMS_TITLE);
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "结案归档");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The note is trimmed but not checked, so an empty field is sent as an empty
                    // string.
                    String content = etvt_content.getText().toString().trim();

                    // The body has two keys; for record 12 with the note "done" it is
                    // {"id":12,"suggestionDesc":"done"}.
                    JSONObject object = new JSONObject();
                    object.put("id", id);
                    object.put("suggestionDesc", content);

                    // 归档: the same call as the list's 结案归档; the screen closes on success.
                    RequestApi.ConfirmAPP(mContext, object.toString(), new ICallBack<String>() {
                        @Override
                        public void onSuccess(String code, String msg, String data) {
                            ToastUtil.show(mContext, "归档成功");
                            // finish() runs on success only, so after a failure the note stays in
                            // the field for another try.
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String error) {
                            ToastUtil.show(mContext, "归档失败");
                        }
                    }, true);
                } catch (JSONException e) {
                    // A JSON error while building the body is only logged, so nothing is sent and
                    // no toast appears.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void messageHandler(MessageEvent message) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_settle_filing;
    }
}
