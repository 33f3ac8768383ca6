/*
 * Holds one ShaiXBean reference, stored as given, in a public field.
 */
package com.cyrirex.makefriends.event;

import com.cyrirex.makefriends.entity.ShaiXBean;

public class ShaiXuanEvent {
    public ShaiXBean shaiXBean;

    public ShaiXuanEvent(ShaiXBean shaiXBean) {
        this.shaiXBean = shaiXBean;
    }
}
