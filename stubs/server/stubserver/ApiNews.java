/*
 * Part of the replacement server: topics and posts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiNews {

    private ApiNews() {
    }

    static List<Map<String, Object>> topics(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> topic : store.topics) {
            int likes = 0;
            for (Map<String, Object> post : store.posts) {
                if (("," + post.get("news_topic_ids") + ",").contains("," + topic.get("topic_id") + ",")) {
                    likes += Views.likeCount(store, post.get("news_id"));
                }
            }
            Map<String, Object> view = new LinkedHashMap<>(topic);
            view.put("topic_like_counts", String.valueOf(likes));
            list.add(view);
        }
        return list;
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/news/getTopics", req -> {
            ApiAccount.auth(store, req);
            return topics(store);
        });
        // topics by the likes of their posts, most first
        server.on("/apiNew/news/getTopicRanking", req -> {
            ApiAccount.auth(store, req);
            List<Map<String, Object>> ranked = topics(store);
            ranked.sort((a, b) -> Integer.parseInt((String) b.get("topic_like_counts")) - Integer.parseInt((String) a.get("topic_like_counts")));
            return ranked;
        });
        // type 1: posts of followed users; 2: recommended; 3: a topic's posts, new or hot;
        // 4: a topic's posts by sex, age and place. Newest first, pinned posts on top.
        server.on("/apiNew/news/list", req -> {
            Store.User me = ApiAccount.auth(store, req);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> newest = new ArrayList<>(store.posts);
            Collections.reverse(newest);
            for (Map<String, Object> post : newest) {
                Store.User author = store.users.get(post.get("news_user_id"));
                if (store.blocks.contains(me.id() + ":" + author.id()) || store.blocks.contains(author.id() + ":" + me.id())) {
                    continue;
                }
                String type = req.get("type");
                String topic = req.get("news_topic_ids");
                if ("1".equals(type) && !store.follows.contains(me.id() + ":" + author.id())) {
                    continue;
                }
                if (("3".equals(type) || "4".equals(type)) && !topic.isEmpty()
                        && !("," + post.get("news_topic_ids") + ",").contains("," + topic + ",")) {
                    continue;
                }
                if ("4".equals(type) && !req.get("sex").isEmpty() && !req.get("sex").equals(author.get("sex"))) {
                    continue;
                }
                list.add(Views.news(store, post, me));
            }
            if ("hot".equals(req.get("order_type")) || "2".equals(req.get("order_type"))) {
                list.sort((a, b) -> Integer.parseInt((String) b.get("news_like_counts")) - Integer.parseInt((String) a.get("news_like_counts")));
            }
            list.sort((a, b) -> "1".equals(b.get("news_top")) && !"1".equals(a.get("news_top")) ? 1
                    : "1".equals(a.get("news_top")) && !"1".equals(b.get("news_top")) ? -1 : 0);
            return Views.page(list, req.getInt("page", 1), req.getInt("limit", 10));
        });
        // type "1" the user's own posts, else another user's
        server.on("/apiNew/my/getNews", req -> {
            Store.User me = ApiAccount.auth(store, req);
            String userId = "1".equals(req.get("type")) ? me.id() : req.get("other_user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.posts.size() - 1; i >= 0; i--) {
                if (userId.equals(store.posts.get(i).get("news_user_id"))) {
                    list.add(Views.news(store, store.posts.get(i), me));
                }
            }
            return Views.page(list, req.getInt("page", 1), req.getInt("limit", 10));
        });
    }
}
