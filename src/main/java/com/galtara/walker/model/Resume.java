/*
 * Gson model of recorded walk data. There are no annotations, so the JSON keys equal the field
 * names, such as locationdata and annotationdata. It holds location and pin lists with distance
 * and time totals.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class Resume implements Succeeds {

    public boolean success;

    public List<Location> locationdata;

    public List<PinDrop> annotationdata;

    public double distance;

    public long time;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
