/*
 * Binds views and clicks for XueLiRzActivity. The constructor finds the three views, fails if any
 * is missing, stores them in the activity's fields, and routes clicks on ivImage and tvSubmit to
 * target.onClick. unbind undoes all of this.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;

public class XueLiRzActivity_ViewBinding implements Unbinder {
  private XueLiRzActivity target;

  private View ivImageView;
  private View tvSubmitView;

  @UiThread
  public XueLiRzActivity_ViewBinding(XueLiRzActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueLiRzActivity_ViewBinding(final XueLiRzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShenZ = Utils.findRequiredViewAsType(source, R.id.ivShenZ, "field 'ivShenZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    XueLiRzActivity target = this.target;
    // target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
