/*
 * Gives each distinct key a sequential type number in first-seen order. indexOfValue matches keys
 * by == identity, not by equals.
 */
package com.welnolor.platform.ui.adapter.base;

import android.util.SparseArray;

public class ViewTypePool {

    private SparseArray<Object> types = new SparseArray<>();

    public int typeOf(Object t) {
        int typeIndex = types.indexOfValue(t);
        if (typeIndex == -1) {
            typeIndex = types.size();
            types.put(typeIndex, t);
        }
        return typeIndex;
    }

}
