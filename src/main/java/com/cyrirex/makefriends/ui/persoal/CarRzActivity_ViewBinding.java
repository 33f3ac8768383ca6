/*
 * Binds the CarRzActivity views by id and routes clicks on ivImage and tvSubmit to its onClick,
 * keeping both clickable views so that unbind can detach their listeners.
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

public class CarRzActivity_ViewBinding implements Unbinder {
  private CarRzActivity target;

  private View ivImageView;
  private View tvSubmitView;

  @UiThread
  public CarRzActivity_ViewBinding(CarRzActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRzActivity_ViewBinding(final CarRzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, naming both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivShenZ = Utils.findRequiredViewAsType(source, R.id.ivShenZ, "field 'ivShenZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRzActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivShenZ = null;
    target.tvSubmit = null;

    // Removes the listeners so the views no longer call into the released activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
