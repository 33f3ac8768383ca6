/*
 * Wraps one address string in a public field set by the constructor.
 */
package com.cyrirex.makefriends.event;

public class SelectAddressEvent {

    public String address;

    public SelectAddressEvent(String address) {
        this.address = address;
    }
}
