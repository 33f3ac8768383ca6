/*
 * Binds the fragment's four view fields by looking up required views of set types by id in the
 * inflated layout. unbind clears them again. Because unbind nulls its own target along with those
 * fields, a second call throws IllegalStateException.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.MyGridView;

public class PersonalTagFragment_ViewBinding implements Unbinder {
  private PersonalTagFragment target;

  @UiThread
  public PersonalTagFragment_ViewBinding(PersonalTagFragment target, View source) {
    this.target = target;

    // The description string appears in the error if the view is missing or has the wrong type.
    target.gvTag = Utils.findRequiredViewAsType(source, R.id.gvTag, "field 'gvTag'", MyGridView.class);
    target.gvAaiHao = Utils.findRequiredViewAsType(source, R.id.gvAaiHao, "field 'gvAaiHao'", MyGridView.class);
    target.gvStudy = Utils.findRequiredViewAsType(source, R.id.gvStudy, "field 'gvStudy'", MyGridView.class);
    target.tvTagNumber = Utils.findRequiredViewAsType(source, R.id.tvTagNumber, "field 'tvTagNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvTag = null;
    target.gvAaiHao = null;
    target.gvStudy = null;
    target.tvTagNumber = null;
  }
}
