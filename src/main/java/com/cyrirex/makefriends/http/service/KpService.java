package com.cyrirex.makefriends.http.service;

import com.cyrirex.makefriends.entity.Adbean;
import com.cyrirex.makefriends.entity.AreaBean;
import com.cyrirex.makefriends.entity.CerifyInfoBean;
import com.cyrirex.makefriends.entity.CommentBean;
import com.cyrirex.makefriends.entity.DaShangPriceBean;
import com.cyrirex.makefriends.entity.DtDetailBean;
import com.cyrirex.makefriends.entity.GradleBean;
import com.cyrirex.makefriends.entity.HomeBean;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.LabelDataBean;
import com.cyrirex.makefriends.entity.LoginResultBean;
import com.cyrirex.makefriends.entity.MessageBean;
import com.cyrirex.makefriends.entity.MsgNumBean;
import com.cyrirex.makefriends.entity.MyImageBean;
import com.cyrirex.makefriends.entity.PhotoAdsBean;
import com.cyrirex.makefriends.entity.PhotoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.entity.VpPriceBean;
import com.cyrirex.makefriends.entity.WxBean;
import com.cyrirex.makefriends.entity.ZhufuBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络请求的服务接口
 */
public interface KpService {

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("/apiNew/register")
    Call<ResultBean<LoginResultBean>> toReg(@Field("phone") String phone, @Field("pass_word") String pass_word,
                                            @Field("verify_type") String verify_type, @Field("verify_code") String verify_code,
                                            @Field("login_device_type") String login_device_type);


    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/apiNew/accountLogin")
    Call<ResultBean<LoginResultBean>> toLogin(@Field("phone") String phone, @Field("pass_word") String pass_word,
                                              @Field("login_device_type") String login_device_type);

    /**
     * 手机验证码登录接口
     *
     * @param j_login_token     登录token
     * @param login_device_type 设备名称
     */
    @FormUrlEncoded
    @POST("/apiNew/phoneLogin")
    Call<ResultBean<LoginResultBean>> toPhoneLogin(@Field("j_login_token") String j_login_token,
                                                   @Field("login_device_type") String login_device_type);

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("/apiNew/sendVerify")
    Call<ResultBean<Object>> sendRegCode(@Field("phone") String phone, @Field("verify_type") String type);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/apiNew/forgetPwd")
    Call<ResultBean<Object>> toForgetPwd(@Field("phone") String phone, @Field("pass_word") String pass_word,
                                         @Field("verify_type") String verify_type, @Field("verify_code") String verify_code);


    /**
     * 发送忘记密码验证码
     */
    @FormUrlEncoded
    @POST("/apiNew/sendVerify")
    Call<ResultBean<Object>> sendForgetCode(@Field("phone") String phone, @Field("verify_type") String type);


    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("/apiNew/my/logout")
    Call<ResultBean<Object>> exitOut(@Field("token") String token);


    /**
     * 编辑个人资料
     */
    @FormUrlEncoded
    @POST("/apiNew/my/infoSave")
    Call<ResultBean<Object>> editPersonalData(@Field("avatar") String avatar,@Field("sex") String sex,@Field("birth_date") String birth_date,
                                              @Field("height") String height,@Field("weight") String weight
            ,@Field("degree") String degree,@Field("job") String job
            ,@Field("job_type") String job_type,@Field("live_area") String live_area
            ,@Field("house") String house,@Field("car") String car
            ,@Field("marriage") String marriage,@Field("study_overseas") String study_overseas
            ,@Field("birth_area") String birth_area,@Field("want_child") String want_child
            ,@Field("smoke") String smoke,@Field("drink") String drink
            ,@Field("live_with_parents") String live_with_parents,@Field("labels") String labels
            ,@Field("dad_job") String dad_job,@Field("dad_job_type") String dad_job_type
            ,@Field("dad_job_state") String dad_job_state,@Field("mom_job") String mom_job
            ,@Field("mom_job_type") String mom_job_type,@Field("mom_job_state") String mom_job_state
            ,@Field("family_house") String family_house,@Field("age_range") String age_range
            ,@Field("height_range") String height_range,@Field("m_degree") String m_degree
            ,@Field("salary_range") String salary_range,@Field("m_house") String m_house
            ,@Field("m_live_area") String m_live_area,@Field("m_birth_area") String m_birth_area
            ,@Field("m_marriage") String m_marriage,@Field("salary") String salary
            ,@Field("type") String type,@Field("belief") String belief
            ,@Field("m_where") String m_where,@Field("family_env") String family_env
            ,@Field("only_child") String only_child,@Field("token") String token);


