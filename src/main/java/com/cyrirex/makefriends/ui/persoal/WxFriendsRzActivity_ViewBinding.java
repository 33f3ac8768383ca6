/*
 * Binds the activity's four views by id into its fields, and sends clicks on the image and submit
 * views to the activity's `onClick` through debounced listeners. `unbind` clears the fields and
 * listeners once, and a second call throws.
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
import com.youth.banner.Banner;

public class WxFriendsRzActivity_ViewBinding implements Unbinder {
  private WxFriendsRzActivity target;

  /**
   * Kept so `unbind` can detach the click listeners after the activity's fields are nulled.
   */
  private View ivImageView;
  private View tvSubmitView;

  @UiThread
  public WxFriendsRzActivity_ViewBinding(WxFriendsRzActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxFriendsRzActivity_ViewBinding(final WxFriendsRzActivity target, View source) {
    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    // Throws if the id is absent from the layout, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // Debouncing drops rapid repeat clicks, so a double tap cannot open two dialogs or send two
    // submits.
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
    WxFriendsRzActivity target = this.target;
    // Guards against a second `unbind`, because `target` is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
