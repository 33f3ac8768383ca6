/*
 * Replacement for WheelView's OnItemSelectedListener (not served): the index the wheel stopped on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
