/*
 * Stand-in for Umeng share (a share service, not rebuilt): the image of a share, by URL or
 * resource; only the chosen app, which is not here, would show it.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
