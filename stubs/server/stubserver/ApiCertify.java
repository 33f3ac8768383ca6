/*
 * Part of the replacement server: certifications. Real name (certify type 1 the user, 2 father,
 * 3 mother, 4 friend, checked by the real-name code) and the picture ones by cer_type (2 WeChat
 * friends, 3 degree, 4 house, 5 car, 6 job, 7 income), whose status is -1 none, 0 in review, 1
 * passed, 2 refused.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApiCertify {

    static final String[] KINDS = {null, null, "friend_cer", "degree_cer", "house_cer", "car_cer", "job_cer", "income_cer"};

    private ApiCertify() {
    }

    static Map<String, Object> cer(Store.User user, String kind) {
        Map<String, Object> cer = new LinkedHashMap<>();
        cer.put("cer_status", user.info.containsKey(kind + "_status") ? user.get(kind + "_status") : "-1");
        cer.put("cer_img", user.get(kind + "_img"));
        return cer;
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/my/getCertifyInfo", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"real_name", "id_card_num", "p_real_name", "p_id_card_num", "contact_phone", "wechat_num"}) {
                info.put(key, me.get(key));
            }
            info.put("certify_type", me.get("certify_type").isEmpty() ? "0" : me.get("certify_type"));
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("certify_info", info);
            for (int i = 2; i < KINDS.length; i++) {
                all.put(KINDS[i], cer(me, KINDS[i]));
            }
            return all;
        });
        server.on("/apiNew/my/certifySave", req -> {
            Store.User me = ApiAccount.auth(store, req);
            if (req.get("real_name").isEmpty() || req.get("id_card_num").length() != 18) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "请填写正确的姓名和身份证号");
            }
            if (!store.useCode(req.get("phone"), "3", req.get("verify_code"))) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "验证码错误");
            }
            String[] names = {"", "本人", "父亲", "母亲", "亲朋好友"};
            int type = req.getInt("certify_type", 1);
            for (String key : new String[]{"real_name", "id_card_num", "wechat_num", "p_real_name", "p_id_card_num", "certify_type"}) {
                me.info.put(key, req.get(key));
            }
            me.info.put("contact_phone", req.get("phone"));
            me.info.put("certify_type_name", names[Math.max(1, Math.min(4, type))]);
            me.info.put("is_certify", "1");
            return new KpServer.Message("认证成功", null);
        });
        server.on("/apiNew/my/otherCertifySave", req -> {
            Store.User me = ApiAccount.auth(store, req);
            int type = req.getInt("cer_type", 0);
            if (type < 2 || type >= KINDS.length || req.get("cer_img").isEmpty()) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "请上传认证图片");
            }
            me.info.put(KINDS[type] + "_status", "0");
            me.info.put(KINDS[type] + "_img", req.get("cer_img"));
            return new KpServer.Message("提交成功，请等待审核", null);
        });
    }
}
