/*
 * Connects SelectTagActivity's three tag layouts and its confirm button to views in a layout tree,
 * and undoes that in unbind. The constructor must run after the activity's content is set, because
 * each lookup is required and fails on a missing id or a wrong type. unbind may run only once.
 */
package com.cyrirex.makefriends.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.view.MyTagFlowLayout;

public class SelectTagActivity_ViewBinding implements Unbinder {
  private SelectTagActivity target;

  private View tvSureView;

  @UiThread
  public SelectTagActivity_ViewBinding(SelectTagActivity target) {
    // Searches from the window's decor view, so the whole activity hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTagActivity_ViewBinding(final SelectTagActivity target, View source) {
    this.target = target;

    View view;
    target.flTag = Utils.findRequiredViewAsType(source, R.id.flTag, "field 'flTag'", MyTagFlowLayout.class);
    target.flAiHao = Utils.findRequiredViewAsType(source, R.id.flAiHao, "field 'flAiHao'", MyTagFlowLayout.class);
    target.flStudy = Utils.findRequiredViewAsType(source, R.id.flStudy, "field 'flStudy'", MyTagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    // Clicks on tvSure reach the activity's onClick through a debouncing listener, which drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTag = null;
    target.flAiHao = null;
    target.flStudy = null;

    // The kept tvSure reference lets the listener be detached, so the view no longer holds the
    // activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
