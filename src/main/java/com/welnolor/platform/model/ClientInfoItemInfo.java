/*
 * Wraps a single options object, reachable only through its getter.
 */
package com.welnolor.platform.model;

public class ClientInfoItemInfo {
    private OptionsBean options;

    public OptionsBean getOptions() {
        return options;
    }
}
