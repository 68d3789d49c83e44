package com.welnolor.platform.ui.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists inside a ScrollView: with wrap_content the list measures all of
 * its rows (RecyclerView's auto-measure), so the outer ScrollView scrolls the whole list. Callers
 * usually also turn off the list's own vertical scrolling by overriding canScrollVertically.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
