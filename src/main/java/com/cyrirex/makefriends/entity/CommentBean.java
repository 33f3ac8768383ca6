/*
 * Holds one comment and a copy of its writer's profile fields (name, avatar, sex, age, job), so
 * the comment can be shown without fetching the writer. Every value, numeric-looking ones
 * included, is kept as a string, and the getters hand back the stored references.
 */
package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * A comment on a post, its writer and the replies to it.
 */
public class CommentBean {
    /**
     * Identifies the comment itself, separate from user_id, which identifies its writer.
     */
    private String cmt_id;
    private String user_id;
    private String code;
    private String real_name;
    private String avatar;
    private String sex;
    /**
     * Kept as a string, so the age is shown as sent, with no arithmetic done here.
     */
    private String age;
    private String job;
    private String cmt_content;
    /**
     * Kept as a string; nothing here parses or formats the time.
     */
    private String add_time;
    /**
     * The replies to this comment. The getter returns this exact list rather than a copy, and the
     * value is null until setNews_reply is called.
     */
    private List<ReplyBean> news_reply;

    public String getCmt_id() {
        return cmt_id;
    }

    public void setCmt_id(String cmt_id) {
        this.cmt_id = cmt_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCmt_content() {
        return cmt_content;
    }

    public void setCmt_content(String cmt_content) {
        this.cmt_content = cmt_content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public List<ReplyBean> getNews_reply() {
        return news_reply;
    }

    public void setNews_reply(List<ReplyBean> news_reply) {
        this.news_reply = news_reply;
    }
}
