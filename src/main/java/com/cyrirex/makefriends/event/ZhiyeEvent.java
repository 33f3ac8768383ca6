/*
 * Carries one zhiye string in a public field set at construction.
 */
package com.cyrirex.makefriends.event;

public class ZhiyeEvent {
    public String zhiye;


    public ZhiyeEvent(String zhiye) {
        this.zhiye = zhiye;
    }
}
