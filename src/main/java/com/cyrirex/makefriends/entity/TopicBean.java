/*
 * Holds a topic's id, its name and the like count for its posts, all as strings. Nothing here
 * parses them.
 */
package com.cyrirex.makefriends.entity;

/**
 * A topic of posts and how many likes its posts have.
 */
public class TopicBean {
    private String topic_id;
    private String topic_name;
    /**
     * Kept as a string, so any sorting or adding needs parsing first. Compared as strings, "9"
     * sorts after "10".
     */
    private String topic_like_counts;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_like_counts() {
        return topic_like_counts;
    }

    public void setTopic_like_counts(String topic_like_counts) {
        this.topic_like_counts = topic_like_counts;
    }
}
