package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * Several uploaded images: their URLs, in the order sent.
 */
public class MyImageBean {
    private List<String> image_url;

    public List<String> getImage_url() {
        return image_url;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
    }
}
