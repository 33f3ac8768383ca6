/*
 * Bottom dialog with two independent, non-cyclic wheels whose confirm button passes the two
 * selected strings to an optional listener and then closes. initView binds the wheels and title,
 * so setTitle and setDatas must be called after it. setDatas fills both wheels and preselects
 * their first entries. The wheel listeners then keep selectData1 and selectData2 in step with the
 * scrolled positions.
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

import java.util.List;

public class SelectDoubleWheelDialog extends BaseBottomDialog {

    private WheelView wheelView1;
    private WheelView wheelView2;
    private String selectData1;
    private String selectData2;
    private TextView tvTitle;

    public SelectDoubleWheelDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_select_double_wheel;
    }

    @Override
    public void initView(Context context) {
        wheelView1 = findViewById(R.id.wheel_view1);
        wheelView2 = findViewById(R.id.wheel_view2);
        tvTitle = findViewById(R.id.tvTitle);

        wheelView1.setCyclic(false);
        wheelView1.setTextColorCenter(Color.parseColor("#000000"));
        wheelView1.setTextColorOut(Color.parseColor("#999999"));
        wheelView1.setDividerColor(Color.TRANSPARENT);

        wheelView2.setCyclic(false);
        wheelView2.setTextColorCenter(Color.parseColor("#000000"));
        wheelView2.setTextColorOut(Color.parseColor("#999999"));
        wheelView2.setDividerColor(Color.TRANSPARENT);

        findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSureClickInterface != null) {
                    // Appending "" turns a null selection into the text "null", for example when
                    // confirm is tapped before setDatas has run.
                    onSureClickInterface.onSureListener(selectData1 + "", selectData2 + "");
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

    }

    public void setTitle(String title) {
        // An empty or null title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setDatas(final List<String> datas1, final List<String> datas2) {
        // Preselects the first item of each list so that confirming without scrolling returns
        // those items. An empty list throws IndexOutOfBoundsException here.
        selectData1 = datas1.get(0);
        selectData2 = datas2.get(0);

        wheelView1.setAdapter(new ArrayWheelAdapter(datas1));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // The index comes from the wheel built on datas1, so it is read back from that
                // same list.
                selectData1 = datas1.get(i);
            }
        });

        wheelView2.setAdapter(new ArrayWheelAdapter(datas2));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectData2 = datas2.get(i);
            }
        });
    }

    /**
     * Optional; when null, the confirm button only closes the dialog.
     */
    protected OnSureDoubleClickInterface onSureClickInterface;

    public interface OnSureDoubleClickInterface<T> {

        void onSureListener(String data1, String data2);

    }

    public void setOnSureClickInterface(OnSureDoubleClickInterface onSureClickInterface) {
        this.onSureClickInterface = onSureClickInterface;
    }

}
