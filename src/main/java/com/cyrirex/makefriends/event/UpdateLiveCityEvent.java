/*
 * Carries a single liveCity string in a public field set at construction.
 */
package com.cyrirex.makefriends.event;

public class UpdateLiveCityEvent {
    public String liveCity;

    public UpdateLiveCityEvent(String liveCity) {
        this.liveCity = liveCity;
    }
}
