// Stand-in for Attributes of AndroidSwipeLayout (com.daimajia.swipe.util), which no registry
// serves: Mode says whether one row (Single) or many rows (Multiple) may be open at once.
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
