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

    static Map<String, Object> find(Store store, String newsId) {
        for (Map<String, Object> post : store.posts) {
            if (newsId.equals(post.get("news_id"))) {
                return post;
            }
        }
        return null;
    }

    private static Map<String, Object> post(Store store, KpServer.Request req) throws KpServer.ApiError {
        ApiAccount.auth(store, req);
        Map<String, Object> post = find(store, req.get("news_id"));
        if (post == null) {
            throw new KpServer.ApiError(ApiAccount.FAIL, "动态不存在");
        }
        return post;
    }

    /** A post its owner changes; anyone else is refused. */
    private static Map<String, Object> own(Store store, KpServer.Request req) throws KpServer.ApiError {
        Map<String, Object> post = post(store, req);
        if (!ApiAccount.auth(store, req).id().equals(post.get("news_user_id"))) {
            throw new KpServer.ApiError(ApiAccount.FAIL, "只能操作自己的动态");
        }
        return post;
    }

    static List<Map<String, Object>> commentsOf(Store store, Map<String, Object> post) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : store.comments) {
            if (post.get("news_id").equals(comment.get("cmt_news_id"))) {
                list.add(comment);
            }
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
                String place = req.get("news_place").replace("市", "");
                if ("4".equals(type) && (!req.get("age_range").isEmpty() && !ApiUsers.inRange(Views.age(author.get("birth_date")), req.get("age_range"))
                        || ApiUsers.given(place) && !String.valueOf(post.get("news_place")).contains(place))) {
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
        // new post or, with a news_id, the owner's edit of one
        server.on("/apiNew/news/save", req -> {
            Store.User me = ApiAccount.auth(store, req);
            if (req.get("news_content").isEmpty() && req.get("news_paths").isEmpty()) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "请输入内容");
            }
            Map<String, Object> post = req.get("news_id").isEmpty() ? null : find(store, req.get("news_id"));
            if (post == null) {
                post = new LinkedHashMap<>();
                post.put("news_id", store.newId());
                post.put("news_user_id", me.id());
                post.put("news_ctime", Views.now());
                post.put("news_top", "0");
                post.put("news_status", "1");
                store.posts.add(post);
            } else if (!me.id().equals(post.get("news_user_id"))) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "只能修改自己的动态");
            }
            for (String key : new String[]{"news_type", "news_topic_ids", "news_paths", "news_place", "news_cmt_enable", "news_content", "news_title"}) {
                post.put(key, req.get(key));
            }
            String[] paths = req.get("news_paths").split(",");
            post.put("news_thumbnail", "2".equals(req.get("news_type")) ? req.get("news_screenshot") : paths[0]);
            post.put("news_thumbnail_w", "300");
            post.put("news_thumbnail_h", "400");
            return new KpServer.Message("发布成功", null);
        });
        server.on("/apiNew/news/detail", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> post = post(store, req);
            Store.User author = store.users.get(post.get("news_user_id"));
            Map<String, Object> info = new LinkedHashMap<>(post);
            info.put("news_like_counts", String.valueOf(Views.likeCount(store, post.get("news_id"))));
            info.put("news_cmt_counts", String.valueOf(commentsOf(store, post).size()));
            info.put("news_topic_names", Views.topicNames(store, String.valueOf(post.get("news_topic_ids"))));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("news_info", info);
            detail.put("is_like", store.likes.contains(me.id() + ":" + post.get("news_id")) ? "1" : "0");
            detail.put("is_owner", me == author ? "1" : "0");
            detail.put("is_attention", store.follows.contains(me.id() + ":" + author.id()) ? "1" : "0");
            detail.put("author_info", Views.user(store, author, me));
            return detail;
        });
        server.on("/apiNew/news/delete", req -> {
            Map<String, Object> post = own(store, req);
            store.posts.remove(post);
            return new KpServer.Message("删除成功", null);
        });
        // pinning puts a post on top of the lists; a second pin takes it off
        server.on("/apiNew/news/setTop", req -> {
            Map<String, Object> post = own(store, req);
            post.put("news_top", "1".equals(post.get("news_top")) ? "0" : "1");
            return new KpServer.Message("1".equals(post.get("news_top")) ? "置顶成功" : "已取消置顶", null);
        });
        server.on("/apiNew/news/setCmtEnable", req -> {
            Map<String, Object> post = own(store, req);
            post.put("news_cmt_enable", req.get("news_cmt_enable"));
            return new KpServer.Message("设置成功", null);
        });
        server.on("/apiNew/news/addLike", req -> {
            Store.User me = ApiAccount.auth(store, req);
            if (!store.likes.add(me.id() + ":" + post(store, req).get("news_id"))) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "已经点过赞了");
            }
            return new KpServer.Message("点赞成功", null);
        });
        server.on("/apiNew/news/delLike", req -> {
            Store.User me = ApiAccount.auth(store, req);
            store.likes.remove(me.id() + ":" + post(store, req).get("news_id"));
            return new KpServer.Message("已取消点赞", null);
        });
        server.on("/apiNew/news/addCmt", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> post = find(store, req.get("cmt_news_id"));
            if (post == null) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "动态不存在");
            }
            if ("0".equals(post.get("news_cmt_enable"))) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "该动态已关闭评论");
            }
            if (req.get("cmt_content").isEmpty()) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "请输入评论内容");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("cmt_id", store.newId());
            comment.put("cmt_news_id", post.get("news_id"));
            comment.put("user_id", me.id());
            comment.put("cmt_content", req.get("cmt_content"));
            comment.put("add_time", Views.now());
            comment.put("replies", new ArrayList<Map<String, Object>>());
            store.comments.add(comment);
            return new KpServer.Message("评论成功", null);
        });
        server.on("/apiNew/news/addReply", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> comment = null;
            for (Map<String, Object> c : store.comments) {
                if (req.get("reply_cmt_id").equals(c.get("cmt_id"))) {
                    comment = c;
                }
            }
            if (comment == null || req.get("reply_content").isEmpty()) {
                throw new KpServer.ApiError(ApiAccount.FAIL, comment == null ? "评论不存在" : "请输入回复内容");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("from_user_id", me.id());
            reply.put("reply_cmt_id", comment.get("cmt_id"));
            reply.put("reply_content", req.get("reply_content"));
            reply.put("reply_ctime", Views.now());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> replies = (List<Map<String, Object>>) comment.get("replies");
            replies.add(reply);
            return new KpServer.Message("回复成功", null);
        });
        // comments oldest first, each with its writer and the replies to it
        server.on("/apiNew/news/cmtList", req -> {
            Store.User me = ApiAccount.auth(store, req);
            Map<String, Object> post = find(store, req.get("cmt_news_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : post == null ? new ArrayList<Map<String, Object>>() : commentsOf(store, post)) {
                Store.User writer = store.users.get(comment.get("user_id"));
                Map<String, Object> view = new LinkedHashMap<>(Views.user(store, writer, me));
                view.putAll(comment);
                List<Map<String, Object>> replies = new ArrayList<>();
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> kept = (List<Map<String, Object>>) comment.get("replies");
                for (Map<String, Object> reply : kept) {
                    Store.User from = store.users.get(reply.get("from_user_id"));
                    Map<String, Object> r = new LinkedHashMap<>(reply);
                    r.put("from_avatar", from.get("avatar"));
                    r.put("from_code", from.get("code"));
                    r.put("from_real_name", from.get("real_name"));
                    r.put("from_job", from.get("job"));
                    r.put("from_birth_date", from.get("birth_date"));
                    r.put("from_age", Views.age(from.get("birth_date")));
                    replies.add(r);
                }
                view.remove("replies");
                view.put("news_reply", replies);
                list.add(view);
            }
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
