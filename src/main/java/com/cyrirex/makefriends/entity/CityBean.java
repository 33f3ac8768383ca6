/*
 * One type serves both levels of the list. A province is a CityBean, and so is each city in its
 * cityBeanList, so the type itself does not limit how deep the nesting goes.
 */
package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * A province and its cities, as assets/city.json lists them.
 */
public class CityBean {
    private String name;
    private List<CityBean> cityBeanList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }

    public void setCityBeanList(List<CityBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
    }
}
