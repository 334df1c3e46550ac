/*
 * Builds a form for entering a new dispute event and posting it to the server. At start it
 * requests the source, dispute type and urgency choices and the town level of the area tree. Each
 * spinner's selection listener then writes its id into a field that the save handler reads later.
 * Picking a town loads its areas and picking an area loads its villages, and ids saved in
 * preferences preselect matching entries. A location listener keeps the address and coordinates
 * current. Saving checks the form, posts it as JSON, then calls MediationAPP with the new id and
 * closes the screen when that succeeds.
 */
package com.telbenex.juxianperson.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.telbenex.juxianperson.CloudApplication;
import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DisSourceListBean;
import com.telbenex.juxianperson.bean.DisUrgencyListBean;
import com.telbenex.juxianperson.bean.DisputeTypeListBean;
import com.telbenex.juxianperson.bean.EventTransactionBean;
import com.telbenex.juxianperson.bean.LoginUserInfoBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.RequestEntity.DisputeInformationCreateData;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LocationService;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.PreferencesInit;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件信息新增
 */
public class EventTransactionCreateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    CustomButton btn_save;

    @BindView(R.id.sp_source)
    AppCompatSpinner sp_source;
    @BindView(R.id.sp_dispute_Type)
    AppCompatSpinner sp_dispute_Type;
    @BindView(R.id.sp_urgency)
    AppCompatSpinner sp_urgency;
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
    @BindView(R.id.etvt_involve_num)
    CustomEditText etvt_involve_num;
    @BindView(R.id.etvt_describe)
    CustomEditText etvt_describe;

    /**
     * Taken from the application in onStart, so it stays null until the first start; onDestroy
     * checks for that.
     */
    private LocationService locationService;
    LoginUserInfoBean.ResultBean userInfo;
    /**
     * Set only by mListener, from the city, district and street of the latest usable fix.
     */
    String address;
    /**
     * Boxed so that null can mean no fix has arrived yet.
     */
    Double latitude, longitude;
    /**
     * Value strings of the chosen source and urgency entries, null until their lists load and an
     * entry is selected; save parses them with Integer.valueOf.
     */
    String sourceId,urgencyId;
    /**
     * Stays 0 if the dispute type list never loads, and save sends it without a check.
     */
    int disputeTypeId;
    /**
     * The three lists hold the latest response for each level and are scanned to find the entry
     * whose id matches the stored one.
     */
    List<VillageBean.ItemsBean> townList;
    List<VillageBean.ItemsBean> areaList;
    List<VillageBean.ItemsBean> villageList;
    /**
     * Start at 0, are replaced in init by the ids saved in preferences, and are then overwritten
     * by each town, area or village selection; save sends whatever they hold.
     */
    int towId = 0, areaId = 0, villageId = 0;
    // Id of a record created whose mediation request failed, 0 while there is none.
    int createdId = 0;



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_event_transaction_create;
    }

    @Override
    protected void init() {
        // The level responses compare against these three ids to preselect entries, so a user sees
        // their saved town, area and village without picking them.
        towId = PreferencesInit.getInstance(mContext).getTownId();
        areaId = PreferencesInit.getInstance(mContext).getAreaId();
        villageId = PreferencesInit.getInstance(mContext).getVillageId();
    }

    @Override
    protected void initView() {
        toolBar(true, toolbar, "事件新增");
    }

    @Override
    protected void initData() {
        // Four independent requests; only the town level is asked for here, because areas and
        // villages are loaded by the town and area selection listeners.
        DisSourceList();
        DisputeTypeList();
        DisUrgencyList();
        GetAreaByLevelAsync(0, 0);
    }

    @Override
    protected void initListener() {

        sp_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because DisSourceList fills this spinner with DisSourceListBean
                // items; the other listeners rely on their own loaders in the same way.
                DisSourceListBean sourceListBean = (DisSourceListBean) adapterView.getItemAtPosition(i);
                sourceId = sourceListBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        sp_dispute_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DisputeTypeListBean.ItemsBean typeListBean=(DisputeTypeListBean.ItemsBean)adapterView.getItemAtPosition(i);
                disputeTypeId=typeListBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_urgency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DisUrgencyListBean urgencyListBean=(DisUrgencyListBean) adapterView.getItemAtPosition(i);
                urgencyId=urgencyListBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_town.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VillageBean.ItemsBean itemsBean=(VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                // The id is stored before the request so save uses the new town even if the area
                // response never arrives; that response replaces the area adapter, and an area
                // selection then loads its villages.
                towId=itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VillageBean.ItemsBean itemsBean=(VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                // Same chain one level down: the chosen area id becomes the parent id for the
                // village request.
                areaId=itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VillageBean.ItemsBean itemsBean=(VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                villageId=itemsBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four fields are read up front; party and describe are sent as typed, even
                // when empty.
                String party = etvt_party.getText().toString();
                String phone = etvt_phone.getText().toString();
                String involve_num = etvt_involve_num.getText().toString();
                String describe = etvt_describe.getText().toString();
                // Emptiness is checked first so an empty phone gets its own message instead of the
                // format message.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "请输入手机号");
                    return;
                }

                // Phone must be non-empty and pass RegUtils.isMobile, the headcount non-empty and
                // numeric, and a source and urgency chosen (their lists may not have loaded). Any
                // failed check shows a toast and sends nothing.
                if (!RegUtils.isMobile(phone)) {
                    ToastUtil.show(mContext, "手机号格式不正确 ！");
                    return;
                }
                if (TextUtils.isEmpty(involve_num)) {
                    ToastUtil.show(mContext, "请输入人数！");
                    return;
                }
                if (!RegUtils.isNumeric(involve_num)) {
                    ToastUtil.show(mContext, "人数只能是数字！");
                    return;
                }
                if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(urgencyId)) {
                    ToastUtil.show(mContext, "请选择事件来源和紧急程度！");
                    return;
                }
                // Builds the request from the form, the selected ids, the last location fix and
                // the user name and id held in preferences.
                DisputeInformationCreateData createData = new DisputeInformationCreateData();
                createData.setSourceID(Integer.valueOf(sourceId));
                createData.setDisputeTypeID(disputeTypeId);
                createData.setUrgencyID(Integer.valueOf(urgencyId));
                createData.setParty(party);
                createData.setUploadName(PreferencesInit.getInstance(mContext).getUserName());
                createData.setUserID(PreferencesInit.getInstance(mContext).getUid());
                createData.setPhone(phone);
                createData.setInvolveNum(Integer.valueOf(involve_num));
                // The address and coordinates are whatever the last location fix wrote. Before any
                // fix they are null and are sent as null, not as the text "null".
                createData.setEventAddress(address);
                createData.setEventDesc(describe);
                createData.setXPoint(longitude == null ? null : String.valueOf(longitude));
                createData.setYPoint(latitude == null ? null : String.valueOf(latitude));
                createData.setTownID(towId);
                createData.setAreaID(areaId);
                createData.setVillageID(villageId);
                // New records are always sent with status 0.
                createData.setStatus(0);
                String data = JsonUtility.toJson(createData);
                // Saving takes two requests: create the record, then call MediationAPP with the
                // returned id. The screen closes only after the second one succeeds; if only that
                // one failed, saving again retries it for the record already created.
                if (createdId != 0) {
                    MediationAPP(createdId);
                    return;
                }
                RequestApi.CreateDisputeInformationAPPAsync(mContext, data, new ICallBack<EventTransactionBean>() {
                    @Override
                    public void onSuccess(String code, String msg, EventTransactionBean data) {
                        // A null body counts as failure: no mediation call is made and createdId
                        // stays 0, so the next save creates the record again.
                        if(data==null){
                            ToastUtil.show(mContext, "保存失败，请重试");
                            return;
                        }
                        // The server's id for the new record links the mediation request to it.
                        MediationAPP(data.getId());

                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        // Only logged; createdId stays 0, so pressing save again posts a new
                        // create request.
                        LogUtil.d(data);
                    }
                }, true);
            }
        });
    }

    /**
     * 事件来源
     */
    private void DisSourceList() {
        // The list requests send an empty JSON object, "{}", as their body.
        String data = new JSONObject().toString();
        RequestApi.GetAllDisSourceList(mContext, data, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> data) {
                // ArrayAdapter shows each bean through its toString; the spinner's first entry is
                // selected once the adapter is set, which fills sourceId.
                ArrayAdapter<DisSourceListBean> adapter = new ArrayAdapter<DisSourceListBean>(mContext, android.R.layout.simple_spinner_item, data);
                adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_source.setAdapter(adapter);
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                // On failure the source spinner stays empty, sourceId stays null and save is
                // refused by the source and urgency check.
                LogUtil.d("AA");
            }
        }, false);
    }

    /**
     * 纠纷类型
     */
    private void DisputeTypeList() {
        String data = new JSONObject().toString();
        RequestApi.GetAllDisputeTypeList(mContext, data, new ICallBack<DisputeTypeListBean>() {
            @Override
            public void onSuccess(String code, String msg, DisputeTypeListBean data) {
                // This response wraps its entries, so the adapter takes data.getItems() instead of
                // the response itself.
                ArrayAdapter<DisputeTypeListBean.ItemsBean> adapter = new ArrayAdapter<DisputeTypeListBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, data.getItems());
                adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_dispute_Type.setAdapter(adapter);

            }

            // Failure leaves disputeTypeId at 0.
            @Override
            public void onFailure(String code, String msg, String data) {

            }
        }, false);
    }

    /**
     * 事件紧急程度
     */
    private void DisUrgencyList() {
        String data = new JSONObject().toString();
        RequestApi.GetAllDisUrgencyList(mContext, data, new ICallBack<List<DisUrgencyListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisUrgencyListBean> data) {
                ArrayAdapter<DisUrgencyListBean> adapter = new ArrayAdapter<DisUrgencyListBean>(mContext, android.R.layout.simple_spinner_item, data);
                adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_urgency.setAdapter(adapter);
            }

            // Failure leaves urgencyId null, which makes save stop at the source and urgency
            // check.
            @Override
            public void onFailure(String code, String msg, String data) {

            }
        }, false);
    }

    /**
     * 0镇街,1片区,2村
     * @param id
     * @param level
     */
    private void GetAreaByLevelAsync(int id, int level) {
        // The body carries only the parent id: 0 for the towns, a town id for its areas, an area
        // id for its villages. The level never goes to the server; it only picks which list and
        // spinner the response fills.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            String data = json.toString();
            RequestApi.GetAreaByLevelAsync(mContext, data, new ICallBack<VillageBean>() {
                @Override
                public void onSuccess(String code, String msg, VillageBean data) {
                    if (level == 0) {
                        townList=data.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, data.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_town.setAdapter(adapter);
                        // Linear search for the stored id, e.g. towId 5 with town ids [3, 5, 8]
                        // selects index 1. The loop does not stop at a match, so with duplicate
                        // ids the last one is selected, and with no match the spinner keeps its
                        // default entry.
                        for (int i = 0; i < townList.size(); i++) {
                            if (townList.get(i).getId() == towId) {
                                sp_town.setSelection(i, true);
                            }
                        }
                    } else if (level == 1) {
                        areaList=data.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, data.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(adapter);
                        // Same preselection against areaId; setSelection with animation true also
                        // moves the spinner to the match when it is already laid out.
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getId() == areaId) {
                                sp_area.setSelection(i, true);
                            }
                        }
                    } else if (level == 2) {
                        villageList=data.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> adapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, data.getItems());
                        adapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(adapter);
                        for (int i = 0; i < villageList.size(); i++) {
                            if (villageList.get(i).getId() == villageId) {
                                sp_village.setSelection(i, true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg, String data) {

                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * 进入调解
     *
     * @param id 纠纷id
     */
    private void MediationAPP(int id) {
        // The mediation request body is {"id": id}, the id returned by the create request.
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            String data = object.toString();
            RequestApi.MediationAPP(mContext, data, new ICallBack<String>() {
                @Override
                public void onSuccess(String code, String msg, String data) {
                    // Success is the only path that closes the screen; a stale createdId does not
                    // matter after finish.
                    LogUtil.d(data + "");
                    ToastUtil.show(mContext, "保存成功");
                    finish();
                }

                @Override
                public void onFailure(String code, String msg, String data) {
                    // If this step fails, the record already exists and the screen stays open.
                    // Pressing save again retries this step instead of creating another record.
                    LogUtil.d(data + "");
                    createdId = id;
                    ToastUtil.show(mContext, "提交调解失败，请重新保存");
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // Each start takes the shared service from CloudApplication, registers mListener and
        // starts locating, so fixes keep arriving while the screen is visible.
        super.onStart();
        // -----------location config ------------
        locationService = ((CloudApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The service outlives this screen: onStart registers the listener again.
        locationService.unregisterListener(mListener);
    }

    @Override
    protected void onDestroy() {
        // The service is stopped only here, not in onStop; the null check covers a screen
        // destroyed before onStart ever ran.
        super.onDestroy();
        // -----------location config ------------
        if (locationService != null) {
            locationService.stop();
            //停止定位服务
        }
    }

    @Override
    protected void messageHandler(MessageEvent msg) {

    }

    /**
     * 定位监听确定当前位置
     */
    private BDLocationListener mListener = new BDLocationListener() {


        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server-side location error is ignored, so the last good address
            // and coordinates are kept.
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Parts are joined with no separator, e.g. city "A", district "B", street "C" gives
            // "ABC"; a null part appears as the text "null".
            address = location.getCity() + location.getDistrict() + location.getStreet();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

    };
}
