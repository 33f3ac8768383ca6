/*
 * Gathers server endpoint paths as public static final String constants; each is a relative path
 * starting with a slash and carries no scheme or host. The paths fall under two prefixes, /api and
 * /apiNew. Because these are compile-time constants, Java inlines them into every class that reads
 * them, so a changed value only takes effect in those callers once they are recompiled.
 */
package com.cyrirex.makefriends.http;

public class UrlConfigs {

    /**
     * The endpoints below mix the /api and /apiNew prefixes, so keep each constant's prefix
     * exactly as it is when editing.
     */
    public static final String LOGIN_URL = "/apiNew/accountLogin";

    public static final String REG_URL = "/apiNew/register";

    public static final String UPLOAD_HEAD_URL = "/api/my/uploadAvatar";

    public static final String FORGET_URL = "/apiNew/forgetPwd";

    public static final String HOME_BANNER_URL = "/apiNew/getCarousels";

    public static final String GET_USER_LIST_URL = "/apiNew/search";

    public static final String ALL_READ_URL = "/apiNew/notice/setAllRead";

    public static final String SAVE_PHOTO_URL = "/apiNew/my/photoSave";

    public static final String USER_INFO_URL = "/apiNew/my/getInfo";

    public static final String REG_XIEYI = "/api/getUserAgreement";

    /**
     * FORGET_CODE_URL, REG_CODE and SEND_REAL_CODE_URL all hold the same /apiNew/sendVerify path,
     * so the path alone does not tell these three requests apart, and changing one constant leaves
     * the others untouched.
     */
    public static final String FORGET_CODE_URL = "/apiNew/sendVerify";

    public static final String REG_CODE = "/apiNew/sendVerify";

    public static final String SEND_REAL_CODE_URL = "/apiNew/sendVerify";

    public static final String MY_PHOTO_URL = "/apiNew/my/getPhoto";

    public static final String AuthCertificate_URL = "/api/my/getAuthCertificate";

    public static final String FEED_BACK_URL = "/api/my/feedbackSave";

    public static final String MATE_LIST_URL = "/apiNew/my/mateList";

    public static final String GET_CERTIFY_INFO_URL = "/api/my/getCertifyInfo";

    /**
     * Differs from GET_CERTIFY_INFO_URL only by the /apiNew prefix instead of /api, so the two
     * constants name different paths despite the shared getCertifyInfo ending.
     */
    public static final String GET_CERTIFY_URL = "/apiNew/my/getCertifyInfo";

    public static final String PINGTAI_JIESHAO_URL = "/api/my/getIntroduction"; //平台介绍

    public static final String SHIYONG_SHUOMING = "/api/my/getUseInstruction";

    public static final String ATTENTION_LIST_URL = "/apiNew/my/attentionList";

    /**
     * Uses delAttention, pairing with the addAttention path in ADD_ATTENTION_URl further down.
     */
    public static final String CANCEL_ATTENTION_URL = "/apiNew/user/delAttention";

    public static final String GET_WISHES_URL = "/api/getWishesImg";

    public static final String BENREN_XQ_URL="/apiNew/my/certifySave";

    public static final String CERIFY_SAVE_URL="/apiNew/my/otherCertifySave";

    public static final String GET_MATE_URL = "/apiNew/notice/list";

    /**
     * REFAUSE_URL and AGGREE_URL differ only in their last segment, refuseMate versus agreeMate,
     * under /apiNew/user.
     */
    public static final String REFAUSE_URL = "/apiNew/user/refuseMate";

    public static final String AGGREE_URL = "/apiNew/user/agreeMate";

    public static final String GET_MSG_NUMBER_URL = "/apiNew/notice/getStatistics";

    public static final String START_APP_URL = "/api/app/statistics";

    public static final String UPDATE_PWD = "/api/my/editPwd";

    public static final String GET_PHOTOADS_URL = "/api/my/getPhotoInfo";

    public static final String ZHUFU_LIST = "/api/wishes/getWishesList";

