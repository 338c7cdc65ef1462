/*
 * Immutable pair of int ids set once in the constructor; getTitle returns the stored title id, not
 * resolved text.
 */
package com.galtara.walker.model;

public class EmergencyCallItem {

    private final int drawableId;
    private final int titleStringId;

    public EmergencyCallItem(int drawableId, int titleStringId) {
        this.drawableId = drawableId;
        this.titleStringId = titleStringId;
    }

    public int getDrawableId() {
        return drawableId;
    }
    public int getTitle() {
        return titleStringId;
    }
}
