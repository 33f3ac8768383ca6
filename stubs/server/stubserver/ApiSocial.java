/*
 * Part of the replacement server: follows, blocks, match requests ("mate" notices, status 0 unread,
 * 1 read, 2 matched, 3 refused, three a day) and system notices.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiSocial {

    static final int MATES_A_DAY = 3;

    private ApiSocial() {
    }

    static Store.User other(Store store, KpServer.Request req, String field) throws KpServer.ApiError {
        Store.User user = store.users.get(req.get(field));
        if (user == null) {
            throw new KpServer.ApiError(ApiAccount.FAIL, "用户不存在");
        }
        return user;
    }

    /** The newest match request between two users either way, or null. */
    static Map<String, Object> mate(Store store, Store.User a, Store.User b) {
        Map<String, Object> found = null;
        for (Map<String, Object> notice : store.notices) {
            if ("mate".equals(notice.get("kind"))
                    && (a.id().equals(notice.get("from_user_id")) && b.id().equals(notice.get("to_user_id"))
                    || b.id().equals(notice.get("from_user_id")) && a.id().equals(notice.get("to_user_id")))) {
                found = notice;
            }
        }
        return found;
    }

    static int matesLeftToday(Store store, Store.User user) {
        int sent = 0;
        String today = Views.now().substring(0, 10);
        for (Map<String, Object> notice : store.notices) {
            if ("mate".equals(notice.get("kind")) && user.id().equals(notice.get("from_user_id"))
                    && String.valueOf(notice.get("send_time")).startsWith(today)) {
                sent++;
            }
        }
        return Math.max(0, MATES_A_DAY - sent);
    }

    static Map<String, Object> notice(Store store, String kind, Store.User from, Store.User to, String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        String id = store.newId();
        notice.put("notice_id", id);
        notice.put("notice_mate_id", id);
        notice.put("kind", kind);
        notice.put("from_user_id", from == null ? "" : from.id());
        notice.put("to_user_id", to.id());
        notice.put("title", title);
        notice.put("content", content);
        notice.put("send_time", Views.now());
        notice.put("create_time", Views.now());
        notice.put("is_read", "0");
        notice.put("notice_mate_status", "0");
        notice.put("sender_unread", "0");
        store.notices.add(notice);
        return notice;
    }

    /** A notice as the viewer's list shows it, with the other user's name, age and job. */
    static Map<String, Object> view(Store store, Map<String, Object> notice, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>(notice);
        String otherId = viewer.id().equals(notice.get("from_user_id")) ? (String) notice.get("to_user_id") : (String) notice.get("from_user_id");
        Store.User other = store.users.get(otherId);
        view.put("other_user_id", otherId);
        if (other != null) {
            view.put("real_name", other.get("real_name"));
            view.put("avatar", other.get("avatar"));
            view.put("job", other.get("job"));
            view.put("age", Views.age(other.get("birth_date")));
        }
        return view;
    }

    private static Map<String, Object> myNotice(Store store, KpServer.Request req, Store.User me, boolean asRecipient) throws KpServer.ApiError {
        for (Map<String, Object> notice : store.notices) {
            if ((req.get("notice_id") + req.get("notice_mate_id")).equals(notice.get("notice_id"))
                    && (me.id().equals(notice.get("to_user_id")) || !asRecipient && me.id().equals(notice.get("from_user_id")))) {
                return notice;
            }
        }
        throw new KpServer.ApiError(ApiAccount.FAIL, "消息不存在");
    }

    private static List<Map<String, Object>> usersPage(Store store, KpServer.Request req, Store.User me, String relation) {
        List<Store.User> users = new ArrayList<>();
        for (String pair : "follow".equals(relation) ? store.follows : store.blocks) {
            if (pair.startsWith(me.id() + ":")) {
                users.add(store.users.get(pair.substring(pair.indexOf(':') + 1)));
            }
        }
        Collections.reverse(users);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User user : users) {
            Map<String, Object> view = Views.user(store, user, me);
            view.put("follow".equals(relation) ? "attention_user_id" : "blk_other_user_id", user.id());
            list.add(view);
        }
        return Views.page(list, req.getInt("page", 1), req.getInt("limit", 10));
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/user/addAttention", req -> {
            Store.User me = ApiAccount.auth(store, req);
            store.follows.add(me.id() + ":" + other(store, req, "attention_user_id").id());
            return new KpServer.Message("关注成功", null);
        });
        server.on("/apiNew/user/delAttention", req -> {
            Store.User me = ApiAccount.auth(store, req);
            store.follows.remove(me.id() + ":" + other(store, req, "attention_user_id").id());
            return new KpServer.Message("已取消关注", null);
        });
        server.on("/apiNew/my/attentionList", req -> usersPage(store, req, ApiAccount.auth(store, req), "follow"));
        // a block also ends following either way
        server.on("/apiNew/user/addBlack", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Store.User other = other(store, req, "blk_other_user_id");
            store.blocks.add(me.id() + ":" + other.id());
            store.follows.remove(me.id() + ":" + other.id());
            store.follows.remove(other.id() + ":" + me.id());
            return new KpServer.Message("屏蔽成功", null);
        });
        server.on("/apiNew/user/delBlack", req -> {
            Store.User me = ApiAccount.auth(store, req);
            store.blocks.remove(me.id() + ":" + other(store, req, "blk_other_user_id").id());
            return new KpServer.Message("已取消屏蔽", null);
        });
        server.on("/apiNew/my/blackList", req -> usersPage(store, req, ApiAccount.auth(store, req), "block"));
        server.on("/apiNew/user/sendMate", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Store.User other = other(store, req, "mate_user_id");
            Map<String, Object> last = mate(store, me, other);
            if (last != null && !"3".equals(last.get("notice_mate_status"))) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "2".equals(last.get("notice_mate_status")) ? "已经匹配成功" : "已发送过匹配请求");
            }
            if (matesLeftToday(store, me) == 0) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "今日匹配次数已用完");
            }
            notice(store, "mate", me, other, "匹配请求", me.get("real_name") + "想和你匹配");
            return new KpServer.Message("匹配请求已发送", null);
        });
        server.on("/apiNew/user/agreeMate", req -> {
            Map<String, Object> notice = myNotice(store, req, ApiAccount.auth(store, req), true);
            notice.put("notice_mate_status", "2");
            notice.put("sender_unread", "1");
            return new KpServer.Message("匹配成功", null);
        });
        server.on("/apiNew/user/refuseMate", req -> {
            Map<String, Object> notice = myNotice(store, req, ApiAccount.auth(store, req), true);
            notice.put("notice_mate_status", "3");
            notice.put("sender_unread", "1");
            return new KpServer.Message("已拒绝", null);
        });
        // type 1: system notices; 2: requests received; 3: requests sent. Newest first.
        server.on("/apiNew/notice/list", req -> {
            Store.User me = ApiAccount.auth(store, req);
            String type = req.get("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.notices.size() - 1; i >= 0; i--) {
                Map<String, Object> notice = store.notices.get(i);
                boolean sys = "sys".equals(notice.get("kind"));
                boolean toMe = me.id().equals(notice.get("to_user_id"));
                if ("1".equals(type) ? sys && toMe : "2".equals(type) ? !sys && toMe : !sys && me.id().equals(notice.get("from_user_id"))) {
                    list.add(view(store, notice, me));
                }
            }
            if ("3".equals(type)) {
                for (Map<String, Object> notice : store.notices) {
                    if (me.id().equals(notice.get("from_user_id"))) {
                        notice.put("sender_unread", "0");
                    }
                }
            }
            return Views.page(list, req.getInt("page", 1), req.getInt("limit", 10));
        });
        // opening a notice reads it; a request received turns from unread to read
        server.on("/apiNew/notice/detail", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> notice = myNotice(store, req, me, false);
            if (me.id().equals(notice.get("to_user_id"))) {
                notice.put("is_read", "1");
                if ("0".equals(notice.get("notice_mate_status"))) {
                    notice.put("notice_mate_status", "1");
                }
            }
            return view(store, notice, me);
        });
        server.on("/apiNew/notice/delete", req -> {
            store.notices.remove(myNotice(store, req, ApiAccount.auth(store, req), false));
            return new KpServer.Message("删除成功", null);
        });
        // the users a request between succeeded with
        server.on("/apiNew/my/mateList", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notice : store.notices) {
                if ("2".equals(notice.get("notice_mate_status"))
                        && (me.id().equals(notice.get("from_user_id")) || me.id().equals(notice.get("to_user_id")))) {
                    String otherId = me.id().equals(notice.get("from_user_id")) ? (String) notice.get("to_user_id") : (String) notice.get("from_user_id");
                    list.add(Views.user(store, store.users.get(otherId), me));
                }
            }
            return Views.page(list, req.getInt("page", 1), req.getInt("limit", 10));
        });
    }
}
