/*
 * Part of the replacement server: accounts. Verification codes (the SMS gateway prints them to
 * the server's log), registration, password and one-tap login, password reset, the sex chosen
 * after the first login, and log-out.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ApiAccount {

    static final int FAIL = 1;
    static final int BAD_TOKEN = 400;
    /** What the one-tap sign-in stand-in puts before the device's number in its token. */
    static final String ONE_TAP_PREFIX = "jverify:";

    private ApiAccount() {
    }

    static boolean isMobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** The user a request's token belongs to; 400 when there is none. */
    static Store.User auth(Store store, KpServer.Request req) throws KpServer.ApiError {
        String id = store.tokens.get(req.get("token"));
        if (id == null) {
            throw new KpServer.ApiError(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return store.users.get(id);
    }

    private static Map<String, Object> login(Store store, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        user.lastLogin = System.currentTimeMillis();
        data.put("token", store.newToken(user));
        data.put("user_id", user.id());
        data.put("sex", user.get("sex"));
        return data;
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/sendVerify", req -> {
            String phone = req.get("phone");
            String type = req.get("verify_type");
            if (!isMobile(phone)) {
                throw new KpServer.ApiError(FAIL, "手机号格式不正确");
            }
            if ("1".equals(type) && store.userByPhone(phone) != null) {
                throw new KpServer.ApiError(FAIL, "该手机号已注册");
            }
            if ("2".equals(type) && store.userByPhone(phone) == null) {
                throw new KpServer.ApiError(FAIL, "该手机号未注册");
            }
            if ("3".equals(type)) {
                auth(store, req);
            }
            store.newCode(phone, type);
            return new KpServer.Message("验证码已发送", null);
        });
        server.on("/apiNew/register", req -> {
            String phone = req.get("phone");
            if (!isMobile(phone)) {
                throw new KpServer.ApiError(FAIL, "手机号格式不正确");
            }
            if (store.userByPhone(phone) != null) {
                throw new KpServer.ApiError(FAIL, "该手机号已注册");
            }
            if (req.get("pass_word").isEmpty()) {
                throw new KpServer.ApiError(FAIL, "请输入密码");
            }
            if (!store.useCode(phone, "1", req.get("verify_code"))) {
                throw new KpServer.ApiError(FAIL, "验证码错误");
            }
            return new KpServer.Message("注册成功", login(store, store.newUser(phone, req.get("pass_word"))));
        });
        server.on("/apiNew/accountLogin", req -> {
            Store.User user = store.userByPhone(req.get("phone"));
            if (user == null || !user.password.equals(req.get("pass_word"))) {
                throw new KpServer.ApiError(FAIL, "账号或密码错误");
            }
            return login(store, user);
        });
        server.on("/apiNew/phoneLogin", req -> {
            String token = req.get("j_login_token");
            String phone = token.startsWith(ONE_TAP_PREFIX) ? token.substring(ONE_TAP_PREFIX.length()) : "";
            if (!isMobile(phone)) {
                throw new KpServer.ApiError(FAIL, "一键登录认证失败");
            }
            Store.User user = store.userByPhone(phone);
            return login(store, user != null ? user : store.newUser(phone, ""));
        });
        server.on("/apiNew/forgetPwd", req -> {
            Store.User user = store.userByPhone(req.get("phone"));
            if (user == null) {
                throw new KpServer.ApiError(FAIL, "该手机号未注册");
            }
            if (req.get("pass_word").isEmpty()) {
                throw new KpServer.ApiError(FAIL, "请输入新密码");
            }
            if (!store.useCode(req.get("phone"), "2", req.get("verify_code"))) {
                throw new KpServer.ApiError(FAIL, "验证码错误");
            }
            user.password = req.get("pass_word");
            return new KpServer.Message("密码已重置", null);
        });
        server.on("/apiNew/my/sexSave", req -> {
            Store.User user = auth(store, req);
            if (!"男".equals(req.get("sex")) && !"女".equals(req.get("sex"))) {
                throw new KpServer.ApiError(FAIL, "请选择性别");
            }
            user.info.put("sex", req.get("sex"));
            return new KpServer.Message("保存成功", null);
        });
        // the account's phone and old password must match
        server.on("/api/my/editPwd", req -> {
            Store.User user = auth(store, req);
            if (!user.get("phone").equals(req.get("phone")) || !user.password.equals(req.get("old_pwd"))) {
                throw new KpServer.ApiError(FAIL, "手机号或原密码错误");
            }
            if (req.get("new_pwd").isEmpty()) {
                throw new KpServer.ApiError(FAIL, "请输入新密码");
            }
            user.password = req.get("new_pwd");
            return new KpServer.Message("密码修改成功", null);
        });
        // the contact phone (checked by the real-name code sent to it) and WeChat id
        server.on("/apiNew/my/editContact", req -> {
            Store.User user = auth(store, req);
            if (!store.useCode(req.get("phone"), "3", req.get("verify_code"))) {
                throw new KpServer.ApiError(FAIL, "验证码错误");
            }
            user.info.put("contact_phone", req.get("phone"));
            user.info.put("wechat_num", req.get("wechat_num"));
            return new KpServer.Message("修改成功", null);
        });
        server.on("/api/my/feedbackSave", req -> {
            Store.User user = auth(store, req);
            if (req.get("content").isEmpty()) {
                throw new KpServer.ApiError(FAIL, "请输入反馈内容");
            }
            store.feedback.add(user.id() + ": " + req.get("content"));
            return new KpServer.Message("感谢您的反馈", null);
        });
        server.on("/apiNew/my/logout", req -> {
            auth(store, req);
            store.tokens.remove(req.get("token"));
            return new KpServer.Message("已退出登录", null);
        });
    }
}
