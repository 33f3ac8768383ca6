/*
 * Wraps each backend endpoint in a static method that asks ApiFactory for a KpService instance,
 * builds a Retrofit Call from the caller's arguments, and hands that Call and the caller's
 * BaseResultCallBack to the shared HttpManager instance. The class keeps no state of its own. Some
 * requests are built without the user token: login, registration, password reset, the four static
 * text pages, the wishes image and the ad list. Every other method reads the token from
 * SpUserUtils at the moment it is called, so a token saved after a login applies to every request
 * built after that. Results reach the caller only through the callback, typed as a ResultBean
 * around the entity each endpoint returns. Two kinds of method reshape input first: getUserList
 * turns a relation label into a numeric code, and the upload methods wrap files in multipart
 * parts.
 */
package com.cyrirex.makefriends.http;

import android.text.TextUtils;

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
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.entity.TopicBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.entity.VpPriceBean;
import com.cyrirex.makefriends.entity.WxBean;
import com.cyrirex.makefriends.entity.ZhufuBean;
import com.cyrirex.makefriends.http.service.KpService;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.http.ApiFactory;
import com.me.commlib.http.BaseResultCallBack;
import com.me.commlib.http.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Has no fields and is never instantiated in this file. Each call builds a fresh Call, so two
 * calls with the same arguments produce two independent requests, and nothing here removes
 * duplicates or cancels earlier requests.
 */
