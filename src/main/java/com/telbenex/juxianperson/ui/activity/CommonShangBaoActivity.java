/*
 * Collects a public report: the user picks a town, area and village from three chained spinners,
 * confirms a phone number, enters a description, and the form is posted to the server. The place
 * ids start from values stored by PreferencesInit. Each spinner's list is fetched by
 * GetAreaByLevelAsync, which fills the spinner for the requested level and reselects the
 * remembered id. A selection on one spinner records its id and fetches the next level, so town
 * choices drive the area list and area choices drive the village list. The report type and toolbar
 * title come from the launching Intent.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.CommonShangBaoBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonShangBaoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sp_town)
    AppCompatSpinner sp_town;
    @BindView(R.id.sp_area)
    AppCompatSpinner sp_area;
    @BindView(R.id.sp_village)
    AppCompatSpinner sp_village;
    @BindView(R.id.etvt_party)
    CustomEditText etvt_party;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.etvt_describe)
    CustomEditText etvt_describe;
    @BindView(R.id.btn_save)
    CustomButton btn_save;
    /**
     * These hold the latest item list for each level, replaced on every fetch; the reselection
     * loops scan them.
     */
    List<VillageBean.ItemsBean> townList;
    List<VillageBean.ItemsBean> areaList;
    List<VillageBean.ItemsBean> villageList;
    /**
     * Ids of the current place choice: they start as the stored ones, are overwritten by spinner
     * selections, and are sent with the report.
     */
    int towId = 0;
    int areaId = 0;
    int villageId = 0;
    /**
     * Report type taken from the Intent extra type, defaulting to 0 when absent, and sent as
     * reportType.
     */
    int type;
    String title;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_shangbao;
    }

    @Override
    protected void init() {
        towId = PreferencesInit.getInstance(mContext).getTownId();
        areaId = PreferencesInit.getInstance(mContext).getAreaId();
        villageId = PreferencesInit.getInstance(mContext).getVillageId();
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, title);
        // Name and phone are prefilled from stored user data; only the phone is read back on save.
        etvt_party.setText(PreferencesInit.getInstance(this).getUserName());
        etvt_phone.setText(PreferencesInit.getInstance(this).getPhone());
    }

    @Override
    protected void initData() {
        // Starts the chain at the top level with parent id 0. Its callback selects the remembered
        // town, and that selection leads to the area and then the village fetches.
        GetAreaByLevelAsync(0, 0);
    }

    @Override
    protected void initListener() {
        sp_town.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean town = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                towId = town.getId();
                // Each town selection triggers a fresh area request that replaces the area
                // adapter; the village list only updates once an area is selected.
                GetAreaByLevelAsync(town.getId(), 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean area = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                areaId = area.getId();
                // An area choice fetches the villages for that area id at level 2.
                GetAreaByLevelAsync(area.getId(), 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean village = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                // The village spinner ends the chain and only records the id.
                villageId = village.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is taken untrimmed, so a description of only spaces passes the empty
                // check.
                String phone = etvt_phone.getText().toString();
                String describe = etvt_describe.getText().toString();
                // Checks run in this order: phone present, phone accepted by RegUtils.isMobile,
                // description present. The first failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                } else if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确 ！");
                } else if (TextUtils.isEmpty(describe)) {
                    ToastUtil.show(mContext, "请输入描述信息");
                } else {
                    JsonObject jo = new JsonObject();
                    // The stored uid must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException here and no request is made.
                    jo.addProperty("userId", Integer.valueOf(PreferencesInit.getInstance(mContext).getUid()));
                    jo.addProperty("telephone", phone);
                    jo.addProperty("reportContent", describe);
                    jo.addProperty("reportType", type);
                    // Ids are sent as they stand, so a level that was never selected keeps its
                    // stored or default value.
                    jo.addProperty("townID", towId);
                    jo.addProperty("areaID", areaId);
                    jo.addProperty("villageID", villageId);
                    String jsonString = JsonUtility.toJson(jo);
                    RequestApi.CreateMassReportAPPAsync(mContext, jsonString, new ICallBack<CommonShangBaoBean>() {
                        @Override
                        public void onSuccess(String code, String msg, CommonShangBaoBean response) {

                            // Only a null response counts as failure; any parsed body counts as
                            // saved and closes the activity.
                            if (response == null) {
                                ToastUtil.show(mContext, "保存失败，请重试");
                            } else {
                                ToastUtil.show(mContext, "保存成功!");
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(String code, String msg, String reason) {
                            // The failure reason is only logged, and the user gets a generic retry
                            // toast.
                            LogUtil.d(reason);
                            ToastUtil.show(mContext, "保存失败，请重试");

                        }
                    }, true);

                }
            }
        });
    }

    /**
     * Requests the children of id and routes the result by level: 0 fills the town spinner, 1 the
     * area spinner and 2 the village spinner. The JSON body carries only id. The level stays in
     * the anonymous callback's closure, which is why the parameter is final.
     */
    private void GetAreaByLevelAsync(int id, final int level) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("id", id);
            String jsonString = jo.toString();
            RequestApi.GetAreaByLevelAsync(mContext, jsonString, new ICallBack<VillageBean>() {
                @Override
                public void onSuccess(String code, String msg, VillageBean response) {
                    // Each branch stores the list, wraps it in an ArrayAdapter that labels items
                    // by their toString, and reselects the remembered id.
                    if (level == 0) {
                        townList = response.getItems();
                        ArrayAdapter adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, response.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_town.setAdapter(adapter);
                        // The scan runs over every item without stopping, so if ids repeat the
                        // last match wins. For towId 5 and ids 3, 5, 7, the spinner moves to index
                        // 1. With no match, the spinner keeps its default first item.
                        for (int i = 0; i < townList.size(); i++) {
                            if (townList.get(i).getId() == towId) {
                                sp_town.setSelection(i, true);
                            }
                        }
                    } else if (level == 1) {
                        areaList = response.getItems();
                        ArrayAdapter adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, response.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(adapter);
                        // Same scan against areaId, which holds the stored value until an area is
                        // chosen; an id absent from this town's list leaves the first item
                        // selected.
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getId() == areaId) {
                                sp_area.setSelection(i, true);
                            }
                        }
                    } else if (level == 2) {
                        villageList = response.getItems();
                        ArrayAdapter adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, response.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(adapter);
                        for (int i = 0; i < villageList.size(); i++) {
                            if (villageList.get(i).getId() == villageId) {
                                sp_village.setSelection(i, true);
                            }
                        }

                    }
                }

                // A failed fetch is ignored, leaving that spinner and its list as they were.
                @Override
                public void onFailure(String code, String msg, String reason) {

                }
            }, false);

        } catch (JSONException e) {

            // A JSONException while building the body is printed, and no request is made.
            e.printStackTrace();
        }
    }

    @Override
    protected void messageHandler(MessageEvent event) {

    }
}
