/*
 * Stand-in for Umeng share (a share service, not rebuilt): a link to share, with its title,
 * description and thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;

    /** The title, description and thumbnail go to the chosen app, which is not here. */
    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
