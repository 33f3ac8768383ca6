/*
 * Finds the required fullscreen ImageView of VideoAllActivity in a view tree and stores it in
 * app_video_fullscreen, then clears it again in unbind.
 */
package com.cyrirex.makefriends.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;

public class VideoAllActivity_ViewBinding implements Unbinder {
  private VideoAllActivity target;

  @UiThread
  public VideoAllActivity_ViewBinding(VideoAllActivity target) {
    // Uses the decor view, so the lookup searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAllActivity_ViewBinding(VideoAllActivity target, View source) {
    this.target = target;

    // Throws when no view has this id or the view is not an ImageView, so construction needs the
    // layout to be set already.
    target.app_video_fullscreen = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'app_video_fullscreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAllActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_video_fullscreen = null;
  }
}
