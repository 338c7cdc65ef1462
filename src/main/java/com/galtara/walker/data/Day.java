/*
 * Pairs an id string with a display label; Week builds one per filled calendar slot.
 */
package com.galtara.walker.data;

public class Day {
    public String id;
    public String label;

    public Day(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
