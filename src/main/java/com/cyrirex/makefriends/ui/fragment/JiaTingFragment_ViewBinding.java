/*
 * Binds the views of a JiaTingFragment layout to the fragment's fields, and sends clicks on five
 * row containers to its onClick method. It keeps those containers so unbind can detach them later.
 * The constructor needs the inflated layout as source and runs on the UI thread. unbind then nulls
 * the fragment's fields and removes the listeners, and it may be called only once.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;

public class JiaTingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is how unbind detects a second
   * call.
   */
  private JiaTingFragment target;

  /**
   * The five click containers are kept here only so unbind can remove their listeners and drop the
   * references.
   */
  private View rlJiaTing;

  private View rlFangChan;

  private View rlIsOnly;

  private View rlFqWorkStatus;

  private View rlMqWorkStatus;

  @UiThread
  public JiaTingFragment_ViewBinding(final JiaTingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.tvJiating = Utils.findRequiredViewAsType(source, R.id.tvJiating, "field 'tvJiating'", TextView.class);
    target.tvFangChan = Utils.findRequiredViewAsType(source, R.id.tvFangChan, "field 'tvFangChan'", TextView.class);
    target.ivFangChan = Utils.findRequiredViewAsType(source, R.id.ivFangChan, "field 'ivFangChan'", ImageView.class);
    target.ivJiatMi = Utils.findRequiredViewAsType(source, R.id.ivJiatMi, "field 'ivJiatMi'", ImageView.class);
    target.tvIsOnly = Utils.findRequiredViewAsType(source, R.id.tvIsOnly, "field 'tvIsOnly'", TextView.class);
    target.ivIsOnly = Utils.findRequiredViewAsType(source, R.id.ivIsOnly, "field 'ivIsOnly'", ImageView.class);
    target.tvFqWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvFqWorkStatus, "field 'tvFqWorkStatus'", TextView.class);
    target.ivFqWorkStatus = Utils.findRequiredViewAsType(source, R.id.ivFqWorkStatus, "field 'ivFqWorkStatus'", ImageView.class);
    target.tvMqWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvMqWorkStatus, "field 'tvMqWorkStatus'", TextView.class);
    target.ivMqWorkStatus = Utils.findRequiredViewAsType(source, R.id.ivMqWorkStatus, "field 'ivMqWorkStatus'", ImageView.class);
    //com.cyrirex.makefriends.R.id.rlJiaTing
    view = Utils.findRequiredView(source, R.id.rlJiaTing, "method 'onClick'");
    rlJiaTing = view;
    // The debouncing listener suppresses a repeat click that arrives in quick succession. It
    // forwards the clicked view so target.onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //com.cyrirex.makefriends.R.id.rlFangChan
    view = Utils.findRequiredView(source, R.id.rlFangChan, "method 'onClick'");
    rlFangChan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //com.cyrirex.makefriends.R.id.rlIsOnly
    view = Utils.findRequiredView(source, R.id.rlIsOnly, "method 'onClick'");
    rlIsOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //com.cyrirex.makefriends.R.id.rlFqWorkStatus
    view = Utils.findRequiredView(source, R.id.rlFqWorkStatus, "method 'onClick'");
    rlFqWorkStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //com.cyrirex.makefriends.R.id.rlMqWorkStatus
    view = Utils.findRequiredView(source, R.id.rlMqWorkStatus, "method 'onClick'");
    rlMqWorkStatus = view;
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
    JiaTingFragment target = this.target;
    // A second unbind fails here instead of dereferencing the containers below, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be released when the fragment
    // outlives its view.
    target.tvJiating = null;
    target.tvFangChan = null;
    target.ivFangChan = null;
    target.ivJiatMi = null;
    target.tvIsOnly = null;
    target.ivIsOnly = null;
    target.tvFqWorkStatus = null;
    target.ivFqWorkStatus = null;
    target.tvMqWorkStatus = null;
    target.ivMqWorkStatus = null;

    // Each listener captures target, so it is removed before the container reference is dropped.
    rlJiaTing.setOnClickListener(null);
    rlJiaTing = null;
    rlFangChan.setOnClickListener(null);
    rlFangChan = null;
    rlIsOnly.setOnClickListener(null);
    rlIsOnly = null;
    rlFqWorkStatus.setOnClickListener(null);
    rlFqWorkStatus = null;
    rlMqWorkStatus.setOnClickListener(null);
    rlMqWorkStatus = null;
  }
}
