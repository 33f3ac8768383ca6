/*
 * Part of the replacement server: profiles, the home cards, search, follows, blocks and the
 * message counts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ApiUsers {

    private ApiUsers() {
    }

    /** Users the viewer may see: not the viewer, not blocked either way. */
    static List<Store.User> visible(Store store, Store.User viewer) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != viewer && !store.blocks.contains(viewer.id() + ":" + user.id())
                    && !store.blocks.contains(user.id() + ":" + viewer.id())) {
                list.add(user);
            }
        }
        return list;
    }

    private static boolean given(String condition) {
        return !condition.isEmpty() && !"不限制".equals(condition) && !"全国".equals(condition);
    }

    private static boolean inRange(String value, String range) {
        String[] bounds = range.replaceAll("[^0-9~]", "").split("~");
        try {
            int v = Integer.parseInt(value.replaceAll("[^0-9]", ""));
            return v >= Integer.parseInt(bounds[0]) && (bounds.length < 2 || v <= Integer.parseInt(bounds[1]));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean matches(Store.User user, KpServer.Request req) {
        for (String city : new String[]{req.get("location_city"), req.get("live_area")}) {
            if (given(city) && !user.get("live_area").contains(city.replace("市", ""))) {
                return false;
            }
        }
        for (String field : new String[]{"degree", "marriage", "house", "car", "belief", "family_env", "birth_area"}) {
            if (given(req.get(field)) && !req.get(field).equals(user.get(field))) {
                return false;
            }
        }
        if (given(req.get("birth_date_range")) && !inRange(Views.age(user.get("birth_date")), req.get("birth_date_range"))) {
            return false;
        }
        return !given(req.get("heigth_range")) || inRange(user.get("height"), req.get("heigth_range"));
    }

    static void register(KpServer server) {
        Store store = server.store;
        // home: the banners of a position and the users of the other sex, those of the city first
        server.on("/apiNew/getCarousels", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> ad : store.ads) {
                if (req.get("position").equals(ad.get("position"))) {
                    banners.add(ad);
                }
            }
            List<Store.User> here = new ArrayList<>();
            List<Store.User> elsewhere = new ArrayList<>();
            for (Store.User user : visible(store, me)) {
                if (!user.get("sex").isEmpty() && !user.get("sex").equals(me.get("sex"))) {
                    (user.get("live_area").contains(req.get("location_city")) ? here : elsewhere).add(user);
                }
            }
            here.addAll(elsewhere);
            Map<String, Object> home = new HashMap<>();
            home.put("ads", banners);
            home.put("users", Views.users(store, here, me));
            return home;
        });
        // type "1" is the user's own profile, anything else another user's
        server.on("/apiNew/my/getInfo", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Store.User user = "1".equals(req.get("type")) ? me : store.users.get(req.get("other_user_id"));
            if (user == null) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "用户不存在");
            }
            // seen from a request received, the request is read
            Map<String, Object> mate = ApiSocial.mate(store, me, user);
            if (mate != null && me.id().equals(mate.get("to_user_id")) && req.get("notice_mate_id").equals(mate.get("notice_id"))
                    && "0".equals(mate.get("notice_mate_status"))) {
                mate.put("notice_mate_status", "1");
            }
            return Views.user(store, user, me);
        });
        server.on("/apiNew/notice/getStatistics", req -> {
            Store.User me = ApiAccount.auth(store, req);
            int sys = 0;
            int toMe = 0;
            int mine = 0;
            for (Map<String, Object> notice : store.notices) {
                if (me.id().equals(notice.get("to_user_id"))) {
                    if ("sys".equals(notice.get("kind")) && "0".equals(notice.get("is_read"))) {
                        sys++;
                    } else if ("mate".equals(notice.get("kind")) && "0".equals(notice.get("notice_mate_status"))) {
                        toMe++;
                    }
                } else if (me.id().equals(notice.get("from_user_id")) && "1".equals(notice.get("sender_unread"))) {
                    mine++;
                }
            }
            Map<String, Object> counts = new HashMap<>();
            counts.put("sys_counts", String.valueOf(sys));
            counts.put("other_mate_counts", String.valueOf(toMe));
            counts.put("my_mate_counts", String.valueOf(mine));
            return counts;
        });
        server.on("/apiNew/my/getPhoto", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String url : me.get("imgs").split(",")) {
                if (!url.isEmpty()) {
                    Map<String, Object> image = new HashMap<>();
                    image.put("image_url", url);
                    image.put("img_url", url);
                    images.add(image);
                }
            }
            Map<String, Object> photos = new HashMap<>();
            photos.put("imgs", images);
            return photos;
        });
        server.on("/apiNew/my/getGrade", req -> {
            Map<String, Object> grade = new HashMap<>();
            grade.put("grade", ApiAccount.auth(store, req).get("grade"));
            return grade;
        });
        // a page of the profile: every field sent is kept, the token and page type aside
        server.on("/apiNew/my/infoSave", req -> {
            Store.User me = ApiAccount.auth(store, req);
            // sex, birth date and marriage, once set, only customer service changes (code 2)
            for (String fixed : new String[]{"sex", "birth_date", "marriage"}) {
                String now = me.get(fixed);
                if (req.params.containsKey(fixed) && !now.isEmpty() && !now.equals(req.get(fixed))) {
                    throw new KpServer.ApiError(2, "该项资料不可修改");
                }
            }
            for (Map.Entry<String, String> field : req.params.entrySet()) {
                if (!field.getKey().equals("token") && !field.getKey().equals("type")) {
                    me.info.put(field.getKey(), field.getValue());
                }
            }
            return new KpServer.Message("保存成功", null);
        });
        server.on("/apiNew/my/getLabelData", req -> {
            ApiAccount.auth(store, req);
            String[][] kinds = {{"个性特征", "外向", "内向", "理性", "感性", "幽默"}, {"兴趣爱好", "旅行", "美食", "健身", "摄影"},
                    {"工作学习生活", "工作狂", "爱学习", "朝九晚五"}};
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String[] kind : kinds) {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 1; i < kind.length; i++) {
                    Map<String, Object> tag = new HashMap<>();
                    tag.put("name", kind[i]);
                    tags.add(tag);
                }
                Map<String, Object> category = new HashMap<>();
                category.put("type", kind[0]);
                category.put("data", tags);
                labels.add(category);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("label_data", labels);
            return data;
        });
        // by KP code when one is given, else the visible users of the other sex that meet every
        // condition given ("" or "不限制" is no condition; ranges are "low~high")
        server.on("/apiNew/search", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Store.User> found = new ArrayList<>();
            for (Store.User user : visible(store, me)) {
                if (req.get("code").isEmpty() ? !user.get("sex").equals(me.get("sex")) && matches(user, req) : user.get("code").equals(req.get("code"))) {
                    found.add(user);
                }
            }
            return Views.users(store, Views.page(found, req.getInt("page", 1), req.getInt("limit", 10)), me);
        });
    }
}
