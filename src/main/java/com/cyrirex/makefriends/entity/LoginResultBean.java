package com.cyrirex.makefriends.entity;

/**
 * What a login or registration answers: the session token, the user and the user's sex (empty until chosen).
 */
public class LoginResultBean {
    private String token;
    private String user_id;
    private String sex;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