    /**
     * 编辑用户个人联系资料
     */
    @FormUrlEncoded
    @POST("/apiNew/my/editContact")
    Call<ResultBean<Object>> updatePersonalReal(@Field("token") String token, @Field("phone") String phone,
                                                @Field("wechat_num") String wechat_num, @Field("verify_code") String verify_code);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getInfo")
    Call<ResultBean<UserBean>> getUserInfo(@Field("token") String token,
                                           @Field("type") String type,
                                           @Field("other_user_id") String other_user_id,
                                           @Field("notice_mate_id") String notice_mate_id);


    /**
     * 获取用户动态数据
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getNews")
    Call<ResultBean<List<TopicNewsBean>>> getUserDtList(@Field("token") String token,
                                                        @Field("limit") String limit,
                                                        @Field("page") String page,
                                                        @Field("type") String type,
                                                        @Field("other_user_id") String other_user_id);


    /**
     * 发送实名认证验证码
     */
    @FormUrlEncoded
    @POST("/apiNew/sendVerify")
    Call<ResultBean<Object>> sendRealCode(@Field("phone") String phone, @Field("verify_type") String type, @Field("token") String token);

    /**
     * 获取用户认证状态
     */
    @FormUrlEncoded
    @POST("/api/my/getCertifyInfo")
    Call<ResultBean<UserBean>> getCertifyInfo(@Field("token") String token);

    /**
     * 获取用户认证
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getCertifyInfo")
    Call<ResultBean<CerifyInfoBean>> getCerInfoBean(@Field("token") String token);


    /**
     * 保存认证
     */
    @FormUrlEncoded
    @POST("/apiNew/my/certifySave")
    Call<ResultBean<Object>> benRen(@Field("real_name") String real_name, @Field("id_card_num") String id_card_num,
                                    @Field("phone") String phone, @Field("wechat_num") String wechat_num,
                                    @Field("certify_type") String certify_type, @Field("token") String token,
                                    @Field("verify_type") String verify_type, @Field("verify_code") String verify_code,
                                    @Field("p_real_name") String p_real_name, @Field("p_id_card_num") String p_id_card_num);


    /**
     * 保存其他认证
     */
    @FormUrlEncoded
    @POST("/apiNew/my/otherCertifySave")
    Call<ResultBean<Object>> cerifySave(@Field("token") String token,
                                        @Field("cer_type") String type, @Field("cer_img") String img);


    /**
     * 设置动态是否可评论
     */
    @FormUrlEncoded
    @POST("/apiNew/news/setCmtEnable")
    Call<ResultBean<Object>> setCommentStatus(@Field("token") String token,
                                              @Field("news_id") String news_id,
                                              @Field("news_cmt_enable") String news_cmt_enable);


    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("/apiNew/news/save")
    Call<ResultBean<Object>> fabu(@Field("token") String token,
                                  @Field("news_id") String news_id,
                                  @Field("news_type") String news_type,
                                  @Field("news_topic_ids") String news_topic_ids,
                                  @Field("news_paths") String news_paths,
                                  @Field("news_place") String news_place,
                                  @Field("news_cmt_enable") String news_cmt_enable,
                                  @Field("news_content") String news_content,
                                  @Field("news_title") String news_title,
                                  @Field("news_screenshot") String news_screenshot
    );


    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("/apiNew/news/addLike")
    Call<ResultBean<Object>> addLike(@Field("token") String token,
                                     @Field("news_id") String news_id);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/apiNew/news/delLike")
    Call<ResultBean<Object>> deleteLike(@Field("token") String token,
                                        @Field("news_id") String news_id);


    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("/apiNew/news/addCmt")
    Call<ResultBean<Object>> addComment(@Field("token") String token,
                                        @Field("cmt_news_id") String cmt_news_id,
                                        @Field("cmt_content") String cmt_content);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("/apiNew/news/cmtList")
    Call<ResultBean<List<CommentBean>>> getCommentList(@Field("token") String token,
                                                       @Field("cmt_news_id") String cmt_news_id,
                                                       @Field("limit") String limit,
                                                       @Field("page") String page);

    /**
     * 动态评论回复
     */
    @FormUrlEncoded
    @POST("/apiNew/news/addReply")
    Call<ResultBean<Object>> addReply(@Field("token") String token,
                                      @Field("reply_cmt_id") String reply_cmt_id,
                                      @Field("reply_news_id") String reply_news_id,
                                      @Field("reply_to_user_id") String reply_to_user_id,
                                      @Field("reply_pid") String reply_pid,
                                      @Field("reply_content") String reply_content);


