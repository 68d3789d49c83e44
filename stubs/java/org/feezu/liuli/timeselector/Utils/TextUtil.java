// Stand-in for TextUtil of the TimeSelector library (org.feezu.liuli.timeselector.Utils), which no
// registry serves. The app borrows it as a general null-or-empty check for the strings it shows.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
