/*
 * Collects one person's details in a form and sends them to the server as JSON, as a create or as
 * an update depending on the type extra. The launch values reach init through the extras that
 * startActivity puts, and initData branches on the id read there, so init must have run first.
 * Spinner listeners copy the chosen gender, politics value and town, area and village ids into
 * fields. The save button reads those fields together with the text boxes and check boxes. The
 * town, area and village spinners form a chain: each list load preselects the entry, if any,
 * matching the stored id, and choosing a town or an area loads the level below it.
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
import android.widget.CheckBox;

import butterknife.BindView;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.R;
import com.telbenex.juxianperson.api.RequestApi;
import com.telbenex.juxianperson.bean.DisSourceListBean;
import com.telbenex.juxianperson.bean.MessageEvent;
import com.telbenex.juxianperson.bean.PersonDetailsBean;
import com.telbenex.juxianperson.bean.PersonInfoBean;
import com.telbenex.juxianperson.bean.RequestEntity.PersonCreateData;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.ui.base.BaseActivity;
import com.telbenex.juxianperson.utils.JsonUtility;
import com.telbenex.juxianperson.utils.LogUtil;
import com.telbenex.juxianperson.utils.RegUtils;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.telbenex.juxianperson.widget.CustomButton;
import com.telbenex.juxianperson.widget.CustomEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/修改人员界面
 */
