/*
 * Static entry points for the app's server calls, one per endpoint, keeping no state between
 * calls. Most methods turn the caller's JSON string into an okhttp RequestBody with
 * RequestBodyUttils.stringRequestBody2, ask the service from BuildService.getCloud() for that
 * endpoint's Observable of BaseResultBean<T>, and pass it with the context, callback, cache flag
 * and tags to a fresh RequestCallBack<T> via RXReqeust. The two password methods instead get a
 * bare ChangePasswordBean and use StringReqeust. The two article methods use
 * BuildService.getJavaCloud() with integer values taken from a map, and the report-category method
 * builds no body.
 */
package com.telbenex.juxianperson.api;

import android.content.Context;

import com.telbenex.juxianperson.Interface.ICallBack;
import com.telbenex.juxianperson.bean.AlarmTypeTwoBean;
import com.telbenex.juxianperson.bean.BaseResultBean;
import com.telbenex.juxianperson.bean.ChangePasswordBean;
import com.telbenex.juxianperson.bean.CommonShangBaoBean;
import com.telbenex.juxianperson.bean.ContactsListBean;
import com.telbenex.juxianperson.bean.DisSourceListBean;
import com.telbenex.juxianperson.bean.DisUrgencyListBean;
import com.telbenex.juxianperson.bean.DisputeTypeListBean;
import com.telbenex.juxianperson.bean.DynamicBean;
import com.telbenex.juxianperson.bean.DynamicDetailsBean;
import com.telbenex.juxianperson.bean.EventTransactionBean;
import com.telbenex.juxianperson.bean.EventTransactionDetailsBean;
import com.telbenex.juxianperson.bean.EventTransactionListBean;
import com.telbenex.juxianperson.bean.LawsRegulationsDetailsBean;
import com.telbenex.juxianperson.bean.LawsRegulationsListBean;
import com.telbenex.juxianperson.bean.LoginUserInfoBean;
import com.telbenex.juxianperson.bean.PersonDetailsBean;
import com.telbenex.juxianperson.bean.PersonInfoBean;
import com.telbenex.juxianperson.bean.PersonListBean;
import com.telbenex.juxianperson.bean.PoliceResultBean;
import com.telbenex.juxianperson.bean.PushMessageBean;
import com.telbenex.juxianperson.bean.RequestEntity.SpecialPersonEditData;
import com.telbenex.juxianperson.bean.SpecialPersonDetailsBean;
import com.telbenex.juxianperson.bean.SpecialPersonListBean;
import com.telbenex.juxianperson.bean.VersionInfoBean;
import com.telbenex.juxianperson.bean.VillageBean;
import com.telbenex.juxianperson.service.BuildService;
import com.telbenex.juxianperson.service.RequestBodyUttils;
import com.telbenex.juxianperson.service.RequestCallBack;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Every method returns void, so results reach the caller only through the ICallBack passed in.
 */
public class RequestApi {