    /**
     * 获取动态详情
     */
    @FormUrlEncoded
    @POST("/apiNew/news/detail")
    Call<ResultBean<DtDetailBean>> getDtDetail(@Field("token") String token,
                                               @Field("news_id") String news_id);


    /**
     * 获取动态列表
     */
    @FormUrlEncoded
    @POST("/apiNew/news/list")
    Call<ResultBean<List<TopicNewsBean>>> getTopicNewsList(@Field("token") String token,
                                                           @Field("limit") String limit,
                                                           @Field("page") String page,
                                                           @Field("type") String type,
                                                           @Field("news_topic_ids") String news_topic_ids,
                                                           @Field("sex") String sex,
                                                           @Field("age_range") String age_range,
                                                           @Field("news_place") String news_place,
                                                           @Field("order_type") String order_type);


    /**
     * 删除某条动态
     */
    @FormUrlEncoded
    @POST("/apiNew/news/delete")
    Call<ResultBean<Object>> deleteDt(@Field("token") String token,
                                      @Field("news_id") String news_id);


    /**
     * 发动态获取标签
     */
    @FormUrlEncoded
    @POST("/apiNew/news/getTopics")
    Call<ResultBean<List<TopicBean>>> getFabuTopicList(@Field("token") String token);

    /**
     * 首页顶部标签
     */
    @FormUrlEncoded
    @POST("/apiNew/news/getTopicRanking")
    Call<ResultBean<List<TopicBean>>> getTopicList(@Field("token") String token);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("/apiNew/search")
    Call<ResultBean<List<UserBean>>> getUserList(@Field("token") String token,
                                                 @Field("live_area") String live_area,
                                                 @Field("birth_date_range") String birth_date_range,
                                                 @Field("heigth_range") String heigth_range,
                                                 @Field("degree") String degree,
                                                 @Field("salary_range") String salary_range,
                                                 @Field("limit") String limit,
                                                 @Field("page") String page,
                                                 @Field("house") String house,
                                                 @Field("car") String car,
                                                 @Field("birth_area") String birth_area,
                                                 @Field("marriage") String marriage,
                                                 @Field("job_types") String job_types,
                                                 @Field("labels") String labels,
                                                 @Field("location_city") String location_city,
                                                 @Field("code") String code,
                                                 @Field("ad_location_city") String ad_location_city,
                                                 @Field("certify_type") String certify_type,
                                                 @Field("family_env") String family_env,
                                                 @Field("belief") String belief,
                                                 @Field("constellation") String constellation
    );

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("/apiNew/search")
    Call<ResultBean<List<UserBean>>> getUserListById(@Field("token") String token,
                                                     @Field("page") int page,
                                                     @Field("limit") int limit,
                                                     @Field("code") String code);


    /**
     * 获取个人相册
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getPhoto")
    Call<ResultBean<PhotoBean>> getMyPhoto(@Field("token") String token, @Field("location_city") String location_city);


    /**
     * 保存个人相册
     */
    @FormUrlEncoded
    @POST("/apiNew/my/photoSave")
    Call<ResultBean<Object>> savePhoto(@Field("token") String token, @Field("imgs") String imgs);


    /**
     * 上传头像
     */
    @Multipart
    @POST("/apiNew/my/avatarSave")
    Call<ResultBean<ImageResultBean>> uploadHeadImage(
            @Part MultipartBody.Part file, @Part("token") String token);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/api/my/editPwd")
    Call<ResultBean<Object>> updatePwd(@Field("token") String token, @Field("phone") String phone,
                                       @Field("old_pwd") String old_pwd, @Field("new_pwd") String new_pwd);


    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("/apiNew/my/sexSave")
    Call<ResultBean<Object>> saveSex(@Field("token") String token, @Field("sex") String sex);


    /**
     * 图片上传
     */
    @Multipart
    @POST("/apiNew/uploadOneImage")
    Call<ResultBean<ImageResultBean>> uploadImage(
            @Part MultipartBody.Part file, @Part("token") String token);


    /**
     * 视频上传
     */
    @Multipart
    @POST("/apiNew/uploadOneVideo")
    Call<ResultBean<ImageResultBean>> uploadOneVideo(
            @Part MultipartBody.Part file, @Part("token") String token
    );


