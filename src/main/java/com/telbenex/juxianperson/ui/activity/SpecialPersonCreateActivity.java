/*
 * Shows a form that creates a special person when the id extra is 0 and edits that stored person
 * otherwise, then saves it through a create or an update request. Spinner listeners copy each
 * choice into plain fields (gender, nation, health, politics, culture, towId, areaId, villageId),
 * and the save handler builds one request from those fields and the four text inputs. In edit mode
 * the details arrive first and their callback starts the option and region loads, so each list can
 * reselect the stored value when it arrives. Regions cascade: a town choice loads that town's
 * areas, and an area choice loads its villages.
 */
package com.telbenex.juxianperson.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DisSourceListBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.RequestEntity.SpecialPersonEditData;
import com.telbenex.juxianperson.bean.SpecialPersonDetailsBean;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加修改特殊人员
 */
public class SpecialPersonCreateActivity extends BaseActivity {
    /**
     * Extra keys shared by startActivity and init. A key that differs on the two sides makes init
     * fall back to its defaults.
     */
    private static final String PARAMS_PERSON_ID = "id";
    private static final String PARAMS_PARENT_TYPE_ID = "typeId";
    private static final String PARAMS_TYPE = "type";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etvt_name)
    CustomEditText etvt_name;
    @BindView(R.id.etvt_card_number)
    CustomEditText etvt_card_number;
    @BindView(R.id.etvt_phone)
    CustomEditText etvt_phone;
    @BindView(R.id.sp_politics)
    AppCompatSpinner sp_politics;
    @BindView(R.id.sp_nation)
    AppCompatSpinner sp_nation;
    @BindView(R.id.sp_health)
    AppCompatSpinner sp_health;
    @BindView(R.id.sp_culture)
    AppCompatSpinner sp_culture;
    @BindView(R.id.sp_gender)
    AppCompatSpinner sp_gender;
    @BindView(R.id.sp_town)
    AppCompatSpinner sp_town;
    @BindView(R.id.sp_area)
    AppCompatSpinner sp_area;
    @BindView(R.id.sp_village)
    AppCompatSpinner sp_village;
    @BindView(R.id.etvt_address)
    CustomEditText etvt_address;
    @BindView(R.id.btn_save)
    CustomButton btn_save;
    int type;
    /**
     * Person type sent as PersonTypeID on save. It is 1 when the extra is missing.
     */
    int typeId;
    /**
     * true 男
     */
    Boolean gender = true;
    /**
     * The order matters. Index 0 is 男 and maps to gender true, and index 1 maps to false. The
     * details callback relies on this order with setSelection(gender ? 0 : 1).
     */
    String[] strSex = {"男", "女"};
    /**
     * 0 means a new person. It picks the title, skips the details fetch and chooses the create
     * call over the update call.
     */
    int id = 0;
    /**
     * Each holds the value of the entry chosen in its spinner, or the stored value in edit mode.
     * It is null until either happens and is sent as it is on save.
     */
    String nation;
    String health;
    String politics;
    String culture;
    /**
     * Latest list for each region level, used only to find the index of a stored id.
     */
    List<VillageBean.ItemsBean> townList;
    List<VillageBean.ItemsBean> areaList;
    List<VillageBean.ItemsBean> villageList;
    /**
     * Ids of the chosen town, area and village. They stay 0 until a selection is reported or the
     * details arrive, and 0 is also the parent id that asks for the town level.
     */
    int towId = 0;
    int areaId = 0;
    int villageId = 0;

    /**
     * Pass id 0 to create, or an existing person's id to edit that person.
     */
    public static void startActivity(Context context, int id, int typeId, int type) {
        Intent intent = new Intent(context, SpecialPersonCreateActivity.class);
        intent.putExtra(PARAMS_PERSON_ID, id);
        intent.putExtra(PARAMS_PARENT_TYPE_ID, typeId);
        intent.putExtra(PARAMS_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // Missing extras give id 0 (create mode), and typeId and type 1.
        id = getIntent().getIntExtra(PARAMS_PERSON_ID, 0);
        typeId = getIntent().getIntExtra(PARAMS_PARENT_TYPE_ID, 1);
        type = getIntent().getIntExtra(PARAMS_TYPE, 1);
    }

    @Override
    protected void initView() {
        if (id == 0) {
            toolBar(true, toolbar, "新增人员");
        } else {
            toolBar(true, toolbar, "修改人员");
        }
    }

    @Override
    protected void initData() {
        // When editing, the lists below load only once the details have arrived, so that each
        // finds the stored value.
        if (id != 0) {
            getDetails();
        }
        // The gender options are fixed, so this adapter is set at once, with no request.
        ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, strSex);
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
        sp_gender.setAdapter(arrayAdapter);

        // In create mode nothing is stored, so the lists load at once and each shows its first
        // entry.
        if (id == 0) {
            GetAreaByLevelAsync(0, 0);
            spePoliticsList();
            getAllSpeNationList();
            getAllSpeHealthList();
            getAllSpeCultureList();
        }


    }

    @Override
    protected void initListener() {
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String value = (String) adapterView.getItemAtPosition(i);
                // Any label other than 男 gives false.
                gender = value.equals("男");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_town.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Storing the id and then loading this town's areas makes the area spinner follow
                // the town. Example: choosing the town with id 12 sets towId to 12 and sends id 12
                // at level 1. In edit mode the stored areaId is then matched in the list that
                // comes back.
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                towId = itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                // Same step one level down. The chosen area's villages load at level 2.
                areaId = itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) adapterView.getItemAtPosition(i);
                // Village is the last level, so no further load starts here.
                villageId = itemsBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_politics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Items are DisSourceListBean. The spinner row shows the item's toString text,
                // while getValue is the string kept and saved.
                DisSourceListBean disSourceListBean = (DisSourceListBean) adapterView.getItemAtPosition(i);
                politics = disSourceListBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_health.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DisSourceListBean disSourceListBean = (DisSourceListBean) adapterView.getItemAtPosition(i);
                health = disSourceListBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_nation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DisSourceListBean disSourceListBean = (DisSourceListBean) adapterView.getItemAtPosition(i);
                nation = disSourceListBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_culture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                DisSourceListBean disSourceListBean = (DisSourceListBean) adapterView.getItemAtPosition(i);
                culture = disSourceListBean.getValue();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four texts are read as they are, without trimming, so a name of only spaces
                // passes the check below.
                String name = etvt_name.getText().toString();
                String card = etvt_card_number.getText().toString();
                String phone = etvt_phone.getText().toString();
                String address = etvt_address.getText().toString();

                // Name is the only required field. An empty card, phone or address, option values
                // that are still null and region ids of 0 are all sent as they are.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入姓名！");
                    return;
                }
                // id is set in both modes. With 0, the create call below is used.
                SpecialPersonEditData item = new SpecialPersonEditData();
                item.setId(id);
                item.setName(name);
                item.setPhone(phone);
                item.setIdCard(card);
                item.setSex(gender);
                item.setNation(nation);
                item.setHealth(health);
                item.setCulture(culture);
                item.setPolitics(politics);
                item.setPersonTypeID(typeId);
                item.setAddress(address);
                item.setTownID(towId);
                item.setAreaID(areaId);
                item.setVillageID(villageId);
                // The whole form is sent as a single JSON string built from the request object.
                String param = JsonUtility.toJson(item);
                if (id == 0) {
                    // On success the screen closes. On failure the error is logged and the form
                    // stays open with its input, so the user can try again.
                    RequestApi.CreateSpecialPersonAppAsync(mContext, param, new ICallBack<SpecialPersonEditData>() {
                        @Override
                        public void onSuccess(String code, String msg, SpecialPersonEditData specialPersonEditData) {

                            ToastUtil.show(mContext, "保存成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String error) {
                            LogUtil.d(error);
                            ToastUtil.show(mContext, "保存失败，请重试！");
                        }
                    }, true);
                } else {
                    // Same handling for an existing person, with its own messages.
                    RequestApi.UpdateSpecialPersonAppAsync(mContext, param, new ICallBack<SpecialPersonEditData>() {
                        @Override
                        public void onSuccess(String code, String msg, SpecialPersonEditData specialPersonEditData) {
                            ToastUtil.show(mContext, "修改成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg, String error) {
                            LogUtil.d(error);
                            ToastUtil.show(mContext, "修改失败，请重试！");
                        }
                    }, true);
                }
            }
        });
    }

    //加载民族
    private void getAllSpeNationList() {

        // The request body is an empty JSON object, so the call sends "{}".
        JSONObject dataJson = new JSONObject();
        String param = dataJson.toString();
        RequestApi.GetAllSpeNationList(mContext, param, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> list) {
                // A new adapter replaces the spinner's contents with the list that was returned.
                ArrayAdapter<DisSourceListBean> arrayAdapter;
                arrayAdapter = new ArrayAdapter<DisSourceListBean>(mContext, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_nation.setAdapter(arrayAdapter);
                // Reselects the value stored from the details. With no break, the later index wins
                // if two entries share the value. On create nation is null and nothing is
                // selected.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(nation)) {
                        sp_nation.setSelection(i, true);
                    }
                }
            }

            // A failed load leaves the spinner without entries. nation keeps its stored or null
            // value, and that value is what the next save sends.
            @Override
            public void onFailure(String code, String msg, String error) {

            }
        }, false);
    }

    //加载健康
    private void getAllSpeHealthList() {

        JSONObject dataJson = new JSONObject();
        String param = dataJson.toString();
        RequestApi.GetAllSpeHealthList(mContext, param, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> list) {
                ArrayAdapter<DisSourceListBean> arrayAdapter;
                arrayAdapter = new ArrayAdapter<DisSourceListBean>(mContext, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_health.setAdapter(arrayAdapter);
                // Same reselection as for nation. In create mode health is null and matches
                // nothing.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(health)) {
                        sp_health.setSelection(i, true);
                    }
                }
            }

            // On failure health keeps its stored or null value.
            @Override
            public void onFailure(String code, String msg, String error) {

            }
        }, false);
    }

    //获取文化
    private void getAllSpeCultureList() {
        JSONObject dataJson = new JSONObject();
        String param = dataJson.toString();
        RequestApi.GetAllSpeCultureList(mContext, param, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> list) {
                ArrayAdapter<DisSourceListBean> arrayAdapter;
                arrayAdapter = new ArrayAdapter<DisSourceListBean>(mContext, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_culture.setAdapter(arrayAdapter);
                // Same reselection by value. The last matching index wins.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(culture)) {
                        sp_culture.setSelection(i, true);
                    }
                }
            }

            // On failure culture keeps its stored or null value.
            @Override
            public void onFailure(String code, String msg, String error) {

            }
        }, false);
    }

    /**
     * 获取行政区域
     */
    private void GetAreaByLevelAsync(int parentId, final int level) {
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject();
            // parentId 0 asks for the towns. Otherwise parentId is the town or area whose children
            // are wanted. level is not sent; it only tells the callback which spinner to fill.
            dataJson.put("id", parentId);
            String param = dataJson.toString();
            RequestApi.GetAreaByLevelAsync(mContext, param, new ICallBack<VillageBean>() {
                @Override
                public void onSuccess(String code, String msg, VillageBean villageBean) {
                    // Towns: the stored towId is reselected, and the town listener then loads that
                    // town's areas. With no match the first town stays selected and, once
                    // reported, replaces towId.
                    if (level == 0) {
                        townList = villageBean.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter;
                        arrayAdapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, villageBean.getItems());
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_town.setAdapter(arrayAdapter);
                        for (int i = 0; i < townList.size(); i++) {
                            if (townList.get(i).getId() == towId) {
                                sp_town.setSelection(i, true);
                            }
                        }
                    } else if (level == 1) {
                        // Areas: the stored areaId is reselected, and the area listener then loads
                        // its villages. After the user picks another town, areaId still holds the
                        // old area until a new one is reported.
                        areaList = villageBean.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter;
                        arrayAdapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, villageBean.getItems());
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(arrayAdapter);
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getId() == areaId) {
                                sp_area.setSelection(i, true);
                            }
                        }
                    } else if (level == 2) {
                        // Villages: the stored villageId is reselected. This level starts no
                        // further load.
                        villageList = villageBean.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter;
                        arrayAdapter = new ArrayAdapter<VillageBean.ItemsBean>(mContext, android.R.layout.simple_spinner_item, villageBean.getItems());
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(arrayAdapter);
                        for (int i = 0; i < villageList.size(); i++) {
                            if (villageList.get(i).getId() == villageId) {
                                sp_village.setSelection(i, true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg, String error) {

                }
            }, false);
        } catch (JSONException e) {
            // JSONObject.put declares JSONException. If it is thrown, no request is sent and the
            // spinners stay as they are.
            e.printStackTrace();
        }
    }

    /**
     * Fills sp_politics and reselects the stored value. The listener stores the chosen entry's value
     * into politics.
     */
    private void spePoliticsList() {
        JSONObject dataJson = new JSONObject();
        String param = dataJson.toString();
        RequestApi.GetAllSpePoliticsList(mContext, param, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> list) {
                ArrayAdapter<DisSourceListBean> arrayAdapter;
                arrayAdapter = new ArrayAdapter<DisSourceListBean>(mContext, android.R.layout.simple_spinner_item, list);
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_politics.setAdapter(arrayAdapter);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getValue().equals(politics)) {
                        sp_politics.setSelection(i, true);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, String error) {

            }
        }, false);
    }

    //获取详情
    private void getDetails() {
        // The details request carries only the person id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            String param = jsonObject.toString();
            RequestApi.GetSpecialPersonForEditAPPAsync(mContext, param, new ICallBack<SpecialPersonDetailsBean>() {
                @Override
                public void onSuccess(String code, String msg, SpecialPersonDetailsBean specialPersonDetailsBean) {
                    // Fills the fields and the gender. The lists and regions load from here, so
                    // each reselects the stored value or region id.
                    SpecialPersonEditData detailsBean = specialPersonDetailsBean.getSpecialPerson();

                    // The text fields are filled directly from the stored record.
                    etvt_name.setText(detailsBean.getName());
                    etvt_phone.setText(detailsBean.getPhone());
                    etvt_card_number.setText(detailsBean.getIdCard());
                    etvt_address.setText(detailsBean.getAddress());
                    // isSex true means 男, which matches index 0 of strSex.
                    gender = detailsBean.isSex();
                    sp_gender.setSelection(gender ? 0 : 1);
                    // These must be set before the loads below start, because each load's callback
                    // reselects by them.
                    nation = detailsBean.getNation();
                    health = detailsBean.getHealth();
                    politics = detailsBean.getPolitics();
                    culture = detailsBean.getCulture();

                    // The stored region ids must be in place before the town load. The town, area
                    // and village callbacks match against them.
                    towId = detailsBean.getTownID();
                    areaId = detailsBean.getAreaID();
                    villageId = detailsBean.getVillageID();
                    // Only the town level is requested here. Areas and villages follow through the
                    // town and area listeners.
                    GetAreaByLevelAsync(0, 0);
                    spePoliticsList();
                    getAllSpeNationList();
                    getAllSpeHealthList();
                    getAllSpeCultureList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    // An empty form would overwrite the record on save.
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    finish();
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Events are ignored on this screen.
     */
    @Override
    protected void messageHandler(MessageEvent event) {

    }

    @Override
    protected int provideContentViewId() {
        // Layout that holds every view bound by the binding class.
        return R.layout.activity_special_person_create;
    }

}
