/*
 * Connects a UserDetailFragment to the views of its inflated layout and detaches it again. The
 * constructor looks up each view by id inside the given source view, casts it to the field's type
 * and stores it in the fragment's field. It also wires the tvToZuans view to the fragment's
 * onClick. unbind then clears every one of those fields and removes that listener, so the pair
 * must run in order: bind once, then unbind at most once.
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
import com.me.commlib.view.MyGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, the bindings count as cleared, and a second
   * unbind throws.
   */
  private UserDetailFragment target;

  /**
   * Keeps the clicked view itself, separate from the fragment's field, so unbind can still reach
   * it to remove the listener after the field is nulled.
   */
  private View tvToZuansView;

  /**
   * Every id looked up here must exist in source with a matching view type, or the lookup or cast
   * throws and binding stops partway; this must run on the UI thread, as the annotation states.
   */
  @UiThread
  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    // The quoted text names the field only for the error message that is raised when the id is not
    // found or the view has the wrong type.
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tvLxr, "field 'tvLxr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    // The three TagFlowLayout fields and the MyGridView are bound the same way as the text views;
    // only the class passed for the cast differs.
    target.flPersonal = Utils.findRequiredViewAsType(source, R.id.flPersonal, "field 'flPersonal'", TagFlowLayout.class);
    target.tvDanWeiType = Utils.findRequiredViewAsType(source, R.id.tvDanWeiType, "field 'tvDanWeiType'", TextView.class);
    target.tvHunyin = Utils.findRequiredViewAsType(source, R.id.tvHunyin, "field 'tvHunyin'", TextView.class);
    target.tvZjxy = Utils.findRequiredViewAsType(source, R.id.tvZjxy, "field 'tvZjxy'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvZhuFang = Utils.findRequiredViewAsType(source, R.id.tvZhuFang, "field 'tvZhuFang'", TextView.class);
    target.tvGouche = Utils.findRequiredViewAsType(source, R.id.tvGouche, "field 'tvGouche'", TextView.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tvHuji, "field 'tvHuji'", TextView.class);
    target.tvHaizi = Utils.findRequiredViewAsType(source, R.id.tvHaizi, "field 'tvHaizi'", TextView.class);
    target.tvChouyan = Utils.findRequiredViewAsType(source, R.id.tvChouyan, "field 'tvChouyan'", TextView.class);
    target.tvJthj = Utils.findRequiredViewAsType(source, R.id.tvJthj, "field 'tvJthj'", TextView.class);
    target.tvHejiu = Utils.findRequiredViewAsType(source, R.id.tvHejiu, "field 'tvHejiu'", TextView.class);
    target.tvTongzhu = Utils.findRequiredViewAsType(source, R.id.tvTongzhu, "field 'tvTongzhu'", TextView.class);
    target.tvFuQinWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvFuQinWorkStatus, "field 'tvFuQinWorkStatus'", TextView.class);
    target.tvMuQinWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvMuQinWorkStatus, "field 'tvMuQinWorkStatus'", TextView.class);
    target.tvFangChan = Utils.findRequiredViewAsType(source, R.id.tvFangChan, "field 'tvFangChan'", TextView.class);
    target.tvIsOnly = Utils.findRequiredViewAsType(source, R.id.tvIsOnly, "field 'tvIsOnly'", TextView.class);
    target.ivHunyinMim = Utils.findRequiredViewAsType(source, R.id.ivHunyinMim, "field 'ivHunyinMim'", ImageView.class);
    target.ivAreaMim = Utils.findRequiredViewAsType(source, R.id.ivAreaMim, "field 'ivAreaMim'", ImageView.class);
    target.ivChouYanMim = Utils.findRequiredViewAsType(source, R.id.ivChouYanMim, "field 'ivChouYanMim'", ImageView.class);
    target.ivHejiuMim = Utils.findRequiredViewAsType(source, R.id.ivHejiuMim, "field 'ivHejiuMim'", ImageView.class);
    target.ivDanweiMim = Utils.findRequiredViewAsType(source, R.id.ivDanweiMim, "field 'ivDanweiMim'", ImageView.class);
    target.ivZhufangMim = Utils.findRequiredViewAsType(source, R.id.ivZhufangMim, "field 'ivZhufangMim'", ImageView.class);
    target.ivGoucheMim = Utils.findRequiredViewAsType(source, R.id.ivGoucheMim, "field 'ivGoucheMim'", ImageView.class);
    target.ivHujiMim = Utils.findRequiredViewAsType(source, R.id.ivHujiMim, "field 'ivHujiMim'", ImageView.class);
    target.ivZongjiaoMim = Utils.findRequiredViewAsType(source, R.id.ivZongjiaoMim, "field 'ivZongjiaoMim'", ImageView.class);
    target.ivHaiziMim = Utils.findRequiredViewAsType(source, R.id.ivHaiziMim, "field 'ivHaiziMim'", ImageView.class);
    target.ivTongzhuMim = Utils.findRequiredViewAsType(source, R.id.ivTongzhuMim, "field 'ivTongzhuMim'", ImageView.class);
    target.ivJthjMim = Utils.findRequiredViewAsType(source, R.id.ivJthjMim, "field 'ivJthjMim'", ImageView.class);
    target.ivFangCMim = Utils.findRequiredViewAsType(source, R.id.ivFangCMim, "field 'ivFangCMim'", ImageView.class);
    target.ivIsOnlyMim = Utils.findRequiredViewAsType(source, R.id.ivIsOnlyMim, "field 'ivIsOnlyMim'", ImageView.class);
    target.ivFuqinMim = Utils.findRequiredViewAsType(source, R.id.ivFuqinMim, "field 'ivFuqinMim'", ImageView.class);
    target.ivMuqinMim = Utils.findRequiredViewAsType(source, R.id.ivMuqinMim, "field 'ivMuqinMim'", ImageView.class);
    target.flXx = Utils.findRequiredViewAsType(source, R.id.flXx, "field 'flXx'", TagFlowLayout.class);
    target.flZeou = Utils.findRequiredViewAsType(source, R.id.flZeou, "field 'flZeou'", TagFlowLayout.class);
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tvPhotoNumber, "field 'tvPhotoNumber'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", MyGridView.class);
    // The view is found once and used twice, for the field and for the click listener, so its
    // error text names both uses.
    View view = Utils.findRequiredView(source, R.id.tvToZuans, "field 'tvToZuans' and method 'onClick'");
    target.tvToZuans = Utils.castView(view, R.id.tvToZuans, "field 'tvToZuans'", TextView.class);
    tvToZuansView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the fragment's onClick receives the tvToZuans view
        // that was tapped.
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called when the fragment's views go away; overriding classes must call through, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder first means any later unbind hits the guard above, even though the local
    // copy is still used below.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so those views can
    // be freed while the fragment lives on.
    target.tvLxr = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.flPersonal = null;
    target.tvDanWeiType = null;
    target.tvHunyin = null;
    target.tvZjxy = null;
    target.tvArea = null;
    target.tvZhuFang = null;
    target.tvGouche = null;
    target.tvHuji = null;
    target.tvHaizi = null;
    target.tvChouyan = null;
    target.tvJthj = null;
    target.tvHejiu = null;
    target.tvTongzhu = null;
    target.tvFuQinWorkStatus = null;
    target.tvMuQinWorkStatus = null;
    target.tvFangChan = null;
    target.tvIsOnly = null;
    target.ivHunyinMim = null;
    target.ivAreaMim = null;
    target.ivChouYanMim = null;
    target.ivHejiuMim = null;
    target.ivDanweiMim = null;
    target.ivZhufangMim = null;
    target.ivGoucheMim = null;
    target.ivHujiMim = null;
    target.ivZongjiaoMim = null;
    target.ivHaiziMim = null;
    target.ivTongzhuMim = null;
    target.ivJthjMim = null;
    target.ivFangCMim = null;
    target.ivIsOnlyMim = null;
    target.ivFuqinMim = null;
    target.ivMuqinMim = null;
    target.flXx = null;
    target.flZeou = null;
    target.tvPhotoNumber = null;
    target.gvPhoto = null;
    target.tvToZuans = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // fragment, alive; the saved view is then dropped as well.
    tvToZuansView.setOnClickListener(null);
    tvToZuansView = null;
  }
}
