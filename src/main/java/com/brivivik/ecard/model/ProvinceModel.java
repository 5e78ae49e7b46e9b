/*
 * Holds a province's name and a raw list named cityList as a plain mutable bean.
 */
package com.brivivik.ecard.model;

import java.util.List;

/**
 * 省实体类
 */
public class ProvinceModel {
    private String name;
    private List cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List cityList) {
        this.cityList = cityList;
    }

    /**
     * Returns the stored list itself, so callers share it with this object. The value is null
     * until setCityList is called.
     */
    public List getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        // Embeds the list's toString, so printing a province also prints every element of its
        // list.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }
}
