/*
 * Stand-in for Umeng share (a share service, not rebuilt): the image of a share, by URL or
 * resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public Object getSource() {
        return source;
    }
}