public class PopulationManageCreateActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity, which writes them, and init, which reads them back;
     * renaming a key on one side alone makes init fall back to its defaults.
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_PARENT_ID = "parentID";
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_POSITION = "position";

    /**
     * Last list received for each level, replaced on every load; each is scanned only right after
     * it loads, to find the entry whose id matches the stored one.
     */
    List<VillageBean.ItemsBean> villageList;
    List<VillageBean.ItemsBean> areaList;
    List<VillageBean.ItemsBean> townList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etvt_name)
    CustomEditText etvt_name;
    @BindView(R.id.etvt_card_number)
    CustomEditText etvt_card_number;
    @BindView(R.id.etvt_num)
    CustomEditText etvt_num;
    @BindView(R.id.etvt_family)
    CustomEditText etvt_family;
    @BindView(R.id.etvt_industry)
    CustomEditText etvt_industry;
    @BindView(R.id.etvt_field_number)
    CustomEditText etvt_field_number;
    @BindView(R.id.etvt_duty_field_number)
    CustomEditText etvt_duty_field_number;
    @BindView(R.id.etvt_house_number)
    CustomEditText etvt_house_number;
    @BindView(R.id.etvt_building)
    CustomEditText etvt_building;
    @BindView(R.id.etvt_bungalow)
    CustomEditText etvt_bungalow;
    @BindView(R.id.sp_politics)
    AppCompatSpinner sp_politics;
    @BindView(R.id.sp_gender)
    AppCompatSpinner sp_gender;
    @BindView(R.id.sp_town)
    AppCompatSpinner sp_town;
    @BindView(R.id.sp_area)
    AppCompatSpinner sp_area;
    @BindView(R.id.sp_village)
    AppCompatSpinner sp_village;
    @BindView(R.id.btn_save)
    CustomButton btn_save;
    @BindView(R.id.cbx_martyr_relation)
    CheckBox cbx_martyr_relation;
    @BindView(R.id.cbx_basic)
    CheckBox cbx_basic;
    @BindView(R.id.cbx_loneliness)
    CheckBox cbx_loneliness;
    @BindView(R.id.cbx_empty_elderly)
    CheckBox cbx_empty_elderly;
    @BindView(R.id.cbx_wubaohu)
    CheckBox cbx_wubaohu;

    /*这些是非输入框的数据单独处理*/
    Boolean gender = true;
    /**
     * Order matters: position 0 must be the entry the gender listener treats as true, because
     * getDetails selects position 0 for a true sex and 1 otherwise.
     */
    String[] strSex = {"男", "女"};
    /**
     * Stays null until the loaded record gives it or an entry of the politics list is selected.
     * Until then it is sent as null.
     */
    String politics;
    /**
     * Selected town, area and village ids; they stay 0 until a selection or a loaded record sets
     * them, and they are sent as they stand, so a list that never loads leaves 0 in the save data.
     */
    int towId = 0;
    int areaId = 0;
    int villageId = 0;
    /**
     * Record id from the intent; 0 means nothing is loaded and the form starts empty.
     */
    int id = 0;
    /**
     * Copied from the intent into the save data untouched; it is null when the extra was not put.
     */
    String parentId;
    /**
     * initView shows the add title only for 1, and the save button sends an update only for 2;
     * init defaults it to 1.
     */
    int type;
    /**
     * Passed back unchanged as the second value of the MessageEvent posted after a successful
     * update; the create path sends 0 there instead.
     */
    int position = 0;



    /**
     * 打开活动的工具
     */
    public static void startActivity(Context context, int id,String parentId,int type,int positon){
        // Puts the four values under the keys that init reads; a null parentId is put as is, and
        // init reads null back.
        Intent intent=new Intent(context,PopulationManageCreateActivity.class);
        intent.putExtra(PARAMS_ID,id);
        intent.putExtra(PARAMS_PARENT_ID,parentId);
        intent.putExtra(PARAMS_TYPE,type);
        intent.putExtra(PARAMS_POSITION,positon);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing id extra gives 0, so the screen then behaves as a new, empty form.
        id = getIntent().getIntExtra(PARAMS_ID,0);
        parentId = getIntent().getStringExtra(PARAMS_PARENT_ID);
        // A missing type extra gives 1, which selects the add title and the create request.
        type = getIntent().getIntExtra(PARAMS_TYPE,1);
        position = getIntent().getIntExtra(PARAMS_POSITION,0);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_population_manange_create;
    }

    @Override
    protected void initView() {
        // Only the toolbar title depends on type here; the rest of the form is the same in both
        // modes.
        if (type == 1){
            toolBar(true,toolbar,"新增人员");
        }else  {
            toolBar(true, toolbar, "修改人员");
        }
    }

    @Override
    protected void initData() {
        // An id of 0 means no record to load, so the form starts empty. The id is still sent with
        // the save data either way. A loaded record's details load the lists below themselves, so
        // that the lists find the stored values.
        if (id!=0)
        getDetails(id);
        // Positions 0 and 1 of this adapter are the two entries of strSex, which both the gender
        // listener and getDetails rely on.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, strSex);
        //设置下拉样式
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
        //下拉列表加载适配器
        sp_gender.setAdapter(arrayAdapter);
        // The town list is requested with parent id 0 at level 0, which starts the chain; the
        // politics list is requested without a filter value.
        if (id == 0) {
            GetAreaByLevelAsync(0,0);
            spePoliticsList();
        }
    }

    @Override
    protected void initListener() {
        // gender becomes true only for the entry equal to the first entry of strSex; any other
        // entry makes it false.
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sex = (String) parent.getItemAtPosition(position);
                gender = sex.equals("男");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the town's id and requests that town's areas at level 1, whose reply replaces the
        // area spinner's adapter; choosing an area then loads its villages in the same way.
        sp_town.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                towId = itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Stores the area's id and requests that area's villages at level 2, whose reply replaces
        // the village spinner's adapter.
        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                areaId = itemsBean.getId();
                GetAreaByLevelAsync(itemsBean.getId(), 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Last level of the chain: it only records the id and loads nothing further.
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageBean.ItemsBean itemsBean = (VillageBean.ItemsBean) parent.getItemAtPosition(position);
                villageId = itemsBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Keeps the selected entry's value, not its position, because the value is what getDetails
        // stores and what spePoliticsList matches against.
        sp_politics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DisSourceListBean disSourceListBean = (DisSourceListBean) parent.getItemAtPosition(position);
                politics = disSourceListBean.getValue();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Checks run in order and stop at the first failure, each with its own toast: a missing
        // name, then a missing count, then a count that RegUtils.isNumeric rejects. Every other
        // text field may be empty and is then sent as an empty string.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etvt_name.getText().toString();
                String cardNumber = etvt_card_number.getText().toString();
                String num = etvt_num.getText().toString();
                String family = etvt_family.getText().toString();
                String industry = etvt_industry.getText().toString();
                String fieldNumber = etvt_field_number.getText().toString();
                // Only this field is trimmed; the other fields are sent exactly as typed, spaces
                // included.
                String dutyFiledNumber = etvt_duty_field_number.getText().toString().trim();
                String houseNumber = etvt_house_number.getText().toString();
                String building = etvt_building.getText().toString();
                String bungalow = etvt_bungalow.getText().toString();


                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入姓名！");
                } else if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(mContext, "请输入人数！");
                } else if (!RegUtils.isNumeric(num)) {
                    ToastUtil.show(mContext, "人数只能是数字！");
                } else {
                    PersonCreateData data = new PersonCreateData();
                    data.setId(id);
                    data.setName(name);
                    data.setSex(gender);
                    data.setIdCard(cardNumber);
                    // The count is sent as the entered text, after it has passed the numeric check
                    // above.
                    data.setTotalPopulation(num);
                    data.setRelationship(family);
                    data.setIndustry(industry);
                    data.setContractField(fieldNumber);
                    data.setResponsibilityField(dutyFiledNumber);
                    data.setHouseNumber(houseNumber);
                    data.setBuilding(building);
                    data.setBungalow(bungalow);
                    data.setPolitics(politics);
                    data.setIsMartyr(cbx_martyr_relation.isChecked());
                    data.setIsallowance(cbx_basic.isChecked());
                    data.setIsLonely(cbx_loneliness.isChecked());
                    data.setIselderly(cbx_empty_elderly.isChecked());
                    data.setIsFiveGuarantees(cbx_wubaohu.isChecked());
                    data.setTownID(towId);
                    data.setAreaID(areaId);
                    data.setVillageID(villageId);
                    data.setParentID(parentId);

                    // The whole object, including id and parentID, is serialized once, and the
                    // same JSON serves both the update and the create request.
                    String json = JsonUtility.toJson(data);
                    // Type 2 sends an update; any other type, including the default 1, sends a
                    // create.
                    if (type == 2){
                        RequestApi.UpdateBasicPersonAppAsync(mContext, json, new ICallBack<PersonInfoBean>() {
                            @Override
                            public void onSuccess(String code, String msg, PersonInfoBean personInfoBean) {
                                ToastUtil.show(mContext,"修改成功");
                                // The event carries 2 and the position from the intent, while the
                                // create path below carries 1 and 0.
                                EventBus.getDefault().post(new MessageEvent(2,position));
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg, String error) {
                                // On failure the screen stays open with the form still filled in,
                                // so save can be pressed again.
                                LogUtil.d(error);
                                ToastUtil.show(mContext,"保存失败，请重试！");
                            }
                        }, true);
                    }else {
                        RequestApi.CreateBasicPersonAppAsync(mContext, json, new ICallBack<PersonInfoBean>() {
                            @Override
                            public void onSuccess(String code, String msg, PersonInfoBean personInfoBean) {
                                ToastUtil.show(mContext, "保存成功");
                                EventBus.getDefault().post(new MessageEvent(1, 0));
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg, String error) {
                                LogUtil.d(error);
                                ToastUtil.show(mContext, "保存失败，请重试！");
                            }
                        }, true);
                    }
                }


            }
        });
    }


    /**
     * 按级别获取区域（0 乡镇，1 片区，2 行政村）
     */
    private void GetAreaByLevelAsync(int id, int level) {
        // The id sent is the parent whose children are wanted, 0 for the top level; level only
        // picks which spinner receives the reply, so a level other than 0, 1 or 2 drops it. For
        // example, a loaded record with towId 12 gets the town list, and the loop below selects
        // the entry with id 12, if there is one.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String json = jsonObject.toString();
            RequestApi.GetAreaByLevelAsync(mContext, json, new ICallBack<VillageBean>() {
                @Override
                public void onSuccess(String code, String msg, VillageBean villageBean) {

                    if (level == 0) {
                        townList = villageBean.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_spinner_item, villageBean.getItems());
                        //设置下拉样式
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_town.setAdapter(arrayAdapter);
                        // The loop does not stop at a match, so if two entries share the id the
                        // later one ends up selected; with no match the spinner keeps the
                        // adapter's first entry.
                        for (int i = 0; i < townList.size(); i++) {
                            if (townList.get(i).getId() == towId) {
                                sp_town.setSelection(i, true);
                            }

                        }
                    } else if (level == 1) {
                        areaList = villageBean.getItems();
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_spinner_item, villageBean.getItems());
                        //设置下拉样式
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_area.setAdapter(arrayAdapter);
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getId() == areaId) {
                                sp_area.setSelection(i, true);
                            }

                        }

                    } else if (level == 2) {
                        villageList = villageBean.getItems();
                        //下拉列表加载适配器
                        ArrayAdapter<VillageBean.ItemsBean> arrayAdapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_spinner_item, villageBean.getItems());
                        //设置下拉样式
                        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                        sp_village.setAdapter(arrayAdapter);

                        for (int i = 0; i < villageList.size(); i++) {
                            if (villageList.get(i).getId() == villageId) {
                                sp_village.setSelection(i, true);
                            }
                        }
                    }


                }

                // A failed load leaves that spinner's previous adapter and the stored id as they
                // were.
                @Override
                public void onFailure(String code, String msg, String error) {

                }
            }, false);
        } catch (JSONException e) {
            // put declares JSONException; if it is thrown, no request is sent and the spinners
            // stay as they were.
            e.printStackTrace();
        }

    }

    /**
     * 获取所有政治面貌str
     */
    private void spePoliticsList() {
        // The request body is an empty JSON object, so no filter value goes with it.
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        RequestApi.GetAllSpePoliticsList(mContext, json, new ICallBack<List<DisSourceListBean>>() {
            @Override
            public void onSuccess(String code, String msg, List<DisSourceListBean> disSourceListBeans) {
                ArrayAdapter<DisSourceListBean> arrayAdapter = new ArrayAdapter<>(mContext,
                        android.R.layout.simple_spinner_item, disSourceListBeans);
                //设置下拉样式
                arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_select);
                sp_politics.setAdapter(arrayAdapter);
                // Selects the entry whose value equals politics; while politics is null nothing
                // matches, and as with the area lists a later duplicate wins.
                for (int i = 0; i < disSourceListBeans.size(); i++) {
                    if (disSourceListBeans.get(i).getValue().equals(politics)) {
                        sp_politics.setSelection(i, true);
                    }
                }
            }

            // On failure the politics spinner keeps whatever adapter it had, and politics keeps
            // its value.
            @Override
            public void onFailure(String code, String msg, String error) {
            }
        }, false);

    }

    /**
     * 根据id获取人员基本信息
     */
    private void getDetails(int id) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The record id goes in the request body under id, the same key the area requests use
            // for their parent.
            jsonObject.put("id", id);
            String json = jsonObject.toString();

            RequestApi.GetBasicPersonForEditAPPAsync(mContext, json, new ICallBack<PersonDetailsBean>() {
                @Override
                public void onSuccess(String code, String msg, PersonDetailsBean personDetailsBean) {
                    // Fills every text field, check box and the gender from the loaded record.
                    PersonInfoBean basicPerson = personDetailsBean.getBasicPerson();
                    etvt_name.setText(basicPerson.getName());
                    etvt_card_number.setText(basicPerson.getIdCard());
                    // String.valueOf turns the record's count into text for the box; the save
                    // button sends that box's text back.
                    etvt_num.setText(String.valueOf(basicPerson.getTotalPopulation()));
                    etvt_family.setText(basicPerson.getRelationship());
                    etvt_field_number.setText(basicPerson.getContractField());
                    etvt_duty_field_number.setText(basicPerson.getResponsibilityField());
                    etvt_house_number.setText(basicPerson.getHouseNumber());
                    etvt_building.setText(basicPerson.getBuilding());
                    etvt_bungalow.setText(basicPerson.getBungalow());
                    cbx_martyr_relation.setChecked(basicPerson.isIsMartyr());
                    cbx_basic.setChecked(basicPerson.isIsallowance());
                    cbx_loneliness.setChecked(basicPerson.isIsLonely());
                    cbx_empty_elderly.setChecked(basicPerson.isIselderly());
                    cbx_wubaohu.setChecked(basicPerson.isIsFiveGuarantees());
                    etvt_industry.setText(basicPerson.getIndustry());
                    sp_gender.setSelection(basicPerson.isSex() ? 0 : 1);
                    // Set before spePoliticsList is called below, so that list can preselect the
                    // stored value.
                    politics = basicPerson.getPolitics();
                    // These ids take effect when the town, area and village lists, loaded from
                    // here on, match them against their entries.
                    towId = basicPerson.getTownID();
                    areaId = basicPerson.getAreaID();
                    villageId = basicPerson.getVillageID();
                    GetAreaByLevelAsync(0,0);
                    spePoliticsList();
                }

                @Override
                public void onFailure(String code, String msg, String error) {
                    // An empty form would overwrite the record on save.
                    ToastUtil.show(mContext, "获取数据失败，请重试！");
                    finish();
                }
            }, false);
        } catch (JSONException e) {
            // If put throws, no request is sent and the form stays empty without closing.
            e.printStackTrace();
        }
    }
    /**
     * Every MessageEvent handed to this method is ignored.
     */
    @Override
    protected void messageHandler(MessageEvent messageEvent) {

    }
}
