/*
 * Declares the app's server calls as a Retrofit interface, so each method becomes an HTTP request
 * without hand-written code. Most methods POST a caller-built JSON RequestBody to a fixed relative
 * path with a JSON Content-type header. They return an RxJava Observable of a BaseResultBean
 * wrapping the typed payload. The others differ in shape: postMethod picks its path at call time,
 * the two javaApi methods are GETs with query parameters, updateFile sends one multipart part,
 * GetCallCategorysAppAsync sends no body, and downloadFileWithDynamicUrlSync takes a full URL and
 * returns a plain Call. Callers must build the JSON themselves and match the fields each endpoint
 * expects.
 */
package com.telbenex.juxianperson.service;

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
import com.telbenex.juxianperson.bean.UserInfoBean;
import com.telbenex.juxianperson.bean.VersionInfoBean;
import com.telbenex.juxianperson.bean.VillageBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit.create generates the implementation, and the Observable return types need an RxJava
 * call adapter on that Retrofit instance. Each Observable sends its request only when subscribed,
 * and subscribing twice sends it twice. The Call returned by downloadFileWithDynamicUrlSync
 * instead runs when execute or enqueue is called on it. Relative paths without a leading slash are
 * resolved against the base URL's path.
 */
public interface ApiService {
    @POST("/{url}")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> postMethod(@Body RequestBody body, @Path("url") String url);

