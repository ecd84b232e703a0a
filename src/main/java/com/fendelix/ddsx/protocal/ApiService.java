package com.fendelix.ddsx.protocal;

import com.fendelix.ddsx.model.AddVolunteerModel;
import com.fendelix.ddsx.model.AliPayBackParams;
import com.fendelix.ddsx.model.ApkUpdateModel;
import com.fendelix.ddsx.model.CheckMarkModel;
import com.fendelix.ddsx.model.CheckPhoneRegisterOrNotModel;
import com.fendelix.ddsx.model.CityModel;
import com.fendelix.ddsx.model.CountyModel;
import com.fendelix.ddsx.model.EncashBankInfoModel;
import com.fendelix.ddsx.model.EncashRecordModel;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.model.FundDetailModel;
import com.fendelix.ddsx.model.HomeBannerModel;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.model.ImgCodeModel;
import com.fendelix.ddsx.model.LoanDetailModel;
import com.fendelix.ddsx.model.LoginModel;
import com.fendelix.ddsx.model.LoveListModel;
import com.fendelix.ddsx.model.LoveRankModel;
import com.fendelix.ddsx.model.MarkOrNotModel;
import com.fendelix.ddsx.model.MessageListModel;
import com.fendelix.ddsx.model.NewsModel;
import com.fendelix.ddsx.model.NumberModel;
import com.fendelix.ddsx.model.ProjectConfirmModel;
import com.fendelix.ddsx.model.ProjectDetailModel;
import com.fendelix.ddsx.model.ProjectLoveModel;
import com.fendelix.ddsx.model.ProjectModel;
import com.fendelix.ddsx.model.ProjectNewsModel;
import com.fendelix.ddsx.model.ProvenceModel;
import com.fendelix.ddsx.model.RegisterModel;
import com.fendelix.ddsx.model.SearchKeyWordModel;
import com.fendelix.ddsx.model.SmsCodeModel;
import com.fendelix.ddsx.model.StencilModel;
import com.fendelix.ddsx.model.StudentFundProjectModel;
import com.fendelix.ddsx.model.StudentLoanModel;
import com.fendelix.ddsx.model.TownModel;
import com.fendelix.ddsx.model.UploadBaseInfoModel;
import com.fendelix.ddsx.model.UserCharityRecordModel;
import com.fendelix.ddsx.model.UserInfoModel;
import com.fendelix.ddsx.model.UserMarkedModel;
import com.fendelix.ddsx.model.UserProjectModel;
import com.fendelix.ddsx.model.VolunteerModel;
import com.fendelix.ddsx.model.VolunteerProjectModel;
import com.fendelix.ddsx.model.VolunteersItemModel;
import com.fendelix.ddsx.model.WeChatLoginModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService
{


    /**
     * 发送手机验证码
     * @param mobile 11位手机号码
     * reSmsSend 强制发送验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/reSmsSend")//reSmsSend 强制发送验证码
    Observable<SmsCodeModel> getRegisterVerificationCode(@Field("mobile") String mobile, @Field("verification") String verification);

    /**
     * 获取验证码与图形验证码匹配
     * @param verification
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/checkVerification")
    Observable<ImgCodeModel> checkVerification(@Field("verification")String verification);

    /**
     * 获取验证码
     *@param mobile 11位手机号码
     *@param code 手机验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/checkMobile")
    Observable<SmsCodeModel> checkMobile(@Field("mobile") String mobile, @Field("VerifCode") String code);

    /**
     * 注册
     *@param mobile 11位手机号
     *@param password 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<RegisterModel> register(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 微信登录
     * @param unionid
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("api/wechatLogin")
    Observable<WeChatLoginModel> weChatLogin(@Field("unionid") Object unionid, @Field("headimgurl")String headImgUrl,@Field("nickname")String nickname);

    /**
     *微信更换手机号
     * @param token
     * @param mobile
     * 第一步绑定手机号 将账户和生成的token值传给后台
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/Bindingcell")
    Observable<String> weChatSetInfo(@Field("mobile")String mobile, @Field("token")String token);

    /**
     * 合并用户信息
     * @param mobile
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/mergeUser")
    Observable<String> mergeUserInfo(@Field("mobile")String mobile, @Field("token")String token);

    /**
     * 登录
     *@param mobile 11位手机号
     *@param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginModel> login(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * 重置密码
     *@param mobile 11位手机号
     *@param password 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/forgetPassword")
    Observable<RegisterModel> resetPassword(@Field("mobile") String mobile, @Field("newPassword") String password);

    /**
     *用户获取获取项目列表
     * @param classId
     * @return
     */
    @GET("api/home/threadListHome")
    Observable<ProjectModel> getProject(@Query("class") int classId, @Query("type")int type, @Query("page") int page);


    /**
     *首页项目列表轮询
     * @param limit
     * @param type //类型，1減貧项目 2助学项目
     * @return
     */
    @GET("api/home/getBanner")
    Observable<HomeBannerModel> getBanner(@Query("limit") int limit, @Query("type") int type);


    /**
     * 项目详情
     * @param id
     * @return
     */
    @GET("api/home/threadInfo")
    Observable<ProjectDetailModel> getProjectDetail(@Query("id") int id, @Query("token")String token);


    /**
     *
     * @param state
     * @param allPid
     * @return
     */

    @GET("api/home/threadListHome")
    Observable<ProjectModel> getProject(@Query("allpid")String allPid, @Query("state")String state);

    /**
     *用户项目首页
     * @param classId
     * @param state （init+ing+ok）
     * @param volunteerId 志愿者id
     * @param token 用户token
     * @return
     */
    @GET("api/home/threadListHome")
    Observable<ProjectModel> getProject(@Query("class") int classId, @Query("state") String state, @Query("volunteer_id") String volunteerId, @Query("token") String token);

    /**
     * Another threadListHome call. Unlike getProject(int, int, int), this one sends "limit"
     * instead of "type".
     */
    @GET("api/home/threadListHome")
    Observable<ProjectModel> getProjectMain(@Query("class") int classId, @Query("page") int page, @Query("limit") int limit);

    /**
     *
     * @param token 用户token
     * @return
     */
    @GET("api/home/userinfoHome")
    Observable<UserInfoModel> getUserInfo(@Query("token") String token);

    /**
     *
     * @param token 用户token
     * @return
     */
    @GET("api/home/myloveListHome")
    Observable<UserCharityRecordModel> getCharityRecord(@Query("token") String token);

    /**
     *
     * @param token 用户token
     * @return
     */
    @GET("api/home/getEnshrine")
    Observable<UserMarkedModel> getEnshrine(@Query("token")String token);

    /**
     *
     * @param token 用户token
     * @return
     */
    @GET("api/home/mythreadListHome")
    Observable<UserProjectModel> getUserProject(@Query("token") String token, @Query("state") String state,@Query("page") int page);


    /**
     *
     * @param token 用户token
     * @return
     */
    @GET("api/home/fatchVolunteer")
    Observable<String> fetchVolunteerString(@Query("token") String token);
    /**
     * 根据省平获取市
     * @param provinceId
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/getCity")
    Observable<CityModel> getCity(@Field("provice_id") int provinceId);

    /**
     * 根据市获取县
     * @param cityId
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/getCounty")
    Observable<CountyModel> getCounty(@Field("city_id") long cityId);

    /**
     * 根据县获取镇
     * @param countyId
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/getTown")
    Observable<TownModel> getTown(@Field("county_id") long countyId);

    /**
     * 获取志愿者信息列表
     * status就可以了，口令没用了
     * @param page 页码
     * @return
     */
    @GET("api/home/getVolunteer")
    Observable<VolunteerModel> searchVolunteerAll(@Query("page") int page, @Query("status") String status);

    /**
     * 计算未读信息条数
     * @param token
     * @return
     */
    @GET("api/home/countInternalLetter")
    Observable<NumberModel> countInternalLetter(@Query("token") String token);

    /**
     * 统计总条数与未读条数
     * @param token
     * @return
     */
    @GET("api/home/getInternalLetter")
    Observable<MessageListModel> getInternalLetter(@Query("token")String token,@Query("page") int page,@Query("limit") int limit);

    /**
     * 删除用户私信
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/delInternalLetter")
    Observable<NumberModel> delInternalLetter(@Field("token")String token,@Field("id") String id);

    /**
     * 获取全国所有省的ID
     * @return
     */
    @POST("api/home/getProvice")
    Observable<ProvenceModel> getProvince();

    /**
     * 获取志愿者信息列表
     *
     * @param provinceId
     * @return
     */
    @GET("api/home/getVolunteer")
    Observable<VolunteerModel> searchVolunteerByProvince(@Query("provice") int provinceId, @Query("page") int page);

    /**
     * 获取志愿者信息列表
     *
     * @param cityId
     * @return
     */
    @GET("api/home/getVolunteer")
    Observable<VolunteerModel> searchVolunteerByCity(@Query("city") long cityId, @Query("page") int page);

    /**
     * 获取志愿者信息列表
     *
     * @param countyId
     * @return
     */
    @GET("api/home/getVolunteer")
    Observable<VolunteerModel> searchVolunteerByCounty(@Query("county") long countyId, @Query("page") int page);

    /**
     * 获取志愿者信息列表
     *
     * @param townId
     * @return
     */
    @GET("api/home/getVolunteer")
    Observable<VolunteerModel> searchVolunteerByTown(@Query("town") long townId, @Query("page") int page);

    /**
     *上传用户图片
     */

    @Multipart
    @POST("api/home/imgUp")
    Observable<ImagesUploadModel> uploadMemberIcon(@Part List<MultipartBody.Part> baseimgs);

    /**
     *上传志愿信息
     */
    @FormUrlEncoded
    @POST("api/home/addVolunteer")
    Observable<AddVolunteerModel> addVolunteer(@FieldMap Map<String, String> baseInfoPar);

    /**
     * This hits the same URL with the same token as fetchVolunteerString. Only the response type
     * differs: this one is parsed into FatchVolunteerModel, while the other returns the body as a
     * plain String. A change to the response format affects both.
     */
    @GET("api/home/fatchVolunteer")
    Observable<FatchVolunteerModel> fetchVolunteer(@Query("token") String token) ;

    /**
     * 获取文章列表
     * @param page
     * @return
     */
    @GET("api/home/getInformation")
    Observable<NewsModel> getPublicNews(@Query("page")int page,@Query("status")int status);

    /**
     *招募助学项目列表
     */
    @GET("api/home/getStudentFund")
    Observable<StudentFundProjectModel> getStudentFund(@Query("status")int status, @Query("page")int page) ;

    /**
     * 志愿者首页 获取已有团队
     * @param limit
     * @return
     */
    @GET("api/home/getInfomationVolunteer")
    Observable<VolunteersItemModel> getVolunteers(@Query("limit")int limit) ;

    /**
     * The same endpoint as getVolunteers, differing only by an "s" in the name. It sends "id" in
     * place of "limit".
     */
    @GET("api/home/getInfomationVolunteer")
    Observable<VolunteersItemModel> getVolunteer(@Query("id")int id) ;

    //获取志愿者所有项目列表
    @GET("api/home/getVolunteerProject")
    Observable<VolunteerProjectModel> getVolunteerProjects(@Query("volunteer_id")int volunteer_id, @Query("page")int page) ;

    /**
     * 查询手机号是否已注册
     * @param mobile 手机号
     * @return
     */
    @GET("api/home/checkPhone")
    Observable<CheckPhoneRegisterOrNotModel> checkPhoneRegisterOrNot(@Query("mobile") String mobile) ;

    /**
     * 获取搜索关键词
     * @param token
     * @return
     */
    @GET("api/home/getSearchKeyword")
    Observable<SearchKeyWordModel> getSearchKeyword(@Query("token") String token);

    /**
     * This takes the same token as getSearchKeyword. It is sent as a GET with the token in the
     * query string, and the response body comes back as a plain String.
     */
    @GET("api/home/delKeyword")
    Observable<String> delKeyword(@Query("token") String token);

    /**
     * Retrofit URL-encodes the keyword by default, so spaces and non-ASCII text can be passed as
     * they are. A null token is left out of the query.
     */
    @GET("api/home/homeSearch")
    Observable<ProjectNewsModel> getHomeSearch(@Query("keyword")String keyword,@Query("token")String token) ;
    /**
     * The third getInformation caller. It filters by "volunteer" and "page", while getPublicNews
     * sends page and status and getNews sends project_id and status.
     */
    @GET("api/home/getInformation")
    Observable<NewsModel> getVolunteerNews(@Query("volunteer")int volunteer,@Query("page")int page) ;

    /**
     * The type is always sent, even when it is 0.
     */
    @GET("api/home/getVersion")
    Observable<ApkUpdateModel> getApkInfo(@Query("type")int type);



    /**
     * 根据unionId获取模板
     * @param unionId
     * @return
     */
    @FormUrlEncoded
    @POST("userStencil/getStencilbyUnionid")
    Observable<StencilModel> getStencilByUnionid(@Field("unionId") Object unionId);

    /**
     * 查询计项目是否采捐
     * @param type
     * @param relationId
     * @param token
     * @return
     */
    @GET("api/home/getDotresult")
    Observable<ProjectLoveModel> checkProjectLove(@Query("type")int type, @Query("relation_id")int relationId, @Query("token")String token);

    /**
     * 采捐或取消采捐
     * @param baseInfoPar
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/updateDotresult")
    Observable<MarkOrNotModel> loveOrNot(@FieldMap Map<String, String> baseInfoPar);

    /**
     * 收入或者取消收藏
     * @param baseInfoPar
     * @return
     */
    @FormUrlEncoded
    @POST("api/home/updateEnshrine")
    Observable<MarkOrNotModel> markOrNot(@FieldMap Map<String, String> baseInfoPar);

    /**
     * 查询是否已收藏
     * @param type
     * @param relationId
     * @param token
     * @return
     */
    @GET("api/home/getMyEnshrine")
    Observable<CheckMarkModel> checkMark(@Query("type")int type,@Query("relation_id")int relationId,@Query("token")String token);

    /**
     * 采捐榜单
     * @param cid 1 就是志愿者排名， 2 是项目排行 3 是消除种植榜单 4,班主任排行
     * @param page 页码
     * @return
     */
    @GET("api/home/LoveRank")
    Observable<LoveRankModel> getLoveRank(@Query("cid")int cid,@Query("page")int page);

    /**
     * This sends the same cid and page pair as getLoveRank but to loveListHome, and it parses into
     * LoveListModel.
     */
    @GET("api/home/loveListHome")
    Observable<LoveListModel> getLoveList(@Query("cid")int cid, @Query("page")int page);

    /**
     * 获取项目文章
     * @param project_id
     * @return
     */
    @GET("api/home/getInformation")
    Observable<NewsModel> getNews(@Query("project_id")int project_id, @Query("status")int status);

    /**
     * 获取招募贫困学生项目列表
     * @return
     */
    @GET("api/home/getStudentLoan")
    Observable<StudentLoanModel> getStudentLoan(@Query("status")int status, @Query("page")int page);
    /**
     * 助学金项目详情
     */
    @GET("api/home/getOneStudentFund")
    Observable<FundDetailModel> getStudentFundDetail(@Query("id")int id,@Query("token")String token) ;

    /**
     * 贫困学生项目详情
     */
    @GET("api/home/getOneStudentLoan")
    Observable<LoanDetailModel> getStudentLoanDetail(@Query("id")int id,@Query("token")String token) ;

    /**
     * 获取项目确认信息
     * @param relationId
     * @param type
     * @param status
     * @param token
     * @return
     */
    @GET("api/home/getConfirm")
    Observable<ProjectConfirmModel> getConfirm(@Query("relation_id")int relationId, @Query("type")int type, @Query("status")int status, @Query("token")String token);

    //上传确认信息
    @FormUrlEncoded
    @POST("api/home/updateConfirm")
    Observable<String> updateConfirm(@FieldMap Map<String, String> baseInfoPar);

    //提交投诉举报
    @FormUrlEncoded
    @POST("api/home/updateComplaint")
    Observable<String> report(@FieldMap Map<String, String> baseInfoPar);

    //更新银行信息
    @FormUrlEncoded
    @POST("api/home/updateBankInfo")
    Observable<String> updateBankInfo(@FieldMap Map<String, String> baseInfoPar);

    //申请提现
    @FormUrlEncoded
    @POST("api/home/upwithdrawals")
    Observable<String> applyEncash(@FieldMap Map<String, String> baseInfoPar);
    //获取提现银行信息
    @GET("api/home/selectBankInfo")
    Observable<EncashBankInfoModel> getEncashBankInfo(@Query("token")String token);

    /**
     * Only the token is sent, so this request carries no paging parameters.
     */
    @GET("api/home/withdrawalslist")
    Observable<EncashRecordModel> getUserEncashRecord(@Query("token")String token);

    //提交意见反馈
    @FormUrlEncoded
    @POST("api/home/addFeedback")
    Observable<String> updateUserIdea(@FieldMap Map<String, String> baseInfoPar);

    @Multipart
    @POST("api/home/wgyimgUp")//图片上传路径
    Observable<ImagesUploadModel> uploadImage(@Part List<MultipartBody.Part> file);

    /**
     * Form-posts the given map and parses the reply into AliPayBackParams. Every entry must be
     * non-null, or the call throws before any request is sent.
     */
    @FormUrlEncoded
    @POST("api/home/ZFBPay")
    Observable<AliPayBackParams> requestAliPayParams(@FieldMap Map<String, String> baseInfoPar);
    //上传助学金项目信息
    @FormUrlEncoded
    @POST("api/home/updateStudentFund")
    Observable<String> uploadFund(@FieldMap Map<String, String> baseInfoPar);

    //上传贫困学生项目信息
    @FormUrlEncoded
    @POST("api/home/updateStudentLoan")
    Observable<String> uploadLoan(@FieldMap Map<String, String> baseInfoPar);


    //上传捐赠贫困学生项目基本信息
    @FormUrlEncoded
    @POST("api/home/updateBaseinfo")
    Observable<UploadBaseInfoModel> uploadLoanBaseInfo(@FieldMap Map<String, String> baseInfoPar);


    //上传文章内容
    @FormUrlEncoded
    @POST("api/home/saveInformation")
    Observable<String> uploadNewsHtml(@FieldMap Map<String, String> baseInfoPar);

    @POST("api/home/captcha")
    Observable<ImgCodeModel> getImgVerification();

    //上传发布自己的项目
    @FormUrlEncoded
    @POST("api/home/saveProject")
    Observable<String> uploadProject(@FieldMap Map<String, String> baseInfoPar);

}
