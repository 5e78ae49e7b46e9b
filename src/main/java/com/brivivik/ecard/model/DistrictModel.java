/*
 * Holds a district's name and zipcode as a plain bean with getters, setters and a readable
 * toString.
 */
package com.brivivik.ecard.model;

/**
 * 县实体类
 */
public class DistrictModel {

    private String name;
    private String zipcode;

    /**
     * Leaves name and zipcode null until the setters are called.
     */
    public DistrictModel() {
        super();
    }

    /**
     * Sets both fields at once and checks neither value.
     */
    public DistrictModel(String name, String zipcode) {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }
}
