/*
 * Keeps the chosen date in one Calendar, selected, and shows its year, month and day on three
 * wheels whose ranges depend on it and on the builder's start and end dates. A wheel move turns
 * its index into a value and writes it into selected. refresh then clamps the date and rebuilds
 * every wheel, since one field's value decides the others' ranges. The builder's startDate and
 * endDate must be set before build, as every range reads them.
 */
package com.cyrirex.makefriends.view.dialog;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels kept inside the builder's range. Confirm reports the date and closes.
 */
public class TimePikerDialog extends BaseBottomDialog {

    /**
     * Source of the listeners, the range, the first date, the visible wheels and the divider
     * colour.
     */
    private final TimePickerFoodBuilder builder;
    /**
     * Index 0 is year, 1 month and 2 day; the same index picks the entry of builder.type and the
     * field in first, last and value.
     */
    private WheelView[] wheels;
    private final Calendar selected = Calendar.getInstance();

    public TimePikerDialog(TimePickerFoodBuilder builder) {
        super(builder.context);
        this.builder = builder;
        init();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_time_picker;
    }

    @Override
    public void initView(android.content.Context context) {
        // runs in the dialog's constructor, before this class's field initialisers
        wheels = new WheelView[]{findViewById(R.id.wheel_year), findViewById(R.id.wheel_month), findViewById(R.id.wheel_day)};
        findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.onTimeSelect(selected.getTime(), v);
                dismiss();
            }
        });
    }

    /** Shows the first date and wires the wheels; the constructor runs it, and a caller may again. */
    public void init() {
        // The instant is copied, so wheel moves never change the builder's date; with none set,
        // today is shown.
        selected.setTime((builder.date != null ? builder.date : Calendar.getInstance()).getTime());
        for (int i = 0; i < wheels.length; i++) {
            final int field = i;
            // Only the first three entries of type are read, one per wheel.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(false);
            wheels[i].setTextColorCenter(Color.BLACK);
            wheels[i].setTextColorOut(Color.parseColor("#999999"));
            wheels[i].setDividerColor(builder.dividerColor);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheel(field, index);
                }
            });
        }
        refresh();
    }

    private int first(int field) {
        if (field == 0) {
            return builder.startDate.get(Calendar.YEAR);
        }
        boolean atStart = selected.get(Calendar.YEAR) == builder.startDate.get(Calendar.YEAR)
                && (field == 1 || selected.get(Calendar.MONTH) == builder.startDate.get(Calendar.MONTH));
        // Calendar months are 0-based, hence the +1: with start 2000-03-15 and a date in March
        // 2000, the month wheel runs from 3 and the day wheel from 15; in a later month of 2000
        // days run from 1.
        return atStart ? builder.startDate.get(field == 1 ? Calendar.MONTH : Calendar.DAY_OF_MONTH) + (field == 1 ? 1 : 0) : 1;
    }

    private int last(int field) {
        if (field == 0) {
            return builder.endDate.get(Calendar.YEAR);
        }
        boolean atEnd = selected.get(Calendar.YEAR) == builder.endDate.get(Calendar.YEAR)
                && (field == 1 || selected.get(Calendar.MONTH) == builder.endDate.get(Calendar.MONTH));
        // The day wheel ends at the selected month's length, e.g. 29 for February 2024, or at the
        // end date's day when in the end month.
        int max = field == 1 ? 12 : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        return atEnd ? builder.endDate.get(field == 1 ? Calendar.MONTH : Calendar.DAY_OF_MONTH) + (field == 1 ? 1 : 0) : max;
    }

    private int value(int field) {
        // The month is returned 1-based to match the wheel labels.
        return field == 0 ? selected.get(Calendar.YEAR) : field == 1 ? selected.get(Calendar.MONTH) + 1 : selected.get(Calendar.DAY_OF_MONTH);
    }

    private void onWheel(int field, int index) {
        // Index 0 is the first allowed value, so the value is first plus index.
        int v = first(field) + index;
        if (field == 0) {
            selected.set(Calendar.YEAR, v);
        } else if (field == 1) {
            // The day goes to 1 before the month changes so a long day cannot roll over, e.g. 31
            // January moved to February would otherwise land in March; the day wheel then reads 1.
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, v - 1);
        } else {
            selected.set(Calendar.DAY_OF_MONTH, v);
        }
        // refresh runs before the change listener, so the listener hears the clamped date.
        refresh();
        if (builder.changeListener != null) {
            builder.changeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    /** Clamps the date into the range and shows each wheel's values from its first allowed one. */
    private void refresh() {
        if (selected.before(builder.startDate)) {
            selected.setTime(builder.startDate.getTime());
        } else if (selected.after(builder.endDate)) {
            selected.setTime(builder.endDate.getTime());
        }
        // All three wheels are rebuilt, since a new year or month can change the month and day
        // ranges.
        for (int field = 0; field < wheels.length; field++) {
            List<String> values = new ArrayList<>();
            for (int v = first(field); v <= last(field); v++) {
                values.add(String.valueOf(v));
            }
            wheels[field].setAdapter(new ArrayWheelAdapter<>(values));
            // The item index is the value's offset from the first allowed one, e.g. day 20 with
            // days from 15 centres item 5.
            wheels[field].setCurrentItem(value(field) - first(field));
        }
    }
}
