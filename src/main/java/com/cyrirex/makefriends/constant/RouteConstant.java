/*
 * Collects the route path strings that screens are addressed by, one constant per page. Every
 * value starts with /project/ and every value is distinct, so each path points to exactly one
 * page. The path text does not always mirror the constant name. Callers should therefore reference
 * these constants and never rebuild a path from a name.
 */
package com.cyrirex.makefriends.constant;

/**
 * Fields in an interface are implicitly public static final, so callers read them as
 * RouteConstant.MAIN with no instance or implementing class. Because they are compile-time String
 * constants, their values are inlined into the classes that use them. A changed path therefore
 * only takes effect in code that is recompiled. Changing a value also changes the key its page is
 * found under, so every place that registers or opens that page must agree on the same string.
 */
public interface RouteConstant {


    /**
     * 主界面
     */
    String MAIN = "/project/main";

    /**
     * 登录
     */
    String LOGIN = "/project/login";

    /**
     * 账号登录
     */
    String ACCOUNT_LOGIN = "/project/account_login";

    /**
     * 注册
     */
    String REGISTER = "/project/reg";

    /**
     * 重置密码
     */
    String RETSET_PWD = "/project/reset_pwd";

    /**
     * 视频
     */
    String VIDEO_PROJECT = "/project/video";

    /**
     * vip 服务详情
     */
    String VIP_SERVICE_DETAIL = "/project/vip_service_detail";
    /**
     * vip 服务
     */
    String VIP_SERVICE = "/project/vip_service";

    /**
     * 更换手机号
     */
    String UPDATE_PHONE = "/project/update_phone";

    /**
     * 修改密码
     */
    String UPDATE_PWD= "/project/update_pwd";

    /**
     * A route path like its neighbours, with no description of its own; it follows the same
     * /project/ prefix.
     */
    String REALNAME_SELECT = "/project/realname_select";

    /**
     * 设置
     */
    String SETTING = "/project/setting";

    /**
     * 黑名单
     */
    String BLACK_LIST = "/project/black_list";

    /**
     * 意见反馈
     */
    String PERSONAL_FEEDBACK = "/project/personal_feedback";

    /**
     * 关注列表
     */
    String MY_ATTENTION = "/project/my_attention";
    /**
     * 视频
     */
    String VIDEO_ALL = "/project/video_all";
    /**
     * 新加入 和热门
     */
    String NEW_AND_HOT = "/project/new_and_hont";
    /**
     * 筛选页
     */
    String SHAIXUAN = "/project/shaixuan";
    /**
     * 选择城市
     */
    String SELECT_CITY = "/project/select_city";

    /**
     * 选择性别
     */
    String SELECT_SEX = "/project/select_sex";
    /**
     * 选择职业
     */
    String SELECT_ZHIYE = "/project/select_zhiye";
    /**
     * 选择标签
     */
    String SELECT_TAG = "/project/select_tag";
    /**
     * 个人资料
     */
    String PERSONAL_DATA = "/project/personal_data";
    /**
     * 个人资料 新
     */
    String PERSONAL_DATA_NEW = "/project/personal_data_new";
    /**
     * 动态详情
     */
    String DONGT_DETAIL = "/project/dongtai_detail";
    /**
     * 消息详情
     */
    String MESSAGE_DETAIL = "/project/message_detail";
    /**
     * 本人 相亲
     */
    String BENREN_XIANGQIN = "/project/benren_xiangqin";
    /**
     * 本人 相亲 有日程
     */
    String BENREN_XIANGQIN_HASR = "/project/benren_xiangqin_hasr";
    /**
     * 子女 相亲
     */
    String ZINV_XIANGQIN = "/project/zinv_xiangqin";

    /**
     * 车辆认证
     */
    String CAR_RENZ = "/project/car_rz";
    /**
     * 房产认证
     */
    String FANGC_RZ = "/project/fangchan";
    /**
     * 工作认证
     */
    String WORK_RENZ = "/project/work_rz";
    /**
     * 我的认证
     */
    String MINE_RENZ = "/project/mine_renzhen";
    /**
     * 收入认证
     */
    String SHOUR_RZ = "/project/shouru_rz";
    /**
     * 学历认证
     */
    String XUELI_RZ = "/project/xueli";
    /**
     * 微信好友认证
     */
    String WX_FRIENDS_RZ = "/project/wx_friends_rz";
    /**
     * 发布动态
     */
    String FABU_DONGT = "/project/fabu";
    /**
     * 我的动态
     */
    String MY_DONGT = "/project/my_dongt";
    /**
     * 图片上传
     */
    String UPLOAD_IMAGE = "/project/upload_image";
    /**
     * 平台 js
     */
    String PINGTAI_JS = "/project/pingtai_js";
    /**
     * 匹配成功
     */
    String PIPEI_SUCESS = "/project/pipeisucess";
    /**
     * 资料预览
     */
    String PERSONAL_YULAN = "/project/personal_yulan";
    /**
     * 筛选搜索结果
     */
    String SHUAIXUAN_SEARCHRESULT = "/project/search_result";
    /**
     * 通过id搜索页
     */
    String ID_SEARCH = "/project/id_search";
    /**
     * 打赏页面
     */
    String PROJECT_DASHANG = "/project/dashang";
    /**
     * 打赏成功页面
     */
    String PROJECT_DASHANG_SUCESS = "/project/dashang_sucess";
    /**
     * 网页内容
     */
    String PROJECT_WEB_CONTENT = "/project/web_content";
    /**
     * 举报页面
     */
    String JUBAO_URL = "/project/jubao";
}
