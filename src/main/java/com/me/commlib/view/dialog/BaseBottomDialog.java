package com.me.commlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog at the bottom of the screen, full width. The subclass names its layout in getLayout and
 * finds its views in initView, which runs in the constructor.
 */
public abstract class BaseBottomDialog extends Dialog {

    protected OnSureClickInterface onSureClickInterface;

    public BaseBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView(context);
    }

    public abstract int getLayout();

    public abstract void initView(Context context);

    public void setOnSureClickInterface(OnSureClickInterface onSureClickInterface) {
        this.onSureClickInterface = onSureClickInterface;
    }

    /** What the dialog reports when the user confirms. */
    public interface OnSureClickInterface {
        void onSureListener(Object content);
    }
}
