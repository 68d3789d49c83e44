/*
 * Holds a display label, its value and an enabled flag, none of which change after construction.
 * The constructor takes label before value.
 */
package com.welnolor.platform.user;

public class ChoiceItem {
    private String value;
    private String label;
    private boolean enabled;

    public ChoiceItem(String label, String value, boolean enabled) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }


}
