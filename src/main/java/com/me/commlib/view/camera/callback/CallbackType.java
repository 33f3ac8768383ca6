package com.me.commlib.view.camera.callback;

public enum CallbackType {
    /** A crop has finished. */
    ON_CROP
}
