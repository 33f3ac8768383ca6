/*
 * Holds the URLs of one uploaded file. An image sets one of the image URL fields, and a video sets
 * video_url together with a screenshot_url. No field is filled in from another.
 */
package com.cyrirex.makefriends.entity;

/**
 * An uploaded file as the server stores it: image or video URL, a video's screenshot.
 */
public class ImageResultBean {
    private String image_url;
    /**
     * Sits next to image_url without being linked to it, so whichever of the two the response left
     * out reads as null.
     */
    private String img_url;
    private String video_url;
    private String screenshot_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }
}
