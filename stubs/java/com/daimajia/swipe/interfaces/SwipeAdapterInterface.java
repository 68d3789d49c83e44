// Stand-in for SwipeAdapterInterface of AndroidSwipeLayout (com.daimajia.swipe.interfaces), which
// no registry serves: an adapter whose rows swipe names the SwipeLayout id of a row.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