    public static void createUpdateCallPolice(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        // This class neither builds nor checks the JSON; the caller owns its content, and turning
        // it into a body is left to RequestBodyUttils.stringRequestBody2.
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The generics tie the BaseResultBean<String> element type to the RequestCallBack<String>
        // and the ICallBack<String>, so changing an endpoint's result type means changing all
        // three together or the call will not compile.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().createUpdateCallPolice(requestParams);
        // A new RequestCallBack is created for every call, so no handler state carries over
        // between requests. isCache and the tag varargs are passed through untouched, and a call
        // with no tags hands over an empty array.
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    public static void CreateCallPoliceAPPAsync(Context context,String json,ICallBack<PoliceResultBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Same flow as createUpdateCallPolice, but the success entity is a PoliceResultBean
        // instead of a String.
        Observable<BaseResultBean<PoliceResultBean>> ob = BuildService.getCloud().CreateCallPoliceAPPAsync(requestParams);
        new RequestCallBack<PoliceResultBean>().RXReqeust(context, ob, callback, isCache, tag);
    }


    // 登录
    public static void login(Context context,String json,ICallBack<LoginUserInfoBean> callback, Boolean isCache, String... tag){
        // The callback receives a LoginUserInfoBean, and this method stores nothing, so keeping
        // any of it after login is the callback's job.
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<LoginUserInfoBean>> ob = BuildService.getCloud().login(requestParams);
        new RequestCallBack<LoginUserInfoBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 注册
    public static void register(Context context,String json,ICallBack<Object> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Typed as Object, so the success entity has no compile-time shape and callers must check
        // or cast it before use.
        Observable<BaseResultBean<Object>> ob = BuildService.getCloud().register(requestParams);
        new RequestCallBack<Object>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 忘记 密码
    public static void ModifyPassword(Context context,String json,ICallBack<ChangePasswordBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Unlike most calls here, this endpoint's Observable emits ChangePasswordBean directly,
        // not wrapped in BaseResultBean, and it goes to StringReqeust instead of RXReqeust. Keep
        // the two paired, since every BaseResultBean-wrapped call in this class uses RXReqeust.
        Observable<ChangePasswordBean> ob = BuildService.getCloud().ModifyPassword(requestParams);
        new RequestCallBack<ChangePasswordBean>().StringReqeust(context, ob, callback, isCache, tag);
    }

    // 事务
    public static void GetPagedDisputeInformationsAPPAsync(Context context,String json,ICallBack<EventTransactionListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The page of results comes back as one EventTransactionListBean. Any paging fields must
        // already be in the JSON, since this method adds nothing to it.
        Observable<BaseResultBean<EventTransactionListBean>> ob = BuildService.getCloud().GetPagedDisputeInformationsAPPAsync(requestParams);
        new RequestCallBack<EventTransactionListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 法规 列表
    public static void GetPagedLawsRegulationssAPPAsync(Context context,String json,ICallBack<LawsRegulationsListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Same paged pattern, yielding a LawsRegulationsListBean.
        Observable<BaseResultBean<LawsRegulationsListBean>> ob = BuildService.getCloud().GetPagedLawsRegulationssAPPAsync(requestParams);
        new RequestCallBack<LawsRegulationsListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 法规 详情
    public static void GetLawsRegulationsForEditAPPAsync(Context context,String json,ICallBack<LawsRegulationsDetailsBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // No id parameter exists, so the record to fetch is identified only through the JSON body.
        Observable<BaseResultBean<LawsRegulationsDetailsBean>> ob = BuildService.getCloud().GetLawsRegulationsForEditAPPAsync(requestParams);
        new RequestCallBack<LawsRegulationsDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 事务类型
    public static void GetAllDisputeTypeList(Context context,String json,ICallBack<DisputeTypeListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The type list comes back as a single DisputeTypeListBean, while the source and urgency
        // lists below arrive as plain Lists.
        Observable<BaseResultBean<DisputeTypeListBean>> ob = BuildService.getCloud().GetAllDisputeTypeList(requestParams);
        new RequestCallBack<DisputeTypeListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 事务来源
    public static void GetAllDisSourceList(Context context,String json,ICallBack<List<DisSourceListBean>> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);

        // DisSourceListBean is also the element type for the politics, nation, health and culture
        // lookups further down, so a change to that bean affects all five of those callbacks.
        Observable<BaseResultBean<List<DisSourceListBean>>> ob = BuildService.getCloud().GetAllDisSourceList(requestParams);
        new RequestCallBack<List<DisSourceListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 事务紧急程度
    public static void GetAllDisUrgencyList(Context context,String json,ICallBack<List<DisUrgencyListBean>> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Urgency levels arrive as List<DisUrgencyListBean>, an element type of their own, unlike
        // the lookups that share DisSourceListBean.
        Observable<BaseResultBean<List<DisUrgencyListBean>>> ob = BuildService.getCloud().GetAllDisUrgencyList(requestParams);
        new RequestCallBack<List<DisUrgencyListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 获取村
    public static void GetAreaByLevelAsync(Context context,String json,ICallBack<VillageBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The result is one VillageBean, not a list.
        Observable<BaseResultBean<VillageBean>> ob = BuildService.getCloud().GetAreaByLevelAsync(requestParams);
        new RequestCallBack<VillageBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 创建事务
    public static void CreateDisputeInformationAPPAsync(Context context,String json,ICallBack<EventTransactionBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The created record comes back as an EventTransactionBean, a different type from the
        // EventTransactionDetailsBean that getDisputeInfoDetails returns.
        Observable<BaseResultBean<EventTransactionBean>> ob = BuildService.getCloud().CreateDisputeInformationAPPAsync(requestParams);
        new RequestCallBack<EventTransactionBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 删除事务
    public static void  DeleteDisputeInformationAPPAsync(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Deletion and the status calls that follow, up to ConfirmAPP, all return a String entity
        // through the same body-to-RXReqeust flow and differ only in the service method called.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().DeleteDisputeInformationAPPAsync(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 设置调解中状态
    public static void  MediationAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Each status call is independent. This class enforces no order among mediation,
        // suggestion, success, failure, agreement upload, performance and confirmation, so a
        // caller can send them in any sequence.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().MediationAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 提出调解意见
    public static void  SuggessAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().SuggessAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 调解成功
    public static void  SuccessAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().SuccessAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 调解失败
    public static void  FailAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().FailAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 上传协议书
    public static void  UploadAgreementAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // As with the other String-returning calls, the agreement data can only travel inside the
        // JSON string, since the method has no other parameter for it.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().UploadAgreementAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 履行中
    public static void  PerformAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Marks the record as in performance; the callback gets a String entity.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().PerformAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 履行未完成
    public static void  UnfulfilledAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Counterpart to PerformAPP with the same String result type.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().UnfulfilledAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 确认事务
    public static void  ConfirmAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Confirmation goes through the same flow as the other status calls.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().ConfirmAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 特殊 人群类型
    public static void  GetAllSpePoliticsList(Context context,String json,ICallBack<List<DisSourceListBean>> callback, Boolean isCache, String... tag){
        // Same List<DisSourceListBean> shape as the dispute sources list.
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<List<DisSourceListBean>>> ob = BuildService.getCloud().GetAllSpePoliticsList(requestParams);
        new RequestCallBack<List<DisSourceListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }
    ///////人口 标准版本///
    // 创建 人口  编辑 人口
    public static void  CreateBasicPersonAppAsync(Context context,String json,ICallBack<PersonInfoBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Create and the update method below both return a PersonInfoBean and differ only in the
        // service method, so a screen that does both can share one callback type.
        Observable<BaseResultBean<PersonInfoBean>> ob = BuildService.getCloud().CreateBasicPersonAppAsync(requestParams);
        new RequestCallBack<PersonInfoBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    public static void  UpdateBasicPersonAppAsync(Context context,String json,ICallBack<PersonInfoBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<PersonInfoBean>> ob = BuildService.getCloud().UpdateBasicPersonAppAsync(requestParams);
        // Update uses the same JSON-to-body step as create, so the caller decides which endpoint
        // to hit by picking the method.
        new RequestCallBack<PersonInfoBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 人口列表
    public static void  GetPagedBasicPersonsAppAsync(Context context,String json,ICallBack<PersonListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The paged person list arrives as a single PersonListBean.
        Observable<BaseResultBean<PersonListBean>> ob = BuildService.getCloud().GetPagedBasicPersonsAppAsync(requestParams);
        new RequestCallBack<PersonListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 删除人口
    public static void  DeleteBasicPersonAppAsync(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Removal returns only a String entity, not the deleted record.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().DeleteBasicPersonAppAsync(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 获取  人口详情
    public static void  GetBasicPersonForEditAPPAsync(Context context,String json,ICallBack<PersonDetailsBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The detail fetch returns PersonDetailsBean, a different type from the PersonInfoBean
        // that create and update return.
        Observable<BaseResultBean<PersonDetailsBean>> ob = BuildService.getCloud().GetBasicPersonForEditAPPAsync(requestParams);
        new RequestCallBack<PersonDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    ///////特殊人群 标准版本///

    // 特殊 人群列表
    public static void  GetPagedSpecialPersonsAppAsync(Context context,String json,ICallBack<SpecialPersonListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The paged result is one SpecialPersonListBean.
        Observable<BaseResultBean<SpecialPersonListBean>> ob = BuildService.getCloud().GetPagedSpecialPersonsAppAsync(requestParams);
        new RequestCallBack<SpecialPersonListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 删除 特殊 人群
    public static void  DeleteSpecialPersonAppAsync(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Like the other delete calls, the entity is a String.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().DeleteSpecialPersonAppAsync(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 获取 特殊 人群 民族
    public static void  GetAllSpeNationList(Context context,String json,ICallBack<List<DisSourceListBean>> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The nation, health and culture lookups here and below share the DisSourceListBean
        // element type with the dispute source list.
        Observable<BaseResultBean<List<DisSourceListBean>>> ob = BuildService.getCloud().GetAllSpeNationList(requestParams);
        new RequestCallBack<List<DisSourceListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 获取 特殊 人群疾病
    public static void  GetAllSpeHealthList(Context context,String json,ICallBack<List<DisSourceListBean>> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<List<DisSourceListBean>>> ob = BuildService.getCloud().GetAllSpeHealthList(requestParams);
        new RequestCallBack<List<DisSourceListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 特殊 人群文化
    public static void  GetAllSpeCultureList(Context context,String json,ICallBack<List<DisSourceListBean>> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<List<DisSourceListBean>>> ob = BuildService.getCloud().GetAllSpeCultureList(requestParams);
        new RequestCallBack<List<DisSourceListBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 特殊 人群 创建 和 编辑 保存
    public static void  CreateSpecialPersonAppAsync(Context context,String json,ICallBack<SpecialPersonEditData> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The success entity is SpecialPersonEditData from the bean.RequestEntity package, the
        // same class the update call below returns. Other create calls here return their own
        // response beans instead.
        Observable<BaseResultBean<SpecialPersonEditData>> ob = BuildService.getCloud().CreateSpecialPersonAppAsync(requestParams);
        new RequestCallBack<SpecialPersonEditData>().RXReqeust(context, ob, callback, isCache, tag);
    }
    public static void  UpdateSpecialPersonAppAsync(Context context,String json,ICallBack<SpecialPersonEditData> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        Observable<BaseResultBean<SpecialPersonEditData>> ob = BuildService.getCloud().UpdateSpecialPersonAppAsync(requestParams);
        // Update mirrors create exactly except for the service method, so both callbacks take the
        // same SpecialPersonEditData.
        new RequestCallBack<SpecialPersonEditData>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 获取 特殊人群详情
    public static void  GetSpecialPersonForEditAPPAsync(Context context,String json,ICallBack<SpecialPersonDetailsBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The detail fetch yields SpecialPersonDetailsBean, separate from the edit data type used
        // when saving.
        Observable<BaseResultBean<SpecialPersonDetailsBean>> ob = BuildService.getCloud().GetSpecialPersonForEditAPPAsync(requestParams);
        new RequestCallBack<SpecialPersonDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 通讯录
    public static void  GetPagedUsersAppAsync(Context context,String json,ICallBack<ContactsListBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);

        // The contact directory comes back as one paged ContactsListBean.
        Observable<BaseResultBean<ContactsListBean>> ob = BuildService.getCloud().GetPagedUsersAppAsync(requestParams);
        new RequestCallBack<ContactsListBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 修改密码
    public static void  ChangePassword(Context context,String json,ICallBack<ChangePasswordBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Shares ModifyPassword's unwrapped ChangePasswordBean and StringReqeust path, so both
        // depend on that same response shape.
        Observable<ChangePasswordBean> ob = BuildService.getCloud().ChangePassword(requestParams);
        new RequestCallBack<ChangePasswordBean>().StringReqeust(context, ob, callback, isCache, tag);
    }
    //消息 通知
    public static void  GetPagedNotificationAPPAsync(Context context,String json,ICallBack<PushMessageBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Notifications arrive as a single PushMessageBean.
        Observable<BaseResultBean<PushMessageBean>> ob = BuildService.getCloud().GetPagedNotificationAPPAsync(requestParams);
        new RequestCallBack<PushMessageBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 传图片
    public static void  UpdateProfilePictureAPP(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The picture can only be sent inside the JSON string, and the entity returned is a
        // String.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().UpdateProfilePictureAPP(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 动态列表
    public static void getDynamicList(Context context, String json, ICallBack<DynamicBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // JSON-body variant of the article list on getCloud(). getJavaArticleList below reaches
        // the same DynamicBean result through getJavaCloud().
        Observable<BaseResultBean<DynamicBean>> ob = BuildService.getCloud().getDynamicList(requestParams);
        new RequestCallBack<DynamicBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // java 动态列表
    public static void getJavaArticleList(Context context, HashMap<String,Integer> params, ICallBack<DynamicBean> callback, Boolean isCache, String... tag){
        // No RequestBody is built here: values are read from the map by key and passed as separate
        // Integer arguments. For {type=1, page=2, size=10} the call becomes getJavaArticleList(1,
        // 2, 10). A missing key makes HashMap.get return null, and that null is what reaches the
        // service call, while a null map throws NullPointerException on this line.
        Observable<BaseResultBean<DynamicBean>> ob = BuildService.getJavaCloud().getJavaArticleList(params.get("type"),params.get("page"),params.get("size"));
        new RequestCallBack<DynamicBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // java 动态详情
    public static void getJavaArticleDetails(Context context, HashMap<String,Integer> params, ICallBack<DynamicDetailsBean> callback, Boolean isCache, String... tag){
        // Reads only the type and id keys, so other map entries are ignored, and a missing key is
        // passed on as null, just as in the list call.
        Observable<BaseResultBean<DynamicDetailsBean>> ob = BuildService.getJavaCloud().getJavaArticleDetails(params.get("type"),params.get("id"));
        new RequestCallBack<DynamicDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 动态详情
    public static void getDynamicDetails(Context context, String json, ICallBack<DynamicDetailsBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Body-based detail call on getCloud(), returning the same DynamicDetailsBean as the
        // map-based call above.
        Observable<BaseResultBean<DynamicDetailsBean>> ob = BuildService.getCloud().getDynamicDetails(requestParams);
        new RequestCallBack<DynamicDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    // 事务详情
    public static void getDisputeInfoDetails(Context context, String json, ICallBack<EventTransactionDetailsBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Returns the full EventTransactionDetailsBean for one dispute record.
        Observable<BaseResultBean<EventTransactionDetailsBean>> ob = BuildService.getCloud().getDisputeInfoDetails(requestParams);
        new RequestCallBack<EventTransactionDetailsBean>().RXReqeust(context, ob, callback, isCache, tag);
    }

    // 检测 版本
    public static void getVersion(Context context, String json, ICallBack<VersionInfoBean> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // The version check yields a VersionInfoBean, and what to do with it is left to the
        // callback.
        Observable<BaseResultBean<VersionInfoBean>> ob = BuildService.getCloud().getVersion(requestParams);
        new RequestCallBack<VersionInfoBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
    //发短信
    public static void  sendMessage(Context context,String json,ICallBack<String> callback, Boolean isCache, String... tag){
        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Returns a String entity, like the status calls.
        Observable<BaseResultBean<String>> ob = BuildService.getCloud().sendMessage(requestParams);
        new RequestCallBack<String>().RXReqeust(context, ob, callback, isCache, tag);
    }

    //上报 类别
    public static void  GetCallCategorysAppAsync(Context context,String json,ICallBack<List<AlarmTypeTwoBean>> callback, Boolean isCache, String... tag){

        // No RequestBody is created here because the service method takes no arguments, and the
        // category list arrives as List<AlarmTypeTwoBean>.
        Observable<BaseResultBean<List<AlarmTypeTwoBean>>> ob = BuildService.getCloud().GetCallCategorysAppAsync();
        new RequestCallBack<List<AlarmTypeTwoBean>>().RXReqeust(context, ob, callback, isCache, tag);
    }

    //上报 提交 数据
    public static void  CreateMassReportAPPAsync(Context context,String json,ICallBack<CommonShangBaoBean> callback, Boolean isCache, String... tag){

        RequestBody requestParams = RequestBodyUttils.stringRequestBody2(json);
        // Report submission returns a CommonShangBaoBean through the same body-to-RXReqeust flow
        // as the other calls.
        Observable<BaseResultBean<CommonShangBaoBean>> ob = BuildService.getCloud().CreateMassReportAPPAsync(requestParams);
        new RequestCallBack<CommonShangBaoBean>().RXReqeust(context, ob, callback, isCache, tag);
    }
}
