/*
 * Finds the image, stamp and submit views of WorkRzActivity in a layout, assigns them to its
 * fields, and sends clicks on the image and submit views to its onClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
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

public class WorkRzActivity_ViewBinding implements Unbinder {
  private WorkRzActivity target;

  /**
   * Kept only so unbind can detach the image view's click listener.
   */
  private View view2131296554;

  private View view2131297023;

  @UiThread
  public WorkRzActivity_ViewBinding(WorkRzActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkRzActivity_ViewBinding(final WorkRzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShenZ = Utils.findRequiredViewAsType(source, R.id.ivShenZ, "field 'ivShenZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131297023 = view;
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
    WorkRzActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
