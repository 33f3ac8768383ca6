/*
 * Replacement for PickerView's OnOptionsSelectListener (not served): the indexes chosen on up to
 * three linked wheels.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
