/*
 * Reports an emergency callback request's outcome through Succeeds by returning the boxed success
 * flag as a primitive.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

public class EmergencyCallBackResponse implements Succeeds {


    public Boolean success;

    public EmergencyCallBackResponse() {
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
