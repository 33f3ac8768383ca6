/*
 * Fills VipServiceDetailActivity's view fields from a view tree and attaches click handling to
 * four of them, then reverses both in unbind. Every lookup is required, so the constructor needs
 * the activity's layout in place and fails on a missing id or a wrong view type. tvAttention,
 * tvPiPei, ivShare and ivMore are each stored as a field and also wired to the activity's single
 * onClick, which receives the clicked view. The binding keeps its own references to those four
 * views, so unbind can remove their listeners after the activity's fields are cleared.
 */
package com.cyrirex.makefriends.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyrirex.makefriends.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class VipServiceDetailActivity_ViewBinding implements Unbinder {
  private VipServiceDetailActivity target;

  /**
   * These are separate references to the clickable views. Unlike the target's fields, they survive
   * the nulling in unbind long enough for the listeners to be detached.
   */
  private View tvAttentionView;

  private View tvPiPeiView;

  private View ivShareView;

  private View ivMoreView;

  @UiThread
  public VipServiceDetailActivity_ViewBinding(VipServiceDetailActivity target) {
    // Convenience form rooted at the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipServiceDetailActivity_ViewBinding(final VipServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step. Each lookup is independent of the others.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvKpId = Utils.findRequiredViewAsType(source, R.id.tvKpId, "field 'tvKpId'", TextView.class);
    target.tvZxStatus = Utils.findRequiredViewAsType(source, R.id.tvZxStatus, "field 'tvZxStatus'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Clickable views are first found as plain Views and then cast for the field, so the same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    // A debouncing listener drops rapid repeat taps before forwarding the view to target.onClick.
    // The same pattern repeats for tvPiPei, ivShare and ivMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPiPei, "field 'tvPiPei' and method 'onClick'");
    target.tvPiPei = Utils.castView(view, R.id.tvPiPei, "field 'tvPiPei'", TextView.class);
    tvPiPeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are looked up without any click handling.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivZuanshi = Utils.findRequiredViewAsType(source, R.id.ivZuanshi, "field 'ivZuanshi'", ImageView.class);
    target.ivShenfen = Utils.findRequiredViewAsType(source, R.id.ivShenfen, "field 'ivShenfen'", ImageView.class);
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.ivFriend, "field 'ivFriend'", ImageView.class);
    target.ivJiaoyu = Utils.findRequiredViewAsType(source, R.id.ivJiaoyu, "field 'ivJiaoyu'", ImageView.class);
    target.ivFangC = Utils.findRequiredViewAsType(source, R.id.ivFangC, "field 'ivFangC'", ImageView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.ivZhiye = Utils.findRequiredViewAsType(source, R.id.ivZhiye, "field 'ivZhiye'", ImageView.class);
    target.ivShouru = Utils.findRequiredViewAsType(source, R.id.ivShouru, "field 'ivShouru'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipServiceDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views; any later use of them in
    // the activity would hit null.
    target.ivSex = null;
    target.rlTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvKpId = null;
    target.tvZxStatus = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.tvAttention = null;
    target.tvPiPei = null;
    target.ivShare = null;
    target.ivMore = null;
    target.llBottom = null;
    target.ivZuanshi = null;
    target.ivShenfen = null;
    target.ivFriend = null;
    target.ivJiaoyu = null;
    target.ivFangC = null;
    target.ivCar = null;
    target.ivZhiye = null;
    target.ivShouru = null;

    // Listeners are removed through the kept references, so the views no longer point back to the
    // activity.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvPiPeiView.setOnClickListener(null);
    tvPiPeiView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
