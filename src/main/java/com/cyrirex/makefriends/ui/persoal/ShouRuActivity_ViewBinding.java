/*
 * Connects ShouRuActivity's image, overlay and submit views to its fields and routes clicks on the
 * image and submit views to its onClick. Clicks go through debounced listeners. unbind reverses
 * this once: it clears the fields and removes both listeners.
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

public class ShouRuActivity_ViewBinding implements Unbinder {
  private ShouRuActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View view2131296554;

  private View view2131297023;

  @UiThread
  public ShouRuActivity_ViewBinding(ShouRuActivity target) {
    // Uses the window's decor view as the root in which every view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouRuActivity_ViewBinding(final ShouRuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view2131296554 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call onClick
    // twice.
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
    ShouRuActivity target = this.target;
    // Calling unbind a second time throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
