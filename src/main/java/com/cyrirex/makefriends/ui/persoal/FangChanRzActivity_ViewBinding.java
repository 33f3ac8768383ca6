/*
 * Binds the views of a FangChanRzActivity and sends clicks on the image and submit views to the
 * activity's onClick, then undoes this on unbind. The constructor finds each view by id and casts
 * it to its declared type. ButterKnife's Utils throws if a required view is absent or has the
 * wrong type. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind works once; a second call throws.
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

public class FangChanRzActivity_ViewBinding implements Unbinder {
  private FangChanRzActivity target;

  private View ivImageView;

  private View tvSubmitView;

  @UiThread
  public FangChanRzActivity_ViewBinding(FangChanRzActivity target) {
    // The window's decor view is the root that is searched, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangChanRzActivity_ViewBinding(final FangChanRzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as an earlier
    // one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivShenZ gets no listener, so unbind only clears its field.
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
    FangChanRzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above instead of touching
    // views that were already released.
    this.target = null;

    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
