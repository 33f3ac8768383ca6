/*
 * Connects XiangxiFragment's annotated view fields and its click handler to views found under a
 * given root view. The constructor looks up each required view by id and stores it in the matching
 * fragment field. It also puts a DebouncingOnClickListener on each of the nine row views that
 * forwards to target.onClick, and keeps every row view in its own field so unbind can detach it
 * later. unbind clears the target, every bound field and every listener, and it can succeed only
 * once.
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

public class XiangxiFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private XiangxiFragment target;

  /**
   * Each row view that gets a click listener is held in a field like this one until unbind removes
   * the listener.
   */
  private View view2131296775;

  private View view2131296781;

  private View view2131296761;

  private View view2131296765;

  private View view2131296808;

  private View view2131296752;

  private View view2131296764;

  private View view2131296762;

  private View view2131296794;

  @UiThread
  public XiangxiFragment_ViewBinding(final XiangxiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so a layout change to any of these ids fails here at bind time rather than leaving a
    // null field.
    target.tvMineDanwei = Utils.findRequiredViewAsType(source, R.id.tvMineDanwei, "field 'tvMineDanwei'", TextView.class);
    target.tvMineZhufang = Utils.findRequiredViewAsType(source, R.id.tvMineZhufang, "field 'tvMineZhufang'", TextView.class);
    target.tvMineGouche = Utils.findRequiredViewAsType(source, R.id.tvGouche, "field 'tvMineGouche'", TextView.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tvHuji, "field 'tvHuji'", TextView.class);
    target.ivHuji = Utils.findRequiredViewAsType(source, R.id.ivHuji, "field 'ivHuji'", ImageView.class);
    target.tvZjxy = Utils.findRequiredViewAsType(source, R.id.tvZjxy, "field 'tvZjxy'", TextView.class);
    target.ivZjxy = Utils.findRequiredViewAsType(source, R.id.ivZjxy, "field 'ivZjxy'", ImageView.class);
    target.tvChouyan = Utils.findRequiredViewAsType(source, R.id.tvChouyan, "field 'tvChouyan'", TextView.class);
    target.ivCHouyan = Utils.findRequiredViewAsType(source, R.id.ivCHouyan, "field 'ivCHouyan'", ImageView.class);
    target.tvHejiu = Utils.findRequiredViewAsType(source, R.id.tvHejiu, "field 'tvHejiu'", TextView.class);
    target.ivHejiu = Utils.findRequiredViewAsType(source, R.id.ivHejiu, "field 'ivHejiu'", ImageView.class);
    target.tvHaiZi = Utils.findRequiredViewAsType(source, R.id.tvHaiZi, "field 'tvHaiZi'", TextView.class);
    target.ivHaizi = Utils.findRequiredViewAsType(source, R.id.ivHaizi, "field 'ivHaizi'", ImageView.class);
    target.tvTongzhu = Utils.findRequiredViewAsType(source, R.id.tvTongzhu, "field 'tvTongzhu'", TextView.class);
    target.ivTongzhu = Utils.findRequiredViewAsType(source, R.id.ivTongzhu, "field 'ivTongzhu'", ImageView.class);
    target.ivDanWeiMi = Utils.findRequiredViewAsType(source, R.id.ivDanWeiMi, "field 'ivDanWeiMi'", ImageView.class);
    target.ivZhufangMi = Utils.findRequiredViewAsType(source, R.id.ivZhufangMi, "field 'ivZhufangMi'", ImageView.class);
    target.ivGoucheMi = Utils.findRequiredViewAsType(source, R.id.ivGoucheMi, "field 'ivGoucheMi'", ImageView.class);
    // The local view variable is reused for each row; its value is copied into that row's field
    // before the next lookup replaces it.
    View view = Utils.findRequiredView(source, R.id.rlMineDanwei, "method 'onClick'");
    view2131296775 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on a row does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, which chooses its branch from p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMineZhufang, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGouche, "method 'onClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHuji, "method 'onClick'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZjxy, "method 'onClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChouyan, "method 'onClick'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHejiu, "method 'onClick'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHaiZi, "method 'onClick'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTongzhu, "method 'onClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException when the bindings were already cleared. The target is set to null
   * first, and then every field and listener is released, so the views no longer reference the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    XiangxiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineDanwei = null;
    target.tvMineZhufang = null;
    target.tvMineGouche = null;
    target.tvHuji = null;
    target.ivHuji = null;
    target.tvZjxy = null;
    target.ivZjxy = null;
    target.tvChouyan = null;
    target.ivCHouyan = null;
    target.tvHejiu = null;
    target.ivHejiu = null;
    target.tvHaiZi = null;
    target.ivHaizi = null;
    target.tvTongzhu = null;
    target.ivTongzhu = null;
    target.ivDanWeiMi = null;
    target.ivZhufangMi = null;
    target.ivGoucheMi = null;

    // Passing null removes the anonymous listener, which holds the fragment, before the field
    // itself is dropped.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
