/*
 * Part of the replacement server: how its state looks in the JSON the app parses (UserBean,
 * TopicNewsBean and the like), with the fields that depend on who asks.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Views {

    private Views() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Whole years since a "yyyy-MM-dd" birth date, "" without one. */
    static String age(String birthDate) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate));
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return String.valueOf(years);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** How long ago a time in milliseconds was, as a short text: 刚刚, 3小时前, 2天前. */
    static String since(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        return minutes < 60 ? "刚刚" : minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }

    /** The profile fields that are filled, as the tags of a user page. */
    static List<String> filled(Store.User user, String... fields) {
        List<String> tags = new ArrayList<>();
        for (String field : fields) {
            if (!user.get(field).isEmpty()) {
                tags.add(user.get(field));
            }
        }
        return tags;
    }

    /** A user as someone else (or the user) sees it. */
    static Map<String, Object> user(Store store, Store.User user, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>(user.info);
        view.put("age", age(user.get("birth_date")));
        view.put("user_status", since(user.lastLogin));
        view.put("is_online", store.tokens.containsValue(user.id()) ? "1" : "0");
        view.put("basic_info", filled(user, "height", "weight", "degree", "job", "live_area", "marriage"));
        view.put("mate_info", filled(user, "age_range", "height_range", "m_degree", "salary_range", "m_live_area", "m_marriage", "m_house"));
        int filled = 0;
        for (String field : ApiUsers.PROFILE_FIELDS) {
            filled += user.get(field).isEmpty() ? 0 : 1;
        }
        view.put("finish_rate", filled * 100 / ApiUsers.PROFILE_FIELDS.length + "%");
        view.put("is_attention", store.follows.contains(viewer.id() + ":" + user.id()) ? "1" : "0");
        int news = 0;
        for (Map<String, Object> post : store.posts) {
            if (user.id().equals(post.get("news_user_id"))) {
                news++;
            }
        }
        view.put("news_counts", String.valueOf(news));
        int certified = "1".equals(user.get("is_certify")) ? 1 : 0;
        for (int i = 2; i < ApiCertify.KINDS.length; i++) {
            certified += "1".equals(user.get(ApiCertify.KINDS[i] + "_status")) ? 1 : 0;
        }
        view.put("cer_counts", String.valueOf(certified));
        view.put("my_day_left_mate_counts", String.valueOf(ApiSocial.matesLeftToday(store, viewer)));
        Map<String, Object> mate = ApiSocial.mate(store, viewer, user);
        String status = mate == null ? "" : (String) mate.get("notice_mate_status");
        view.put("is_friend", "2".equals(status) ? "1" : "0");
        view.put("is_mate_sender", mate == null ? "0" : viewer.id().equals(mate.get("from_user_id")) ? "1" : "2");
        view.put("is_mate_agree", "2".equals(status) ? "1" : "3".equals(status) ? "2" : "0");
        view.put("mate_user_id", user.id());
        return view;
    }

    static List<Map<String, Object>> users(Store store, List<Store.User> users, Store.User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User user : users) {
            list.add(user(store, user, viewer));
        }
        return list;
    }

    static int likeCount(Store store, Object newsId) {
        int n = 0;
        for (String like : store.likes) {
            if (like.endsWith(":" + newsId)) {
                n++;
            }
        }
        return n;
    }

    static String topicNames(Store store, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            for (Map<String, Object> topic : store.topics) {
                if (id.equals(topic.get("topic_id"))) {
                    names.append(names.length() > 0 ? "," : "").append(topic.get("topic_name"));
                }
            }
        }
        return names.toString();
    }

    /** A post in a list, as TopicNewsBean. */
    static Map<String, Object> news(Store store, Map<String, Object> post, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>(post);
        Store.User author = store.users.get(post.get("news_user_id"));
        view.put("user_id", author.id());
        view.put("code", author.get("code"));
        view.put("avatar", author.get("avatar"));
        view.put("real_name", author.get("real_name"));
        view.put("birth_date", author.get("birth_date"));
        view.put("age", age(author.get("birth_date")));
        view.put("is_like", store.likes.contains(viewer.id() + ":" + post.get("news_id")) ? "1" : "0");
        view.put("news_like_counts", String.valueOf(likeCount(store, post.get("news_id"))));
        view.put("news_topic_names", topicNames(store, String.valueOf(post.get("news_topic_ids"))));
        view.put("news_recommend_top", post.get("news_top"));
        return view;
    }

    /** One page (1-based) of a list, limit items long. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
