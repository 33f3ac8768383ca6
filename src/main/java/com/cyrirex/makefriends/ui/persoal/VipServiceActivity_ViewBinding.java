/*
 * Connects VipServiceActivity's annotated fields to views found in its layout and routes clicks on
 * llHj1, llHj2 and btnXuFei to target.onClick. Each click goes through a
 * DebouncingOnClickListener. unbind nulls the target's view fields and detaches the three
 * listeners, and it may run only once.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;
import com.youth.banner.Banner;

public class VipServiceActivity_ViewBinding implements Unbinder {
  private VipServiceActivity target;

  private View llHj1View;
  private View llHj2View;
  private View btnXuFeiView;

  @UiThread
  public VipServiceActivity_ViewBinding(VipServiceActivity target) {
    // Uses the window's decor view as the root, so every bound view must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipServiceActivity_ViewBinding(final VipServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces at bind time.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHj1, "field 'llHj1' and method 'onClick'");
    target.llHj1 = Utils.castView(view, R.id.llHj1, "field 'llHj1'", LinearLayout.class);
    // The view is kept so that unbind can clear its listener; btnXuFei has no field in the target
    // and is tracked only here.
    llHj1View = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHjXj1 = Utils.findRequiredViewAsType(source, R.id.tvHjXj1, "field 'tvHjXj1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHj2, "field 'llHj2' and method 'onClick'");
    target.llHj2 = Utils.castView(view, R.id.llHj2, "field 'llHj2'", LinearLayout.class);
    llHj2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHjXj2 = Utils.findRequiredViewAsType(source, R.id.tvHjXj2, "field 'tvHjXj2'", TextView.class);
    target.tvXj1 = Utils.findRequiredViewAsType(source, R.id.tvXj1, "field 'tvXj1'", TextView.class);
    target.tvYj1 = Utils.findRequiredViewAsType(source, R.id.tvYj1, "field 'tvYj1'", TextView.class);
    target.tvXj2 = Utils.findRequiredViewAsType(source, R.id.tvXj2, "field 'tvXj2'", TextView.class);
    target.tvYj2 = Utils.findRequiredViewAsType(source, R.id.tvYj2, "field 'tvYj2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnXuFei, "method 'onClick'");
    btnXuFeiView = view;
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
    VipServiceActivity target = this.target;
    // A second unbind call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tvGrade = null;
    target.tvEndDate = null;
    target.llHj1 = null;
    target.tvHjXj1 = null;
    target.llHj2 = null;
    target.tvHjXj2 = null;
    target.tvXj1 = null;
    target.tvYj1 = null;
    target.tvXj2 = null;
    target.tvYj2 = null;

    // Detaching the listeners ensures the views no longer hold callbacks that reference the
    // activity.
    llHj1View.setOnClickListener(null);
    llHj1View = null;
    llHj2View.setOnClickListener(null);
    llHj2View = null;
    btnXuFeiView.setOnClickListener(null);
    btnXuFeiView = null;
  }
}
