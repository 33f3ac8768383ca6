/*
 * Binds the views of YulanActivity's layout to its fields and releases them again. The constructor
 * looks up each view by its resource ID under a root view, casts it to the field's type and stores
 * it straight into the activity's package-visible fields. unbind later nulls the same fields. A
 * binding instance is released at most once, because a second unbind throws.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.MyGridView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release its view
 * references when its views go away.
 */
public class YulanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. The constructor sets it and unbind clears it, so null
   * marks the bindings as already released.
   */
  private YulanActivity target;

  /**
   * Convenience path for an activity: it uses the window's decor view as the root, so the lookups
   * search the whole hierarchy that the activity's content view was placed in.
   */
  @UiThread
  public YulanActivity_ViewBinding(YulanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup against source. Each view must exist under it and be of the given class;
   * otherwise ButterKnife throws an IllegalStateException whose message includes the quoted field
   * description. A renamed or removed layout ID therefore fails here at bind time rather than
   * later as a null field.
   */
  @UiThread
  public YulanActivity_ViewBinding(YulanActivity target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvKpId = Utils.findRequiredViewAsType(source, R.id.tvKpId, "field 'tvKpId'", TextView.class);
    target.tvZxStatus = Utils.findRequiredViewAsType(source, R.id.tvZxStatus, "field 'tvZxStatus'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvVipService = Utils.findRequiredViewAsType(source, R.id.tvVipService, "field 'tvVipService'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tvLxr, "field 'tvLxr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    // flPersonal, flXx and flZeou are bound as TagFlowLayout, so their layout entries must be that
    // widget type or the type check fails.
    target.flPersonal = Utils.findRequiredViewAsType(source, R.id.flPersonal, "field 'flPersonal'", TagFlowLayout.class);
    target.tvDanWeiType = Utils.findRequiredViewAsType(source, R.id.tvDanWeiType, "field 'tvDanWeiType'", TextView.class);
    target.tvZhiYe = Utils.findRequiredViewAsType(source, R.id.tvZhiYe, "field 'tvZhiYe'", TextView.class);
    target.tvHunyin = Utils.findRequiredViewAsType(source, R.id.tvHunyin, "field 'tvHunyin'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvZhuFang = Utils.findRequiredViewAsType(source, R.id.tvZhuFang, "field 'tvZhuFang'", TextView.class);
    target.tvGouche = Utils.findRequiredViewAsType(source, R.id.tvGouche, "field 'tvGouche'", TextView.class);
    target.tvHaiWai = Utils.findRequiredViewAsType(source, R.id.tvHaiWai, "field 'tvHaiWai'", TextView.class);
    target.tvHuji = Utils.findRequiredViewAsType(source, R.id.tvHuji, "field 'tvHuji'", TextView.class);
    target.tvHaizi = Utils.findRequiredViewAsType(source, R.id.tvHaizi, "field 'tvHaizi'", TextView.class);
    target.tvChouyan = Utils.findRequiredViewAsType(source, R.id.tvChouyan, "field 'tvChouyan'", TextView.class);
    target.tvHejiu = Utils.findRequiredViewAsType(source, R.id.tvHejiu, "field 'tvHejiu'", TextView.class);
    target.tvTongzhu = Utils.findRequiredViewAsType(source, R.id.tvTongzhu, "field 'tvTongzhu'", TextView.class);
    target.tvFuQinDwType = Utils.findRequiredViewAsType(source, R.id.tvFuQinDwType, "field 'tvFuQinDwType'", TextView.class);
    target.tvFuQinZhiy = Utils.findRequiredViewAsType(source, R.id.tvFuQinZhiy, "field 'tvFuQinZhiy'", TextView.class);
    target.tvFuQinWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvFuQinWorkStatus, "field 'tvFuQinWorkStatus'", TextView.class);
    target.tvMuQinDwType = Utils.findRequiredViewAsType(source, R.id.tvMuQinDwType, "field 'tvMuQinDwType'", TextView.class);
    target.tvMuqinZhiy = Utils.findRequiredViewAsType(source, R.id.tvMuqinZhiy, "field 'tvMuqinZhiy'", TextView.class);
    target.tvMuQinWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvMuQinWorkStatus, "field 'tvMuQinWorkStatus'", TextView.class);
    target.tvFangChan = Utils.findRequiredViewAsType(source, R.id.tvFangChan, "field 'tvFangChan'", TextView.class);
    target.flXx = Utils.findRequiredViewAsType(source, R.id.flXx, "field 'flXx'", TagFlowLayout.class);
    target.flZeou = Utils.findRequiredViewAsType(source, R.id.flZeou, "field 'flZeou'", TagFlowLayout.class);
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tvPhotoNumber, "field 'tvPhotoNumber'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YulanActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as released while the local copy is still
    // used below.
    this.target = null;

    // Each field bound in the constructor is set back to null, dropping the activity's references
    // to the old views; after this the activity must not use these fields.
    target.rlTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvKpId = null;
    target.tvZxStatus = null;
    target.tvRealName = null;
    target.tvVipService = null;
    target.tvLxr = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.flPersonal = null;
    target.tvDanWeiType = null;
    target.tvZhiYe = null;
    target.tvHunyin = null;
    target.tvArea = null;
    target.tvZhuFang = null;
    target.tvGouche = null;
    target.tvHaiWai = null;
    target.tvHuji = null;
    target.tvHaizi = null;
    target.tvChouyan = null;
    target.tvHejiu = null;
    target.tvTongzhu = null;
    target.tvFuQinDwType = null;
    target.tvFuQinZhiy = null;
    target.tvFuQinWorkStatus = null;
    target.tvMuQinDwType = null;
    target.tvMuqinZhiy = null;
    target.tvMuQinWorkStatus = null;
    target.tvFangChan = null;
    target.flXx = null;
    target.flZeou = null;
    target.tvPhotoNumber = null;
    target.gvPhoto = null;
  }
}
