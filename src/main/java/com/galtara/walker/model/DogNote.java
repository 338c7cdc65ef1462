/*
 * Carries dog notes text with a success flag that isSuccess reports through the Succeeds
 * interface.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

public class DogNote implements Succeeds {
    public boolean success;
    public String notes;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
