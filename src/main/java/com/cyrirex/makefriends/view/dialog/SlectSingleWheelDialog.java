/*
 * Bottom dialog with one non-cyclic wheel whose confirm button passes the selected position, not
 * the text, to an optional listener and then closes. initView binds the wheel and title, so
 * setTitle and setDatas must run after it. Each setDatas overload installs an adapter plus a
 * listener that records the scrolled index.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.Arrays;
import java.util.List;

public class SlectSingleWheelDialog extends BaseBottomDialog {

    private WheelView wheelView;
    /**
     * Starts at 0, so confirming without scrolling reports index 0.
     */
    private int selectIndex;
    private TextView tvTitle;

    public SlectSingleWheelDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_select_single_wheel;
    }

    @Override
    public void initView(Context context) {
        wheelView = findViewById(R.id.wheel_view);
        tvTitle = findViewById(R.id.tvTitle);

        wheelView.setCyclic(false);
        wheelView.setTextColorCenter(Color.parseColor("#000000"));
        wheelView.setTextColorOut(Color.parseColor("#999999"));
        wheelView.setDividerColor(Color.TRANSPARENT);

        findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSureClickInterface != null) {
                    // The index points into the list or array last given to setDatas, and the
                    // caller maps it back to a value.
                    onSureClickInterface.onSureListener(selectIndex);
                }
                dismiss();
            }
        });

    }

    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    public void setDatas(final List<String> inputDatas) {

        // selectIndex is not reset here, so after new data is set it keeps the earlier index until
        // the wheel reports a new selection.
        wheelView.setAdapter(new ArrayWheelAdapter(inputDatas));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectIndex = i;
            }
        });
    }

    public void setDatas(String[] strArr) {
        // Wraps the array as a fixed-size list, then follows the same steps as the List overload.
        List<String> inputDatas = Arrays.asList(strArr);
        wheelView.setAdapter(new ArrayWheelAdapter(inputDatas));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectIndex = i;
            }
        });
    }

}