    @GET("javaApi/getArticleList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<DynamicBean>> getJavaArticleList(@Query("type") Integer type, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * The articleId argument is sent under the query name "id". For example, type=3 and
     * articleId=57 gives "javaApi/getArticleDetail?type=3&id=57", and a null type drops that
     * parameter.
     */
    @GET("javaApi/getArticleDetail")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<DynamicDetailsBean>> getJavaArticleDetails(@Query("type") Integer type, @Query("id") Integer articleId);

    /**
     * 用户注册
     *
     * @param body
     * @return
     */
    @POST("api/User")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<Object>> register(
            @Body RequestBody body);

    /**
     * 发送验证码
     * @param body
     * @return
     */
    @POST("api/ShortMessage")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> sendMessage(
            @Body RequestBody body);

    /**
     * 用户登录
     *
     * @param body
     * @return
     */
    @POST("api/services/app/userLink/Login")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<LoginUserInfoBean>> login(@Body RequestBody body);

    // 上传图片
    @Multipart
    @POST("api/File")
    Observable<String> updateFile(
            @Part MultipartBody.Part file);


    /**
     * 获取最新版本号
     * @param body
     * @return
     */
    @POST("api/services/app/versionApp/GetVersionAppForEditAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<VersionInfoBean>> getVersion(@Body RequestBody body);

    /**
     * 获取动态列表
     * @param body
     * @return
     */
    @POST("api/services/app/article/GetPagedArticlesAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<DynamicBean>> getDynamicList(@Body RequestBody body);

    /**
     * 获取动态详情
     * @param body
     * @return
     */
    @POST("api/services/app/article/GetArticleForEditAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<DynamicDetailsBean>> getDynamicDetails(@Body RequestBody body);

    /**
     * 获取调解事项列表
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/GetPagedDisputeInformationsIOSAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<EventTransactionListBean>> GetPagedDisputeInformationsAPPAsync(@Body RequestBody body);

    /**
     * 获取调解事项详情
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/GetDisputeInformationForAPPEditAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<EventTransactionDetailsBean>> getDisputeInfoDetails(@Body RequestBody body);

    /**
     * 更新头像
     *
     * @param body
     * @return
     */
    @POST("api/services/app/profile/UpdateProfilePictureAPP")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> UpdateProfilePictureAPP(@Body RequestBody body);


    /**
     * 修改密码
     *
     * @param body
     * @return
     */
    @POST("api/services/app/profile/ChangePasswordApp")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ChangePasswordBean> ModifyPassword(@Body RequestBody body);

    /**
     * 忘记密码
     *
     * @param body
     * @return
     */
    @POST("api/services/app/profile/ChangePasswordByUserNameApp")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ChangePasswordBean> ChangePassword(@Body RequestBody body);


    /**
     * 获取网格成员
     *
     * @param body
     * @return
     */
    @POST("api/services/app/user/GetPagedUsersAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<ContactsListBean>> GetPagedUsersAppAsync(@Body RequestBody body);

    /**
     * 获取个人信息
     *
     * @param body
     * @return
     */
    @POST("api/services/app/user/GetUsersGyUserIdAPP")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<UserInfoBean>> GetUsersGyUser(@Body RequestBody body);

    /**
     * 获取所有矛盾纠纷类型
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeType/GetAllDisputeTypeList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<DisputeTypeListBean>> GetAllDisputeTypeList(@Body RequestBody body);

    /**
     * 获取所有矛盾纠纷来源
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/GetAllDisSourceList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisSourceListBean>>> GetAllDisSourceList(@Body RequestBody body);

    /**
     * 获取所有矛盾纠纷紧急程度
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/GetAllDisUrgencyList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisUrgencyListBean>>> GetAllDisUrgencyList(@Body RequestBody body);

    /**
     * 新建一条纠纷记录
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/CreateDisputeInformationIOSAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<EventTransactionBean>> CreateDisputeInformationAPPAsync(@Body RequestBody body);

    /**
     * 指派
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/ConfirmIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> ConfirmAPP(@Body RequestBody body);

    /**
     * 分流
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/FenLiuIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> FenLiuAPP(@Body RequestBody body);

    /**
     * 撤单
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/RefuseIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> RefuseAPP(@Body RequestBody body);

    /**
     * 驳回
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/FailIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> FailAPP(@Body RequestBody body);

    /**
     * 结案
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/SuccessIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> SuccessAPP(@Body RequestBody body);

    /**
     * 签订承诺书
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/UploadAgreementIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> UploadAgreementAPP(@Body RequestBody body);

    /**
     * 调解中
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/MediationIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> MediationAPP(@Body RequestBody body);

    /**
     * 建议
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/SuggessIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> SuggessAPP(@Body RequestBody body);

    /**
     * 执行承诺书
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/PerformIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> PerformAPP(@Body RequestBody body);

    /**
     * 无法履行
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/UnfulfilledIOS")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> UnfulfilledAPP(@Body RequestBody body);

    /**
     * 删除事件
     *
     * @param body
     * @return
     */
    @POST("api/services/app/disputeInformation/DeleteDisputeInformationIOSAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> DeleteDisputeInformationAPPAsync(@Body RequestBody body);

    /**
     * 获取所有文化程度
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetAllSpeCultureList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisSourceListBean>>> GetAllSpeCultureList(@Body RequestBody body);

    /**
     * 获取所有健康程度
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetAllSpeHealthList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisSourceListBean>>> GetAllSpeHealthList(@Body RequestBody body);

    /**
     * 获取所有民族
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetAllSpeNationList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisSourceListBean>>> GetAllSpeNationList(@Body RequestBody body);

    /**
     * 获取所有政治面貌
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetAllSpePoliticsList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<DisSourceListBean>>> GetAllSpePoliticsList(@Body RequestBody body);

    /**
     * 获取所有特殊人员
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetPagedSpecialPersonsAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<SpecialPersonListBean>> GetPagedSpecialPersonsAppAsync(@Body RequestBody body);

    /**
     * 创建重点特殊信息
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/CreateSpecialPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<SpecialPersonEditData>> CreateSpecialPersonAppAsync(@Body RequestBody body);

    /**
     * 更新重点特殊人员
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/UpdateSpecialPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<SpecialPersonEditData>> UpdateSpecialPersonAppAsync(@Body RequestBody body);

    /**
     * 删除特殊人员
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/DeleteSpecialPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> DeleteSpecialPersonAppAsync(@Body RequestBody body);

    /**
     * 获取特殊人员编辑详情
     *
     * @param body
     * @return
     */
    @POST("api/services/app/specialPerson/GetSpecialPersonForEditAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<SpecialPersonDetailsBean>> GetSpecialPersonForEditAPPAsync(@Body RequestBody body);

    /**
     * 下载单个文件
     * @param fileUrl
     * @return
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * 获取警情类型列表
     */
    @POST("api/services/app/callCategory/GetCallCategorysAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<List<AlarmTypeTwoBean>>> GetCallCategorysAppAsync();

    /**
     * 创建警情
     *
     * @param body
     * @return
     */
    @POST("api/services/app/callPolice/CreateCallPoliceAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PoliceResultBean>> CreateCallPoliceAPPAsync(@Body RequestBody body);

    /**
     * 快速上报
     *
     * @param body
     * @return
     */
    @POST("api/services/app/massReport/CreateMassReportAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<CommonShangBaoBean>> CreateMassReportAPPAsync(@Body RequestBody body);

    /**
     * 警情编辑/新建
     *
     * @param body
     * @return
     */
    @POST("api/services/app/callPolice/CreateOrUpdateCallPoliceAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> createUpdateCallPolice(@Body RequestBody body);

    /**
     * 获取推送消息列表
     *
     * @param body
     * @return
     */
    @POST("api/services/app/notification/GetPagedNotificationAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PushMessageBean>> GetPagedNotificationAPPAsync(@Body RequestBody body);


    /**
     * 获取法律法规列表
     *
     * @param body
     * @return
     */
    @POST("api/services/app/lawsRegulations/GetPagedLawsRegulationssAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<LawsRegulationsListBean>> GetPagedLawsRegulationssAPPAsync(@Body RequestBody body);

    /**
     * 获取法律法规详情
     *
     * @param body
     * @return
     */
    @POST("api/services/app/lawsRegulations/GetLawsRegulationsForEditAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<LawsRegulationsDetailsBean>> GetLawsRegulationsForEditAPPAsync(@Body RequestBody body);


    /**
     * 新增人口
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/CreateBasicPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PersonInfoBean>> CreateBasicPersonAppAsync(@Body RequestBody body);

    /**
     * 更新人口
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/UpdateBasicPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PersonInfoBean>> UpdateBasicPersonAppAsync(@Body RequestBody body);

    /**
     * 删除人口
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/DeleteBasicPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> DeleteBasicPersonAppAsync(@Body RequestBody body);

    /**
     * 获取常驻人口详情
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/GetBasicPersonForEditAPPAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PersonDetailsBean>> GetBasicPersonForEditAPPAsync(@Body RequestBody body);

    /**
     * 获取人口列表
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/GetPagedBasicPersonsAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<PersonListBean>> GetPagedBasicPersonsAppAsync(@Body RequestBody body);

    /**
     * 创建或者更新常驻人口
     *
     * @param body
     * @return
     */
    @POST("api/services/app/basicPerson/CreateOrUpdateBasicPersonAppAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<String>> CreateOrUpdateBasicPersonAppAsync(@Body RequestBody body);

    /*
     * 获取所有村
     *
     * @param body
     * @return
     */
    @POST("api/services/app/area/GetAreaByLevelAsync")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResultBean<VillageBean>> GetAreaByLevelAsync(@Body RequestBody body);

}
