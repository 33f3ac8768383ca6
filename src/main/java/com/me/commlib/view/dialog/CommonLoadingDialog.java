/*
 * Builds its content in code: a padded, dark vertical box holding a progress spinner above white
 * text, in a dialog with no title. The show, dismiss and isShowing methods of ILoadingView are
 * Dialog's own methods.
 */
package com.me.commlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.me.commlib.http.ILoadingView;

/**
 * A spinner with "加载中..." shown while a request runs.
 */
public class CommonLoadingDialog extends Dialog implements ILoadingView {

    public CommonLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 24dp of padding to pixels; at density 2 that is 48.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the dark box visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside do not close it, so it stays up while the request runs.
        setCanceledOnTouchOutside(false);
    }
}
