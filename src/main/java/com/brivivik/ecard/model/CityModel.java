/*
 * Holds a city's name and a raw list named districtList as a plain mutable bean.
 */
package com.brivivik.ecard.model;

import java.util.List;

/**
 * 市实体类
 */
public class CityModel {
    private String name;
    private List districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrictList(List districtList) {
        this.districtList = districtList;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object. The value is
     * null until setDistrictList is called.
     */
    public List getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, so each element's text appears inside the result.
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }
}