public class KpRequest {
    /**
     * 手机号登录
     */
    public static void toLogin(String phone, String pass_word, BaseResultCallBack<ResultBean<LoginResultBean>> baseResultCallBack) {
        // Sends no token. The phone, the password and the fixed literal "2" make up the whole
        // request, and the callback receives a LoginResultBean.
        Call<ResultBean<LoginResultBean>> call = ApiFactory.getApiService(KpService.class).toLogin(phone, pass_word, "2");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void toPhoneLogin(String j_login_token, BaseResultCallBack<ResultBean<LoginResultBean>> baseResultCallBack) {
        // Logs in with j_login_token in place of a phone and password. It passes the fixed literal
        // "1" where toLogin passes "2", and the callback receives the same LoginResultBean type.
        Call<ResultBean<LoginResultBean>> call = ApiFactory.getApiService(KpService.class).toPhoneLogin(j_login_token, "1");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 发送注册验证码
     */
    public static void sendRegCode(String phone, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // sendRegCode, sendForgetCode and sendRealCode each call their own service method, and
        // each passes a different fixed literal ("1", "2", "3"). Of the three, only sendRealCode
        // also sends the token.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).sendRegCode(phone, "1");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 发送忘记密码验证码
     */
    public static void sendForgetCode(String phone, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).sendForgetCode(phone, "2");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 发送实名认证验证码
     */
    public static void sendRealCode(String phone, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // The token is read at call time. If SpUserUtils holds none yet, the request is still
        // built and sent with whatever getUserToken returns.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).sendRealCode(phone, "3", SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 注册
     */
    public static void toReg(String phone, String pass_word, String verify_code, BaseResultCallBack<ResultBean<LoginResultBean>> baseResultCallBack) {
        // The literal "1" is passed twice, once before and once after the verification code.
        // Arguments bind to the KpService method by position, so keep these positions if its
        // signature changes.
        Call<ResultBean<LoginResultBean>> call = ApiFactory.getApiService(KpService.class).toReg(phone, pass_word, "1", verify_code, "1");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 忘记密码
     */
    public static void toForgetPwd(String phone, String pass_word, String verify_code, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Passes the same literal "2" that sendForgetCode sends, followed by the verification code
        // the user received.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).toForgetPwd(phone, pass_word, "2", verify_code);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 城市列表
     */
    public static void getCityList(BaseResultCallBack<ResultBean<Map<String, List<AreaBean>>>> baseResultCallBack) {
        // The callback gets a Map from String keys to lists of AreaBean rather than a flat list.
        // The keys come from the server response, not from this method.
        Call<ResultBean<Map<String, List<AreaBean>>>> call = ApiFactory.getApiService(KpService.class).getCityList(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 首页数据
     */
    public static void getHomeData(String position, String location_city, BaseResultCallBack<ResultBean<HomeBean>> baseResultCallBack) {
        // position and location_city follow the token unchanged. Neither is checked for null or
        // empty here.
        Call<ResultBean<HomeBean>> call = ApiFactory.getApiService(KpService.class).getHomeData(SpUserUtils.getUserToken(),
                position, location_city);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 用户列表
     */
    public static void getUserList(ShaiXBean bean, int page, int limit, BaseResultCallBack<ResultBean<List<UserBean>>> baseResultCallBack) {
        // A null bean is no filter at all.
        if (bean == null) {
            bean = new ShaiXBean();
        }
        // Starts empty and stays empty unless the bean holds one of the four labels below. Any
        // other label, including a null or empty one, sends an empty string without raising an
        // error.
        String certify_type = "";   //本人:1
        if (bean != null) {
            // The isEmpty guard is required: switching on a null String throws a
            // NullPointerException in Java.
            if (!TextUtils.isEmpty(bean.getCertify_type())) {
                // Turns the display label into the code that is sent. For example, a bean holding
                // "母亲" sends "3" and one holding "亲朋好友" sends "4". An unmatched label falls
                // through with no default branch.
                switch (bean.getCertify_type()) {
                    case "本人":
                        certify_type = "1";
                        break;
                    case "父亲":
                        certify_type = "2";
                        break;

                    case "母亲":
                        certify_type = "3";
                        break;

                    case "亲朋好友":
                        certify_type = "4";
                        break;
                }
            }
        }
        // Apart from certify_type, every filter is passed straight from the bean. Limit and page
        // are turned into strings, and the service call takes limit first even though this method
        // takes page first: page 2 with limit 10 sends "10" and then "2".
        Call<ResultBean<List<UserBean>>> call = ApiFactory.getApiService(KpService.class).getUserList(SpUserUtils.getUserToken(),
                bean.getLive_area(), bean.getBirth_date_range(), bean.getHeigth_range(), bean.getDegree(),
                bean.getSalary_range(), limit + "", page + "", bean.getHouse(), bean.getCar(),
                bean.getBirth_area(), bean.getMarriage(), bean.getJob_types(),
                bean.getLabels(), bean.getLocation_city(), bean.getCode(), bean.getAd_location_city(), certify_type, bean.getFamily_env(), bean.getBelief(), bean.getConstellation());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 用户列表2:参数id
     */
    public static void getUserListByCode(int page, int limit, String code, BaseResultCallBack<ResultBean<List<UserBean>>> baseResultCallBack) {
        // Unlike getUserList, page and limit stay ints and go in page-then-limit order, and code
        // is the only filter. Callers switching between the two methods must watch the argument
        // order.
        Call<ResultBean<List<UserBean>>> call = ApiFactory.getApiService(KpService.class).getUserListById(SpUserUtils.getUserToken(),
                page, limit, code);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 通知列表
     */
    public static void getMessageList(int limit, int page, BaseResultCallBack<ResultBean<List<MessageBean>>> baseResultCallBack) {
        // getMessageList, getSysMessageList and getMateMsg take limit before page, the reverse of
        // getUserList. Both values are turned into strings by concatenation, so limit 20 and page
        // 1 send "20" and "1".
        Call<ResultBean<List<MessageBean>>> call = ApiFactory.getApiService(KpService.class).getMsgList(SpUserUtils.getUserToken(),
                limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 系统通知列表
     */
    public static void getSysMessageList(int limit, int page, BaseResultCallBack<ResultBean<List<MessageBean>>> baseResultCallBack) {
        Call<ResultBean<List<MessageBean>>> call = ApiFactory.getApiService(KpService.class).getSysMsgList(SpUserUtils.getUserToken(),
                limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 按类型获取意向通知列表
     */
    public static void getMateMsg(int limit, int page, String type, BaseResultCallBack<ResultBean<List<MessageBean>>> baseResultCallBack) {
        // type is sent as given after the paging values. No fixed set of allowed values is checked
        // here.
        Call<ResultBean<List<MessageBean>>> call = ApiFactory.getApiService(KpService.class).getMateMsgList(SpUserUtils.getUserToken(),
                limit + "", page + "", type);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 全部已读
     */
    public static void allRead(BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Sends only the token and no notice ids, so the request is not limited to particular
        // notices.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).allRead(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 我的相册
     */
    public static void getMyPhoto(String location_city, BaseResultCallBack<ResultBean<PhotoBean>> baseResultCallBack) {
        // location_city is sent after the token. The callback receives one PhotoBean rather than a
        // list.
        Call<ResultBean<PhotoBean>> call = ApiFactory.getApiService(KpService.class).getMyPhoto(SpUserUtils.getUserToken(), location_city);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 删除通知
     */
    public static void deleteMessage(String noticeId, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Sends exactly one noticeId string along with the token.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).deleteMsg(SpUserUtils.getUserToken(), noticeId);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 用户详情
     */
    public static void getUserInfo(String type, String other_user_id, String notice_mate_id, BaseResultCallBack<ResultBean<UserBean>> baseResultCallBack) {
        // type, other_user_id and notice_mate_id are forwarded unchanged. Any of them may be null,
        // and the method does not check.
        Call<ResultBean<UserBean>> call = ApiFactory.getApiService(KpService.class).getUserInfo(SpUserUtils.getUserToken(), type, other_user_id, notice_mate_id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取实名认证状态
     */
    public static void getCertifyInfo(Object requestId, BaseResultCallBack<ResultBean<UserBean>> baseResultCallBack) {
        // The only method here that forwards a requestId, using the three-argument
        // HttpManager.execute overload. requestId is not sent to the server: the service call
        // takes only the token.
        Call<ResultBean<UserBean>> call = ApiFactory.getApiService(KpService.class).getCertifyInfo(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call,requestId,  baseResultCallBack);
    }

    /**
     * 获取vip数据
     */
    public static void getVipPrice(String location_city, BaseResultCallBack<ResultBean<VpPriceBean>> baseResultCallBack) {
        // Returns the VIP price data for the given location_city. The user token is sent with the
        // request.
        Call<ResultBean<VpPriceBean>> call = ApiFactory.getApiService(KpService.class).getVipPrice(SpUserUtils.getUserToken(), location_city);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 平台介绍
     */
    public static void getPingtaiJieshao(BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // The four text-page methods (platform intro, usage notes, registration agreement, user
        // authorization) take no arguments and send no token. Each delivers a ResultBean of
        // String.
        Call<ResultBean<String>> call = ApiFactory.getApiService(KpService.class).getPintaiJieshao();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 使用说明
     */
    public static void getShiyong(BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        Call<ResultBean<String>> call = ApiFactory.getApiService(KpService.class).getShiYong();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 注册协议
     */
    public static void getRegXieyi(BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        Call<ResultBean<String>> call = ApiFactory.getApiService(KpService.class).getRegXieyi();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 用户授权
     */
    public static void getShouQuan(BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        Call<ResultBean<String>> call = ApiFactory.getApiService(KpService.class).getShouquan();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 意见反馈
     */
    public static void feedBack(String content, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // content is sent unchanged. No length or empty check is made here.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).feedBack(SpUserUtils.getUserToken(), content);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 修改密码
     */
    public static void updatePwd(String phone, String old_pwd, String new_pwd, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // phone, old_pwd and new_pwd are passed as given along with the token. Nothing here
        // compares the two passwords.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).updatePwd(SpUserUtils.getUserToken(), phone, old_pwd, new_pwd);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 祝福列表
     */
    public static void getZhufu(int limit, int page, BaseResultCallBack<ResultBean<List<ZhufuBean>>> baseResultCallBack) {
        // limit comes before page here too, and both are turned into strings.
        Call<ResultBean<List<ZhufuBean>>> call = ApiFactory.getApiService(KpService.class).getZhuFuList(SpUserUtils.getUserToken(), limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 打赏价格列表
     */
    public static void getDaShangPrice(BaseResultCallBack<ResultBean<DaShangPriceBean>> baseResultCallBack) {
        // Takes no arguments besides the token. The callback receives one DaShangPriceBean.
        Call<ResultBean<DaShangPriceBean>> call = ApiFactory.getApiService(KpService.class).getDaShangPrice(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 关注
     */
    public static void addAttention(String attention_user_id, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // addAttention and cancelAttention send the same field to different service methods.
        // Nothing here tracks the current follow state, so the caller must pick the right one.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addAttention(SpUserUtils.getUserToken(), attention_user_id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 取消关注
     */
    public static void cancelAttention(String attention_user_id, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).cancelAttention(SpUserUtils.getUserToken(), attention_user_id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 取消屏蔽
     */
    public static void cancelPingbi(String blk_other_user_id, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // The reverse of pingbi further down. Both methods send the other user's id as
        // blk_other_user_id.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).cancelPingbi(SpUserUtils.getUserToken(), blk_other_user_id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 关注的列表
     */
    public static void getAttentionList(int limit, int page, BaseResultCallBack<ResultBean<List<UserBean>>> baseResultCallBack) {
        // The list comes back as UserBean entries, the same type that getUserList returns. Paging
        // values are turned into strings in limit-then-page order.
        Call<ResultBean<List<UserBean>>> call = ApiFactory.getApiService(KpService.class).getAttentionList(SpUserUtils.getUserToken(), limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 屏蔽列表
     */
    public static void getMyBlackList(int limit, int page, BaseResultCallBack<ResultBean<List<UserBean>>> baseResultCallBack) {
        Call<ResultBean<List<UserBean>>> call = ApiFactory.getApiService(KpService.class).getMyBlackList(SpUserUtils.getUserToken(), limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 上传图片
     */
    public static void uploadImage(File file, BaseResultCallBack<ResultBean<ImageResultBean>> baseResultCallBack) {
        // The file is labelled image/jpg whatever its extension. OkHttp's file-backed RequestBody
        // reads the file when the body is written, so the file must still exist when the request
        // actually runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The server receives the part under the form field "image", with the file's own name as
        // the filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        Call<ResultBean<ImageResultBean>> call = ApiFactory.getApiService(KpService.class).uploadImage(part, SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 传头像
     */
    public static void uploadHeadImage(File file, BaseResultCallBack<ResultBean<ImageResultBean>> baseResultCallBack) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

        // Built exactly like uploadImage; only the service method differs. The token goes after
        // the part, not before it.
        Call<ResultBean<ImageResultBean>> call = ApiFactory.getApiService(KpService.class).uploadHeadImage(part, SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 本人认证
     */
    public static void benren(String real_name, String id_card_num, String phone, String wechat_num, String verify_code,
                              String p_real_name, String p_id_card_num, String certify_type, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Arguments are reordered for the service: certify_type moves ahead of the token, a fixed
        // "3" comes before verify_code, and the p_ fields come last. They bind by position, so
        // keep this order in step with KpService.benRen.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).benRen(real_name, id_card_num, phone, wechat_num,
                certify_type, SpUserUtils.getUserToken(), "3", verify_code, p_real_name, p_id_card_num);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 修改认证信息
     */
    public static void updatePersonalReal(String phone, String wechat_num,
                                          String certify_type, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Sends only phone, wechat_num and certify_type, which is a subset of the fields benren
        // sends.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).updatePersonalReal(SpUserUtils.getUserToken(),
                phone, wechat_num, certify_type);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 保存相册
     */
    public static void savePhoto(String images, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // images is one String. Joining several images into it is left to the caller.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).savePhoto(SpUserUtils.getUserToken(), images);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 退出登录
     */
    public static void exitOut(BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // Sends the current token. Nothing stored in SpUserUtils is cleared by this method.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).exitOut(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 意向人列表
     */
    public static void getMateList(int limit, int page, BaseResultCallBack<ResultBean<List<UserBean>>> baseResultCallBack) {
        // The callback receives a UserBean list, paged with limit before page.
        Call<ResultBean<List<UserBean>>> call = ApiFactory.getApiService(KpService.class).getMateList(SpUserUtils.getUserToken(), limit + "", page + "");
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 完善信息
     */
    public static void editPersonalData(UserBean bean, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // bean must not be null, because its getters are called directly with no check. The token
        // goes last. Every value binds to the service parameters by position, so a field added to
        // or reordered in KpService.editPersonalData must be mirrored here at the same place.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).editPersonalData(bean.getAvatar(), bean.getSex(),
                bean.getBirth_date(), bean.getHeight(), bean.getWeight(), bean.getDegree(), bean.getJob(),
                bean.getJob_type(), bean.getLive_area(), bean.getHouse(), bean.getCar(), bean.getMarriage(), bean.getStudy_overseas(),
                bean.getBirth_area(), bean.getWant_child(), bean.getSmoke(), bean.getDrink(), bean.getLive_with_parents(), bean.getLabels(),
                bean.getDad_job(), bean.getDad_job_type(), bean.getDad_job_state(), bean.getMom_job(), bean.getMom_job_type(), bean.getMom_job_state(), bean.getFamily_house(),
                bean.getAge_range(), bean.getHeight_range(), bean.getM_degree(), bean.getSalary_range(), bean.getM_house(), bean.getM_live_area(),
                bean.getM_birth_area(), bean.getM_marriage(), bean.getSalary(), bean.getType(), bean.getBelief(), bean.getM_where(),
                bean.getFamily_env(), bean.getOnly_child(), SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 发送意向通知
     */
    public static void sendMateNotice(String mate_user_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // Sends the single mate_user_id along with the token.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).sendMateNotice(SpUserUtils.getUserToken(),mate_user_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 相册广告
     */
    public static void getPhotoAds(BaseResultCallBack<ResultBean<PhotoAdsBean>> baseResultCallBack){
        // Takes only the token. The result type is PhotoAdsBean, not the Adbean list that getAds
        // returns.
        Call<ResultBean<PhotoAdsBean>> call = ApiFactory.getApiService(KpService.class).getPhotoAdsBean(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 等级
     */
    public static void getGrade(BaseResultCallBack<ResultBean<GradleBean>> baseResultCallBack){
        Call<ResultBean<GradleBean>> call = ApiFactory.getApiService(KpService.class).getGrade(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 同意
     */
    public static void aggree( String notice_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // aggree and refuse send the same notice_id to the service methods aggree and refause.
        // Nothing here checks whether the notice was already answered.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).aggree(SpUserUtils.getUserToken(), notice_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    public static void refuse(String notice_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).refause(SpUserUtils.getUserToken(), notice_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 通知详情
     */
    public static void getMessageDetail(String notice_id,BaseResultCallBack<ResultBean<MessageBean>> baseResultCallBack){
        // Returns one MessageBean for the given notice_id. The list methods above return the same
        // type in lists.
        Call<ResultBean<MessageBean>> call = ApiFactory.getApiService(KpService.class).getMessageDetail(SpUserUtils.getUserToken(), notice_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 购买会员服务 支付宝
     */
    public static void buyVipServiceZfb(String original_price,String current_price,String days,String pay_type,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // The Alipay and WeChat VIP methods send the same five values in the same order. Only the
        // WeChat one delivers a typed WxBean; this one delivers ResultBean of Object.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).buyVipServiceZfb(SpUserUtils.getUserToken(), original_price, current_price, days, pay_type);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }
    /**
     * 购买会员服务 微信
     */
    public static void buyVipServiceWx(String original_price,String current_price,String days,String pay_type,BaseResultCallBack<ResultBean<WxBean>> baseResultCallBack){
        // The WxBean result is the only typed payment response in this class. The price values are
        // passed as Strings with no formatting here.
        Call<ResultBean<WxBean>> call = ApiFactory.getApiService(KpService.class).buyVipServiceWx(SpUserUtils.getUserToken(), original_price, current_price, days, pay_type);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 祝福 支付宝
     */
    public static void addWishesZfb(String pay_type,String price,String type,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // addWishesZfb and addWishesWx both deliver ResultBean of Object. This differs from the
        // VIP pair, where the WeChat call gets a WxBean.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addWishesZfb(SpUserUtils.getUserToken(), pay_type, price, type);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 祝福 微信
     */
    public static void addWishesWx(String pay_type,String price,String type,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addWishesWx(
                SpUserUtils.getUserToken(), pay_type, price, type);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 保存自己的性别
     */
    public static void saveSex(String sex,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // sex is sent as given. No fixed set of allowed values is checked here.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).saveSex(SpUserUtils.getUserToken(), sex);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }
    /**
     * 消息数量
     */
    public static void getMsgNumber(BaseResultCallBack<ResultBean<MsgNumBean>> baseResultCallBack){
        // Takes only the token. The callback receives one MsgNumBean.
        Call<ResultBean<MsgNumBean>> call = ApiFactory.getApiService(KpService.class).getMsgNumber(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 祝福图片
     */
    public static void getWishesImg(BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // No token and no arguments. The result is left untyped as Object.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).getWishesUrl();
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * 广告
     */
    public static void getAds( String position,String location_city,String topic_id,BaseResultCallBack<ResultBean<List<Adbean>>> baseResultCallBack){

        // Ads are fetched without the user token. position, location_city and topic_id are
        // forwarded as given, and any of them may be null.
        Call<ResultBean<List<Adbean>>> call = ApiFactory.getApiService(KpService.class).getAds(position, location_city, topic_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    public static void getTopicNewsList(int limit,int page,String news_recommend,String news_topic_ids,
                                        String sex,String age_range,String news_place,String order_type,
                                        BaseResultCallBack<ResultBean<List<TopicNewsBean>>> baseResultCallBack){

        // The six filter strings follow the token, limit and page in a fixed order. Because they
        // bind by position, swapping two here, for example sex and age_range, would send each
        // value in the other's slot.
        Call<ResultBean<List<TopicNewsBean>>> call = ApiFactory.getApiService(KpService.class).getTopicNewsList(
                SpUserUtils.getUserToken(),limit+"",page+"", news_recommend, news_topic_ids, sex, age_range, news_place, order_type);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    //个人主页动态
    public static void getUserDtList( int limit,int page,String type,String other_user_id,
                                     BaseResultCallBack<ResultBean<List<TopicNewsBean>>> baseResultCallBack){

        // type and other_user_id are forwarded as given. The callback gets the same TopicNewsBean
        // list type as getTopicNewsList.
        Call<ResultBean<List<TopicNewsBean>>> call = ApiFactory.getApiService(KpService.class).getUserDtList(
                SpUserUtils.getUserToken(),limit+"",page+"", type, other_user_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    /**
     * addLike and deleteLike call separate endpoints with the same news_id. No like state is
     * tracked here.
     */
    public static void addLike(String news_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addLike(SpUserUtils.getUserToken(), news_id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void deleteLike(String news_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).deleteLike(SpUserUtils.getUserToken(), news_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    public static void getCommentList(String cmt_news_id,int limit,int page,BaseResultCallBack<ResultBean<List<CommentBean>>> baseResultCallBack){

        // Unlike the other list calls, the post id comes before limit and page.
        Call<ResultBean<List<CommentBean>>> call = ApiFactory.getApiService(KpService.class).getCommentList(SpUserUtils.getUserToken(), cmt_news_id, limit+"", page+"");
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    public static void getDtDetail(String news_id,BaseResultCallBack<ResultBean<DtDetailBean>> baseResultCallBack){

        // Returns one DtDetailBean for the given news_id. This differs from the TopicNewsBean
        // entries in the feed lists.
        Call<ResultBean<DtDetailBean>> call = ApiFactory.getApiService(KpService.class).getDtDetail(SpUserUtils.getUserToken(), news_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    //屏蔽用户
    public static void pingbi(String blk_other_user_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // Sends the other user's id; cancelPingbi sends the same field to undo this.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).pingbi(SpUserUtils.getUserToken(), blk_other_user_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    //置顶动态
    public static void zhiding(String news_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // Sends only news_id and the token. Nothing here checks whether the post is already
        // pinned.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).zhiding(SpUserUtils.getUserToken(), news_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    //删除动态
    public static void deleteDt(String news_id,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // Sends only news_id and the token. The callback gets ResultBean of Object.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).deleteDt(SpUserUtils.getUserToken(), news_id);
        HttpManager.getInstance().execute(call,baseResultCallBack);
    }

    //禁/启用动态评论
    public static void setCommentStatus(String news_id,String news_cmt_enable,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){
        // news_cmt_enable is sent as given. fabu uses a field of the same name.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).setCommentStatus(SpUserUtils.getUserToken(),
                news_id, news_cmt_enable);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }
    //举报：图片+文字
    public static void jubao(String blk_other_user_id, String rpt_img,String rpt_content,BaseResultCallBack<ResultBean<Object>> baseResultCallBack){

        // rpt_img is a String rather than a file, so no upload happens in this method.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).jubao(SpUserUtils.getUserToken(),
                blk_other_user_id, rpt_img, rpt_content);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void addComment(String cmt_news_id, String cmt_content, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {

        // cmt_news_id and cmt_content are sent unchanged. addReply below handles replies to a
        // comment.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addComment(SpUserUtils.getUserToken(),
                cmt_news_id, cmt_content);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void addReply(String reply_cmt_id, String reply_news_id, String reply_to_user_id,
                                String reply_pid, String reply_content, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {

        // Five reply fields follow the token in the order they are declared. reply_pid is
        // forwarded as given, and null is not checked.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).addReply(SpUserUtils.getUserToken(),
                reply_cmt_id, reply_news_id, reply_to_user_id, reply_pid, reply_content);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void getCerifyInfo(BaseResultCallBack<ResultBean<CerifyInfoBean>> baseResultCallBack) {
        // Returns a CerifyInfoBean, a different type from the UserBean delivered by
        // getCertifyInfo.
        Call<ResultBean<CerifyInfoBean>> call = ApiFactory.getApiService(KpService.class).getCerInfoBean(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }
    public static void cerifySave(String cer_type, String cer_img, BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {
        // cer_img is a String, so no file upload happens here. The service gets cer_type and
        // cer_img after the token.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).cerifySave(SpUserUtils.getUserToken(), cer_type, cer_img);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //话题列表
    public static void getTopicList(BaseResultCallBack<ResultBean<List<TopicBean>>> baseResultCallBack) {
        // getTopicList and getFabuTopicList call two separate endpoints and deliver the same
        // TopicBean list type.
        Call<ResultBean<List<TopicBean>>> call = ApiFactory.getApiService(KpService.class).getTopicList(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //发布动态话题列表
    public static void getFabuTopicList(BaseResultCallBack<ResultBean<List<TopicBean>>> baseResultCallBack) {
        Call<ResultBean<List<TopicBean>>> call = ApiFactory.getApiService(KpService.class).getFabuTopicList(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //获得个人设置的标签
    public static void getPersonalTags(BaseResultCallBack<ResultBean<LabelDataBean>> baseResultCallBack) {
        // Takes only the token. The callback receives one LabelDataBean.
        Call<ResultBean<LabelDataBean>> call = ApiFactory.getApiService(KpService.class).getPersonalTags(SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //上传单个视频
    public static void uploadOneVideo(File file, BaseResultCallBack<ResultBean<ImageResultBean>> baseResultCallBack) {
        // Same multipart shape as uploadImage, but with the field name "video" and the media type
        // video/mpeg4. The callback still receives an ImageResultBean.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mpeg4"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", file.getName(), requestBody);
        Call<ResultBean<ImageResultBean>> call = ApiFactory.getApiService(KpService.class).uploadOneVideo(part, SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //上传多张图片
    public static void uploadManyImg(List<File> files, BaseResultCallBack<ResultBean<MyImageBean>> baseResultCallBack) {
        // The list is sized to the input up front. A null list throws a NullPointerException here,
        // and an empty list still sends the request with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Every part uses the field name "images[]", so the server receives them as one
            // repeated field in list order.
            MultipartBody.Part part = MultipartBody.Part.createFormData("images[]", file.getName(), requestBody);
            parts.add(part);
        }

        // The callback gets one MyImageBean for the whole batch, not one result per file.
        Call<ResultBean<MyImageBean>> call = ApiFactory.getApiService(KpService.class).uploadManyImage(parts, SpUserUtils.getUserToken());
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    //发布动态
    public static void fabu(String news_id, String news_type, String news_topic_ids,
                            String news_paths, String news_place, String news_cmt_enable,
                            String news_content, String news_title, String news_screenshot,
                            BaseResultCallBack<ResultBean<Object>> baseResultCallBack) {

        // Nine post fields follow the token in the order they are declared. Paths and the
        // screenshot travel as Strings, so this method uploads no files.
        Call<ResultBean<Object>> call = ApiFactory.getApiService(KpService.class).fabu(SpUserUtils.getUserToken(),
                news_id, news_type, news_topic_ids, news_paths, news_place,
                news_cmt_enable, news_content, news_title, news_screenshot);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }
}
