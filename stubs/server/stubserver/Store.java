/*
 * Part of the replacement server: its in-memory state. Accounts with their profiles, login
 * tokens, verification codes, and the seed data no endpoint creates (ads).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {

    private final KpServer server;
    private final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Map<String, Object>> ads = new ArrayList<>();
    final List<Map<String, Object>> topics = new ArrayList<>();
    /** Posts, newest last; each has the fields of NewsInfoBean. */
    final List<Map<String, Object>> posts = new ArrayList<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    /** "userId:newsId" of every like. */
    final Set<String> likes = new HashSet<>();
    /** "from:to" pairs: who follows whom, and who blocked whom. */
    final Set<String> follows = new LinkedHashSet<>();
    final Set<String> blocks = new LinkedHashSet<>();
    /** Notices: system messages (type "sys") and match requests (type "mate"). */
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 1;

    Store(KpServer server) {
        this.server = server;
        seedAds();
        String[] names = {"旅行", "美食", "健身", "摄影", "读书"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("topic_id", String.valueOf(i + 1));
            topic.put("topic_name", names[i]);
            topics.add(topic);
        }
    }

    /** A new id for a post, comment or notice. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** One account: the fields UserBean reads, by their JSON names. */
    public static class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        String password;
        /** When the account last logged in (registering logs in too), in milliseconds. */
        long lastLogin;

        String id() {
            return (String) info.get("user_id");
        }

        String get(String key) {
            Object value = info.get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    private void seedAds() {
        addAd("5", "", "splash", "2", "https://www.example.com/", "");
        addAd("1", "", "home_top", "3", "", "欢迎来到交友平台");
        addAd("6", "", "community", "3", "", "社区公约：真诚交友");
        addAd("7", "", "topic", "3", "", "旅行话题：分享你的旅途");
        ads.get(ads.size() - 1).put("topic_id", "1");
        addAd("4", "", "photos", "1", "", "");
        addAd("9", "", "wx_friends", "1", "", "");
        addAd("vip", "", "vip", "1", "", "");
    }

    /**
     * Adds an ad at a position (5 splash, 1 home, 6 recommended posts, 7 a topic's posts, 4 photos,
     * 9 WeChat-friends certification, "vip" the VIP page); the image is served by the server.
     */
    public void addAd(String position, String city, String image, String type, String url, String content) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("position", position);
        ad.put("location_city", city);
        ad.put("img", server.baseUrl() + "/img/" + image + ".png");
        ad.put("type", type);
        ad.put("url", url);
        ad.put("content", content);
        ads.add(ad);
    }

    /** Removes every ad at a position. */
    public void clearAds(String position) {
        ads.removeIf(ad -> position.equals(ad.get("position")));
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** An account as registration makes it, with its sex set; gives the user id. */
    public synchronized String addAccount(String phone, String password, String sex) {
        User user = newUser(phone, password);
        user.info.put("sex", sex);
        user.lastLogin = System.currentTimeMillis();
        return user.id();
    }

    /** The reports users made, each with who made it ("from"), whom ("user"), "img" and "content". */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** A picture post of an account in a topic, as publishing makes it; gives the post's id. */
    public synchronized String addPost(String userId, String topicId, String title, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("news_id", newId());
        post.put("news_user_id", userId);
        post.put("news_type", "1");
        post.put("news_topic_ids", topicId);
        post.put("news_title", title);
        post.put("news_content", content);
        post.put("news_paths", server.baseUrl() + "/img/post.png");
        post.put("news_thumbnail", server.baseUrl() + "/img/post.png");
        post.put("news_thumbnail_w", "300");
        post.put("news_thumbnail_h", "400");
        post.put("news_place", "");
        post.put("news_cmt_enable", "1");
        post.put("news_ctime", Views.now());
        post.put("news_top", "0");
        post.put("news_status", "1");
        posts.add(post);
        return (String) post.get("news_id");
    }

    /** The posts, oldest first, with the fields of NewsInfoBean. */
    public synchronized List<Map<String, Object>> posts() {
        return new ArrayList<>(posts);
    }

    /** The comments on a post, oldest first, with "user_id", "cmt_content" and their "replies". */
    public synchronized List<Map<String, Object>> commentsOn(String newsId) {
        return ApiNews.commentsOf(this, ApiNews.find(this, newsId));
    }

    /** The orders made, each with "what", "price", "pay_type" and "paid" ("0" until paid). */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** The feedback sent, as "userId: text". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Blocks one account for another, as the block button does. */
    public synchronized void block(String fromId, String toId) {
        blocks.add(fromId + ":" + toId);
    }

    /** Whether one account blocked another. */
    public synchronized boolean blocks(String fromId, String toId) {
        return blocks.contains(fromId + ":" + toId);
    }

    /** Whether one account follows another. */
    public synchronized boolean follows(String fromId, String toId) {
        return follows.contains(fromId + ":" + toId);
    }

    /** The match requests, each with "from_user_id", "to_user_id" and "notice_mate_status". */
    public synchronized List<Map<String, Object>> mates() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            if ("mate".equals(notice.get("kind"))) {
                list.add(notice);
            }
        }
        return list;
    }

    /** Whether an account likes a post. */
    public synchronized boolean likes(String userId, String newsId) {
        return likes.contains(userId + ":" + newsId);
    }

    /** A valid login token of an account, as a login gives. */
    public synchronized String tokenFor(String userId) {
        return newToken(users.get(userId));
    }

    /** Sets a field of an account's profile. */
    public synchronized void setField(String userId, String key, String value) {
        users.get(userId).info.put(key, value);
    }

    /** A field of an account's profile, "" when unset. */
    public synchronized String field(String userId, String key) {
        return users.get(userId).get(key);
    }

    /** Whether a login token is still valid. */
    public synchronized boolean tokenValid(String token) {
        return tokens.containsKey(token);
    }

    User newUser(String phone, String password) {
        User user = new User();
        String id = String.valueOf(users.size() + 1);
        user.info.put("user_id", id);
        user.info.put("code", String.valueOf(100000 + users.size() + 1));
        user.info.put("phone", phone);
        user.info.put("real_name", "用户" + phone.substring(phone.length() - 4));
        user.info.put("sex", "");
        user.info.put("grade", "1");
        user.password = password;
        users.put(id, user);
        ApiSocial.notice(this, "sys", null, user, "欢迎", "欢迎加入，完善资料可以更快找到有缘人");
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id());
        return token;
    }

    String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + type, code);
        server.print("SMS to " + phone + ": 您的验证码是 " + code);
        return code;
    }

    /** True once for the code last sent to the phone for this purpose. */
    boolean useCode(String phone, String type, String code) {
        String key = phone + ":" + type;
        if (code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The code the SMS gateway last sent to a phone for a purpose (1 register, 2 password, 3 real name). */
    public synchronized String lastCode(String phone, String type) {
        return codes.get(phone + ":" + type);
    }
}