    /**
     * 图片上传多张
     */
    @Multipart
    @POST("/apiNew/uploadManyImage")
    Call<ResultBean<MyImageBean>> uploadManyImage(
            @Part List<MultipartBody.Part> file, @Part("token") String token);


    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/api/my/feedbackSave")
    Call<ResultBean<Object>> feedBack(@Field("token") String token, @Field("content") String content);


    /**
     * 获取相册信息
     */
    @FormUrlEncoded
    @POST("/api/my/getPhotoInfo")
    Call<ResultBean<PhotoAdsBean>> getPhotoAdsBean(@Field("token") String token);


    /**
     * 微信支付添加祝福
     */
    @FormUrlEncoded
    @POST("/api/wishes/addWishes")
    Call<ResultBean<Object>> addWishesWx(@Field("token") String token,
                                         @Field("pay_type") String pay_type,
                                         @Field("price") String price,
                                         @Field("type") String type);


    /**
     * 支付宝支付添加祝福
     */
    @FormUrlEncoded
    @POST("/api/wishes/addWishes")
    Call<ResultBean<Object>> addWishesZfb(@Field("token") String token,
                                          @Field("pay_type") String pay_type,
                                          @Field("price") String price,
                                          @Field("type") String type);


    /**
     * 获取祝福图片
     */
    @GET("/api/getWishesImg")
    Call<ResultBean<Object>> getWishesUrl();


    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST("/api/notice/getSysNoticeList")
    Call<ResultBean<List<MessageBean>>> getSysMsgList(
            @Field("token") String token, @Field("limit") String limit,
            @Field("page") String page
    );


    /**
     * 获取用户协议
     */
    @GET("/api/getUserAgreement")
    Call<ResultBean<String>> getRegXieyi();


    /**
     * 获取用户授权书
     */
    @GET("/api/my/getAuthCertificate")
    Call<ResultBean<String>> getShouquan();


    /**
     * 获取用户使用说明
     */
    @GET("/api/my/getUseInstruction")
    Call<ResultBean<String>> getShiYong();


    /**
     * 获取用户平台介绍
     */
    @GET("/api/my/getIntroduction")
    Call<ResultBean<String>> getPintaiJieshao();

    /**
     * 获取会员价格
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getGradeService")
    Call<ResultBean<VpPriceBean>> getVipPrice(@Field("token") String token, @Field("location_city") String ad_location_city);

    /**
     * 获取用户祝福列表
     */
    @FormUrlEncoded
    @POST("/api/wishes/getWishesList")
    Call<ResultBean<List<ZhufuBean>>> getZhuFuList(
            @Field("token") String token, @Field("limit") String limit,
            @Field("page") String page
    );


    /**
     * 获取消息数量
     */
    @FormUrlEncoded
    @POST("/apiNew/notice/getStatistics")
    Call<ResultBean<MsgNumBean>> getMsgNumber(@Field("token") String token);


    /**
     * 获取我的关注列表
     */
    @GET("/apiNew/my/attentionList")
    Call<ResultBean<List<UserBean>>> getAttentionList(@Query("token") String token, @Query("limit") String limit,
                                                      @Query("page") String page);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("/apiNew/user/delAttention")
    Call<ResultBean<Object>> cancelAttention(@Field("token") String token, @Field("attention_user_id") String attention_user_id);


    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("/apiNew/user/addAttention")
    Call<ResultBean<Object>> addAttention(@Field("token") String token, @Field("attention_user_id") String attention_user_id);


    /**
     * 取消屏蔽
     */
    @FormUrlEncoded
    @POST("/apiNew/user/delBlack")
    Call<ResultBean<Object>> cancelPingbi(@Field("token") String token, @Field("blk_other_user_id") String blk_other_user_id);


    /**
     * 屏蔽
     */
    @FormUrlEncoded
    @POST("/apiNew/user/addBlack")
    Call<ResultBean<Object>> pingbi(@Field("token") String token, @Field("blk_other_user_id") String blk_other_user_id);


    /**
     * 获取消息
     */
    @FormUrlEncoded
    @POST("/apiNew/notice/list")
    Call<ResultBean<List<MessageBean>>> getMateMsgList(
            @Field("token") String token, @Field("limit") String limit,
            @Field("page") String page, @Field("type") String type
    );

    /**
     * 获取消息详情
     */
    @FormUrlEncoded
    @POST("/apiNew/notice/detail")
    Call<ResultBean<MessageBean>> getMessageDetail(
            @Field("token") String token, @Field("notice_id") String notice_id);

