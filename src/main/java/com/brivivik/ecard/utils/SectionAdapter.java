/*
 * Backs an Android list widget with sectioned rows. ItemList flattens the map of headers to
 * children, and the entry type at each position picks header or child rendering. Subclasses supply
 * the two view builders, and headers are reported as disabled so they cannot be selected.
 */
package com.brivivik.ecard.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;

public abstract class SectionAdapter extends BaseAdapter {

    private ItemList items;

    public SectionAdapter(LinkedHashMap items) {
        super();
        this.items = new ItemList(this, items);
    }

    /**
     * Replaces the rows without calling notifyDataSetChanged, so callers must notify the widget
     * themselves.
     */
    public void setItems(LinkedHashMap items) {
        this.items = new ItemList(this, items);
    }

    protected abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    protected abstract View getChildView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the header key or the child object, not the AdapterEntry wrapper.
        return ((AdapterEntry) items.get(position)).getData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Type 1 goes to getHeaderView and type 0 to getChildView. The view type count of 2
        // requires every type to stay within 0 to 1 so that convertView recycling matches.
        switch (getItemViewType(position)) {
            case 1:
                view = getHeaderView(position, convertView, parent);
                break;
            case 0:
                view = getChildView(position, convertView, parent);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdapterEntry) items.get(position)).getType();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 1;
    }

}
