/*
 * Flattens an ordered map of section headers to lists of children into one list of AdapterEntry
 * rows, with each header followed by its children in map order.
 */
package com.brivivik.ecard.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ItemList extends LinkedList {

    final SectionAdapter owner;

    public ItemList(SectionAdapter owner, LinkedHashMap items) {
        super();
        this.owner = owner;
        Iterator iter = items.keySet().iterator();
        while (iter.hasNext()) {
            Object head = iter.next();
            add(new AdapterEntry(owner, head, 1));
            // Every value must be a List, and a null value throws at size(). Headers get type 1
            // and children type 0, matching the checks in SectionAdapter.
            List rest = (List) items.get(head);
            int size = rest.size();
            for (int i = 0; i < size; i++) {
                add(new AdapterEntry(owner, rest.get(i), 0));
            }
        }

    }

}
