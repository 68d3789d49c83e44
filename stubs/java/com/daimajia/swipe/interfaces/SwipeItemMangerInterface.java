// Stand-in for SwipeItemMangerInterface of AndroidSwipeLayout (com.daimajia.swipe.interfaces),
// which no registry serves. The leaked SwipeItemMangerImpl
// (com/daimajia/swipe/implments/SwipeItemMangerImpl.java) implements it and checks adapters
// against it; no member of it is called in this tree.
package com.daimajia.swipe.interfaces;

public interface SwipeItemMangerInterface {
}
