/*
 * Wraps a single label string for one month entry.
 */
package com.galtara.walker.data;

public class Month {
    public String label;

    public Month(String label) {
        this.label = label;
    }
}
