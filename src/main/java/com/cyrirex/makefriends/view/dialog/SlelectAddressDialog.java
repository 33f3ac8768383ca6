/*
 * setPicker fills the first wheel with names and keeps the nested lists; choosing in the first
 * wheel stores index1 and rebuilds the second wheel from options2 at that index, resetting index2.
 * init styles both wheels and, like setPicker and setTitleText, needs the views that initView
 * found. Confirm passes index1, index2 and 0 to the OnOptionsSelectListener.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.CityBean;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked wheels: the second shows the entries of the first wheel's choice. Confirm reports
 * both indexes and closes.
 */
public class SlelectAddressDialog extends BaseBottomDialog {

    private final OnOptionsSelectListener listener;
    private WheelView wheelView1;
    private WheelView wheelView2;
    private TextView tvTitle;
    /**
     * Entry i holds the second wheel's items for item i of the first wheel.
     */
    private List<? extends List<String>> options2;
    /**
     * Positions on the two wheels that confirm reports; they change only through the wheel
     * listeners and the resets in setPicker and showSecond.
     */
    private int index1;
    private int index2;

    public SlelectAddressDialog(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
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
        findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third option index is always 0 since there are only two wheels; the listener
                // is called without a null check.
                listener.onOptionsSelect(index1, index2, 0, v);
                dismiss();
            }
        });
    }

    /** Sets the wheels' look. */
    public void init() {
        for (WheelView wheelView : new WheelView[]{wheelView1, wheelView2}) {
            wheelView.setCyclic(false);
            wheelView.setTextColorCenter(Color.BLACK);
            wheelView.setTextColorOut(Color.parseColor("#999999"));
            wheelView.setDividerColor(Color.TRANSPARENT);
        }
    }

    public void setPicker(List<?> options1Items, List<? extends List<String>> options2Items) {
        options2 = options2Items;
        List<String> names = new ArrayList<>();
        for (Object item : options1Items) {
            // CityBean items show their name and anything else its string form, e.g. an Integer 18
            // shows as "18".
            names.add(item instanceof CityBean ? ((CityBean) item).getName() : String.valueOf(item));
        }
        wheelView1.setAdapter(new ArrayWheelAdapter<>(names));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index1 = index;
                showSecond();
            }
        });
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index2 = index;
            }
        });
        // Starting at the first item keeps index1 in step with the fresh first wheel and fills the
        // second wheel for it.
        index1 = 0;
        showSecond();
    }

    private void showSecond() {
        index2 = 0;
        // index2 goes back to 0 because the second wheel gets a new list; when options2 has no
        // entry for index1 the wheel is empty, e.g. three areas but only two city lists leave the
        // third area with no cities.
        wheelView2.setAdapter(new ArrayWheelAdapter<>(index1 < options2.size() ? options2.get(index1) : new ArrayList<String>()));
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }
}
