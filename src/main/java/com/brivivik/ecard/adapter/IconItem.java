/*
 * Pairs a drawable resource id with a title, both set once in the constructor, for HomeAdapter
 * rows.
 */
package com.brivivik.ecard.adapter;

public class IconItem {
    private int iconRes;
    private String title;
    
    public IconItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
    
    public int getIconRes() {
        return iconRes;
    }
    
    public String getTitle() {
        return title;
    }
}
