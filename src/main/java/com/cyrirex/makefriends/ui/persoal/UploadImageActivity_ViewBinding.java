/*
 * Connects UploadImageActivity to its layout. The constructor looks up the grid and banner views
 * into the activity's fields, and routes clicks on the confirm view to the activity's onClick
 * through a debouncing listener. unbind reverses this by clearing the fields and the listener.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.makefriends.R;
import com.youth.banner.Banner;

public class UploadImageActivity_ViewBinding implements Unbinder {
    private UploadImageActivity target;

    private View viewTvSure;

    @UiThread
    public UploadImageActivity_ViewBinding(UploadImageActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadImageActivity_ViewBinding(UploadImageActivity target, View source) {
        this.target = target;

        // The description strings name the field or method for the error raised when a required
        // view cannot be bound.
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        viewTvSure = view;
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
        UploadImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already cleared.
        this.target = null;

        target.gv = null;
        target.bannerView = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