    /**
     * 获取我的黑名单列表
     */
    @GET("/apiNew/my/blackList")
    Call<ResultBean<List<UserBean>>> getMyBlackList(@Query("token") String token, @Query("limit") String limit,
                                                    @Query("page") String page);


    /**
     * 获取消息
     */
    @GET("/api/notice/getNoticeList")
    Call<ResultBean<List<MessageBean>>> getMsgList(
            @Query("token") String token, @Query("limit") String limit,
            @Query("page") String page
    );

    /**
     * 全部已读消息
     */
    @FormUrlEncoded
    @POST("/apiNew/notice/setAllRead")
    Call<ResultBean<Object>> allRead(
            @Field("token") String token
    );


    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("/apiNew/notice/delete")
    Call<ResultBean<Object>> deleteMsg(
            @Field("token") String token, @Field("notice_id") String notice_id
    );


    /**
     * 赞赏价格
     */
    @GET("/api/wishes/getPrices")
    Call<ResultBean<DaShangPriceBean>> getDaShangPrice(
            @Query("token") String token
    );

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("/apiNew/user/addReport")
    Call<ResultBean<Object>> jubao(
            @Field("token") String token, @Field("rpt_other_user_id") String rpt_other_user_id,
            @Field("rpt_img") String rpt_img, @Field("rpt_content") String rpt_content
    );

    /**
     * 获取首页轮播数据
     */
    @GET("/apiNew/getCarousels")
    Call<ResultBean<HomeBean>> getHomeData(@Query("token") String token, @Query("position") String position,
                                           @Query("location_city") String location_city);

    /**
     * 获取个人标签数据
     */
    @FormUrlEncoded
    @POST("/apiNew/my/getLabelData")
    Call<ResultBean<LabelDataBean>> getPersonalTags(@Field("token") String token);

    /**
     * 置顶
     */
    @FormUrlEncoded
    @POST("/apiNew/news/setTop")
    Call<ResultBean<Object>> zhiding(
            @Field("token") String token, @Field("news_id") String news_id
    );


    /**
     * 获取广告位数据
     */
    @FormUrlEncoded
    @POST("/apiNew/getAds")
    Call<ResultBean<List<Adbean>>> getAds(@Field("position") String position,
                                          @Field("location_city") String location_city,
                                          @Field("topic_id") String topic_id);


    /**
     * 获取我的缘友列表
     */
    @GET("/apiNew/my/mateList")
    Call<ResultBean<List<UserBean>>> getMateList(@Query("token") String token, @Query("limit") String limit,
                                                 @Query("page") String page);


    /**
     * 获取省市列表
     */
    @GET("/apiNew/getAllCity")
    Call<ResultBean<Map<String, List<AreaBean>>>> getCityList(
            @Query("token") String token
    );


    /**
     * 发送缘友邀请
     */
    @FormUrlEncoded
    @POST("/apiNew/user/sendMate")
    Call<ResultBean<Object>> sendMateNotice(
            @Field("token") String token, @Field("mate_user_id") String mate_user_id
    );

    /**
     * 同意缘友邀请
     */
    @FormUrlEncoded
    @POST("/apiNew/user/agreeMate")
    Call<ResultBean<Object>> aggree(
            @Field("token") String token, @Field("notice_mate_id") String notice_mate_id
    );

    /**
     * 拒绝缘友邀请
     */
    @FormUrlEncoded
    @POST("/apiNew/user/refuseMate")
    Call<ResultBean<Object>> refause(
            @Field("token") String token, @Field("notice_mate_id") String notice_mate_id
    );

    /**
     * 获取当前会员会员特权
     */
    @GET("/apiNew/my/getGrade")
    Call<ResultBean<GradleBean>> getGrade(@Query("token") String token);


    /**
     * 支付宝 添加会员
     */
    @FormUrlEncoded
    @POST("/apiNew/my/addGrade")
    Call<ResultBean<Object>> buyVipServiceZfb(
            @Field("token") String token, @Field("original_price") String original_price,
            @Field("current_price") String current_price, @Field("days") String days,
            @Field("pay_type") String pay_type
    );

    /**
     * 微信 添加会员
     */
    @FormUrlEncoded
    @POST("/apiNew/my/addGrade")
    Call<ResultBean<WxBean>> buyVipServiceWx(
            @Field("token") String token, @Field("original_price") String original_price,
            @Field("current_price") String current_price, @Field("days") String days,
            @Field("pay_type") String pay_type
    );


}
