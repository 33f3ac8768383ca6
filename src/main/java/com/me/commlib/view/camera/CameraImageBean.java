package com.me.commlib.view.camera;

import android.net.Uri;

/**
 * Where the camera was told to save the photo being taken, kept until its result comes back.
 */
public class CameraImageBean {

    private static final CameraImageBean instance = new CameraImageBean();
    private Uri path;

    public static CameraImageBean getInstance() {
        return instance;
    }

    public Uri getPath() {
        return path;
    }

    public void setPath(Uri path) {
        this.path = path;
    }
}