    public static final String DASHANG_PRICE = "/api/wishes/getPrices";

    public static final String GET_CITY_URL = "/apiNew/getAllCity";

    public static final String FABU_TOPIC_URL = "/apiNew/news/getTopics";

    public static final String GET_TOPIC_NEWS_LIST = "/apiNew/news/list";

    public static final String FABU_URL = "/apiNew/news/save";

    public static final String TOPIC_LIST_URL = "/apiNew/news/getTopicRanking";

    public static final String DE_DETAIL_URL = "/apiNew/news/detail";

    public static final String DELETE_DT_URL = "/apiNew/news/delete";

    public static final String ADD_COMMENT_URL = "/apiNew/news/addCmt";

    public static final String ADD_REPLY_URL = "/apiNew/news/addReply";

    /**
     * ADD_LIKE_URL and DELETE_LIKC_URL form an addLike and delLike pair under /apiNew/news.
     */
    public static final String ADD_LIKE_URL = "/apiNew/news/addLike";

    public static final String DELETE_LIKC_URL = "/apiNew/news/delLike";

    public static final String COMMENT_LIST_URL = "/apiNew/news/cmtList";

    public static final String MSG_LIST_URL = "/api/notice/getNoticeList";

    public static final String MESSAGE_DETAIL_URL = "/apiNew/notice/detail";

    public static final String ADD_ATTENTION_URl = "/apiNew/user/addAttention";

    public static final String GET_SYSTEM_URL = "/api/notice/getSysNoticeList";

    public static final String DELETE_MSG_URl = "/apiNew/notice/delete";

    public static final String GET_ADS_URL = "/apiNew/getAds";

    public static final String PINGBI_URL = "/apiNew/user/addBlack";

    public static final String  GET_MY_BLACKLIST = "/apiNew/my/blackList";

    public static final String SEND_NOTICE_URL = "/apiNew/user/sendMate";

    public static final String GET_PERSONAL_TAGS = "/apiNew/my/getLabelData";

    /**
     * Same /apiNew/search value as GET_USER_LIST_URL, so the two constants are interchangeable at
     * the path level.
     */
    public static final String GET_USERLIST_BY_ID = "/apiNew/search";

    public static final String GET_USER_DT_URL = "/apiNew/my/getNews";

    public static final String JUBAO_URL = "/apiNew/user/addReport";

    public static final String SAVE_SEX_URL = "/apiNew/my/sexSave";

    /**
     * The three upload paths are uploadOneImage, uploadManyImage and uploadOneVideo, all under
     * /apiNew.
     */
    public static final String UPLOAD_IMAGE_URL = "/apiNew/uploadOneImage";

    public static final String UPLOAD_MANEY_IMAGE = "/apiNew/uploadManyImage";

    public static final String UPLOAD_ONE_VIDEO = "/apiNew/uploadOneVideo";

    public static final String ADD_WISHES_URL = "/api/wishes/addWishes";

    public static final String UPDATE_PERSONAL = "/apiNew/my/editContact";

    public static final String PHONE_LOGIN_URL = "/apiNew/phoneLogin";

    public static final String SAVE_HEAD_PHOTO = "/apiNew/my/avatarSave";

    public static final String EDIT_PERSONAL_URL = "/apiNew/my/infoSave";

    public static final String ZHIDING_URL  = "/apiNew/news/setTop";

    public static final String SET_COMMENT_STATUS  = "/apiNew/news/setCmtEnable";


    public static final String EXIT_URL = "/apiNew/my/logout";

    public static final String GET_GRADE_URL = "/apiNew/my/getGrade";

    public static final String GET_VIP_SERVICE_URL = "/apiNew/my/getGradeService";

    public static final String BUY_VIP_URL = "/apiNew/my/addGrade";

    /**
     * Uses delBlack, the pair of the addBlack path held by PINGBI_URL.
     */
    public static final String CANCEL_PINGBI_URL ="/apiNew/user/delBlack";

}
