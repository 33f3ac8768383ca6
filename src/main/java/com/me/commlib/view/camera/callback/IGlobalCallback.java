/*
 * One method through which a registered callback receives its result, which may be null.
 */
package com.me.commlib.view.camera.callback;

import android.support.annotation.Nullable;

public interface IGlobalCallback<T> {
    void executeCallback(@Nullable T args);
}
