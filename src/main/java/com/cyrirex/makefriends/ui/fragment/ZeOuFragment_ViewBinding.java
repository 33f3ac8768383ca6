/*
 * Binds the views of a ZeOuFragment layout to the fragment's fields and sends clicks on seven row
 * views to the fragment's onClick, then undoes both in unbind. The constructor looks up each
 * required view in source by id. It assigns fifteen widget fields directly on the target and keeps
 * the seven clickable rows in its own fields so their listeners can be detached later. unbind
 * clears everything and can run only once per binding, because it nulls target first and a second
 * call then throws.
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

public class ZeOuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ZeOuFragment target;

  /**
   * Row views are kept only so unbind can remove their click listeners; the fragment gets no field
   * for them.
   */
  private View rlNianlingView;
  private View rlShengaoView;
  private View rlZeOuXueliView;
  private View rlZeouYsrView;
  private View rlZeoGoufangView;
  private View rlZeouAreaView;
  private View rlZeouHunyinView;

  @UiThread
  public ZeOuFragment_ViewBinding(final ZeOuFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row before it is stored in its own field.
    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvZeOuNl = Utils.findRequiredViewAsType(source, R.id.tvZeOuNl, "field 'tvZeOuNl'", TextView.class);
    target.tvZeouHeight = Utils.findRequiredViewAsType(source, R.id.tvZeouHeight, "field 'tvZeouHeight'", TextView.class);
    target.tvZeouYSR = Utils.findRequiredViewAsType(source, R.id.tvZeouYSR, "field 'tvZeouYSR'", TextView.class);
    target.tvZeouArea = Utils.findRequiredViewAsType(source, R.id.tvZeouArea, "field 'tvZeouArea'", TextView.class);
    target.tvZeouXueli = Utils.findRequiredViewAsType(source, R.id.tvZeouXueli, "field 'tvZeouXueli'", TextView.class);
    target.tvZeoGouFang = Utils.findRequiredViewAsType(source, R.id.tvZeoGouFang, "field 'tvZeoGouFang'", TextView.class);
    target.tvZeouHunyi = Utils.findRequiredViewAsType(source, R.id.tvZeouHunyi, "field 'tvZeouHunyi'", TextView.class);
    target.ivZeouNlMi = Utils.findRequiredViewAsType(source, R.id.ivZeouNlMi, "field 'ivZeouNlMi'", ImageView.class);
    target.ivZeouNlHeight = Utils.findRequiredViewAsType(source, R.id.ivZeouNlHeight, "field 'ivZeouNlHeight'", ImageView.class);
    target.ivZeouXueliMi = Utils.findRequiredViewAsType(source, R.id.ivZeouXueliMi, "field 'ivZeouXueliMi'", ImageView.class);
    target.ivZeouYsrMi = Utils.findRequiredViewAsType(source, R.id.ivZeouYsrMi, "field 'ivZeouYsrMi'", ImageView.class);
    target.ivZeouGouFMi = Utils.findRequiredViewAsType(source, R.id.ivZeouGouFMi, "field 'ivZeouGouFMi'", ImageView.class);
    target.ivZeouAreaMi = Utils.findRequiredViewAsType(source, R.id.ivZeouAreaMi, "field 'ivZeouAreaMi'", ImageView.class);
    target.ivZeouHunyinMi = Utils.findRequiredViewAsType(source, R.id.ivZeouHunyinMi, "field 'ivZeouHunyinMi'", ImageView.class);
    target.gvDanW = Utils.findRequiredViewAsType(source, R.id.gvDanW, "field 'gvDanW'", MyGridView.class);
    // Each row's listener is a DebouncingOnClickListener that holds back rapid repeated clicks and
    // then passes the clicked view to target.onClick, so the fragment tells the rows apart by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.rlNianling, "method 'onClick'");
    rlNianlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShengao, "method 'onClick'");
    rlShengaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZeOuXueli, "method 'onClick'");
    rlZeOuXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZeouYsr, "method 'onClick'");
    rlZeouYsrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZeoGoufang, "method 'onClick'");
    rlZeoGoufangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZeouArea, "method 'onClick'");
    rlZeouAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZeouHunyin, "method 'onClick'");
    rlZeouHunyinView = view;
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
    // Target is read into a local before the field is nulled, so the rest of the method can still
    // clear the fragment's fields.
    ZeOuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment keeps no references to the views after unbind.
    target.tvZeOuNl = null;
    target.tvZeouHeight = null;
    target.tvZeouYSR = null;
    target.tvZeouArea = null;
    target.tvZeouXueli = null;
    target.tvZeoGouFang = null;
    target.tvZeouHunyi = null;
    target.ivZeouNlMi = null;
    target.ivZeouNlHeight = null;
    target.ivZeouXueliMi = null;
    target.ivZeouYsrMi = null;
    target.ivZeouGouFMi = null;
    target.ivZeouAreaMi = null;
    target.ivZeouHunyinMi = null;
    target.gvDanW = null;

    // Each listener is removed before its view field is nulled, because the anonymous listener
    // holds the target and would otherwise stay reachable through the view.
    rlNianlingView.setOnClickListener(null);
    rlNianlingView = null;
    rlShengaoView.setOnClickListener(null);
    rlShengaoView = null;
    rlZeOuXueliView.setOnClickListener(null);
    rlZeOuXueliView = null;
    rlZeouYsrView.setOnClickListener(null);
    rlZeouYsrView = null;
    rlZeoGoufangView.setOnClickListener(null);
    rlZeoGoufangView = null;
    rlZeouAreaView.setOnClickListener(null);
    rlZeouAreaView = null;
    rlZeouHunyinView.setOnClickListener(null);
    rlZeouHunyinView = null;
  }
}
