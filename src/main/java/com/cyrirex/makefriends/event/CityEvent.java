/*
 * Bundles a locationCtiy string and a selectCityType int into one public-field object.
 */
package com.cyrirex.makefriends.event;

public class CityEvent {
    public String locationCtiy;
    public int selectCityType;

    public CityEvent(String locationCtiy,int selectCityType) {
        this.locationCtiy = locationCtiy;
        this.selectCityType = selectCityType;
    }
}
