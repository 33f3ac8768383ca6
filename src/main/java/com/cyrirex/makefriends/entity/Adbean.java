/*
 * Holds an ad's image and what a tap on it does, all as plain strings. Every field starts as null
 * and stays null unless its setter is called. BannerBean reuses the same fields by extending this
 * class.
 */
package com.cyrirex.makefriends.entity;

/**
 * An ad: its image, and what a tap does (type "2" opens url, "3" shows content).
 */
public class Adbean {
    private String img;
    private String type;
    private String url;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
