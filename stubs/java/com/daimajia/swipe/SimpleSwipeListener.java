// Stand-in for SimpleSwipeListener of AndroidSwipeLayout (com.daimajia.swipe), which no registry
// serves: the swipe callbacks the leaked SwipeItemMangerImpl
// (com/daimajia/swipe/implments/SwipeItemMangerImpl.java) overrides to track open rows.
package com.daimajia.swipe;

public class SimpleSwipeListener {

    public void onStartOpen(SwipeLayout layout) {
    }

    public void onOpen(SwipeLayout layout) {
    }

    public void onClose(SwipeLayout layout) {
    }
}
