/*
 * Holds an album's images as a single list, which its getter and setter read and replace.
 */
package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * The user's photo album.
 */
public class PhotoBean {
    private List<ImageResultBean> imgs;

    /**
     * Returns the stored list itself, not a copy, and null until setImgs is called.
     */
    public List<ImageResultBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageResultBean> imgs) {
        this.imgs = imgs;
    }
}
