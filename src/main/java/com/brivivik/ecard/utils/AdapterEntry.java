/*
 * Holds one row of a sectioned list: the owning adapter, the row's data and its kind. ItemList
 * builds these rows with 1 for a header and 0 for a child, and SectionAdapter reads them back.
 */
package com.brivivik.ecard.utils;

class AdapterEntry {

    final SectionAdapter adapter;

    private Object data;

    private int type;

    public AdapterEntry(SectionAdapter adapter, Object data, int type) {
        this.adapter = adapter;
        this.data = data;
        this.type = type;
    }

    public Object getData() {
        return data;
    }


    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof AdapterEntry) {
            AdapterEntry entry;
            try {
                entry = (AdapterEntry) o;
            } catch (ClassCastException e) {
                return result;
            }
            // Two entries are equal when their data are equal and their types match; the adapter
            // is never compared, and an entry whose data is null throws here.
            if (getData().equals(entry.getData()) && getType() == entry.getType()) {
                result = true;
            }
        }
        return result;

    }

}
