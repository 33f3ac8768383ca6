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

    /** The profile fields that KpService.editPersonalData sends: all that infoSave keeps. */
    static final String[] PROFILE_FIELDS = {"avatar", "sex", "birth_date", "height", "weight", "degree", "job", "job_type",
            "live_area", "house", "car", "marriage", "study_overseas", "birth_area", "want_child", "smoke", "drink",
            "live_with_parents", "labels", "dad_job", "dad_job_type", "dad_job_state", "mom_job", "mom_job_type",
            "mom_job_state", "family_house", "age_range", "height_range", "m_degree", "salary_range", "m_house",
            "m_live_area", "m_birth_area", "m_marriage", "salary", "belief", "m_where", "family_env", "only_child"};

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month from which the next sign begins. */
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The star sign of a "yyyy-MM-dd" birth date, "" without one. */
    static String sign(String birthDate) {
        String[] parts = birthDate.split("-");
        if (parts.length != 3) {
            return "";
        }
        int month = Integer.parseInt(parts[1]);
        return SIGNS[Integer.parseInt(parts[2]) < SIGN_STARTS[month - 1] ? month - 1 : month];
    }

    /** The amounts of money in a text in yuan, 千 and 万 counted: "2千~5千元" gives 2000 and 5000. */
    private static List<Long> amounts(String text) {
        List<Long> list = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)(千|万)?").matcher(text);
        while (m.find()) {
            list.add(Long.parseLong(m.group(1)) * ("万".equals(m.group(2)) ? 10000 : "千".equals(m.group(2)) ? 1000 : 1));
        }
        return list;
    }

    /** Whether a monthly income bracket ("1万~2万元", "2千元以下") meets a wanted one ("5000~20000", "10万以上"). */
    static boolean incomeMeets(String income, String wanted) {
        List<Long> have = amounts(income);
        List<Long> want = amounts(wanted);
        if (have.isEmpty() || want.isEmpty()) {
            return false;
        }
        long haveLow = income.contains("以下") ? 0 : have.get(0);
        long haveHigh = income.contains("以上") ? Long.MAX_VALUE : have.get(have.size() - 1);
        long wantHigh = wanted.contains("以上") ? Long.MAX_VALUE : want.get(want.size() - 1);
        return haveHigh >= want.get(0) && haveLow <= wantHigh;
    }

    /** Whether a comma list of the profile shares an entry with a wanted comma list. */
    private static boolean anyOf(String have, String wanted) {
        for (String one : wanted.split(",")) {
            if (!one.isEmpty() && ("," + have + ",").contains("," + one + ",")) {
                return true;
            }
        }
        return false;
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

    static boolean given(String condition) {
        return !condition.isEmpty() && !"不限制".equals(condition) && !"全国".equals(condition);
    }

    /** Whether a number is in "low~high"; "60+" as the high end has no bound. */
    static boolean inRange(String value, String range) {
        String[] bounds = range.replaceAll("[^0-9~]", "").split("~");
        try {
            int v = Integer.parseInt(value.replaceAll("[^0-9]", ""));
            return v >= Integer.parseInt(bounds[0]) && (bounds.length < 2 || range.contains("+") || v <= Integer.parseInt(bounds[1]));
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
        if (given(req.get("salary_range")) && !incomeMeets(user.get("salary"), req.get("salary_range"))) {
            return false;
        }
        if (given(req.get("job_types")) && !anyOf(user.get("job_type"), req.get("job_types"))
                || given(req.get("labels")) && !anyOf(user.get("labels"), req.get("labels"))) {
            return false;
        }
        if (given(req.get("certify_type")) && !req.get("certify_type").equals(user.get("certify_type_name"))
                || given(req.get("constellation")) && !req.get("constellation").equals(sign(user.get("birth_date")))) {
            return false;
        }
        return !given(req.get("heigth_range")) || inRange(user.get("height"), req.get("heigth_range"));
    }

    static void register(KpServer server) {
        Store store = server.store;
        // home: the banners of a position and the users of the other sex, those of the city first
        server.on("/apiNew/getCarousels", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Store.User> here = new ArrayList<>();
            List<Store.User> elsewhere = new ArrayList<>();
            for (Store.User user : visible(store, me)) {
                if (!user.get("sex").isEmpty() && !user.get("sex").equals(me.get("sex"))) {
                    (user.get("live_area").contains(req.get("location_city")) ? here : elsewhere).add(user);
                }
            }
            here.addAll(elsewhere);
            Map<String, Object> home = new HashMap<>();
            home.put("ads", ApiContent.adsAt(store, req.get("position")));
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
            for (String field : PROFILE_FIELDS) {
                if (req.params.containsKey(field)) {
                    me.info.put(field, req.get(field));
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
