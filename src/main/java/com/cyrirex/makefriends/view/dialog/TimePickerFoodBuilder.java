package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

/**
 * Makes a date picker: which of year, month and day show, the range allowed and the date shown
 * first. The listener hears the date confirmed.
 */
public class TimePickerFoodBuilder {

    final Context context;
    final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    Calendar startDate;
    Calendar endDate;
    Calendar date;
    int dividerColor;
    OnTimeSelectChangeListener changeListener;

    public TimePickerFoodBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Year, month, day, hour, minute, second: only the first three are offered. */
    public TimePickerFoodBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Labels after the values; the wheels show numbers only. */
    public TimePickerFoodBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerFoodBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerFoodBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerFoodBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerFoodBuilder setRangDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    public TimePickerFoodBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerFoodBuilder setOutSideColor(int color) {
        return this;
    }

    /** The dialog shows in its own window, whatever view is given. */
    public TimePickerFoodBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerFoodBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public TimePikerDialog build() {
        return new TimePikerDialog(this);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }
}
