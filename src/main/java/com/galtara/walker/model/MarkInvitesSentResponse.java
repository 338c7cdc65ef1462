/*
 * Response whose boxed success flag isSuccess returns as a primitive for the Succeeds interface.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

public class MarkInvitesSentResponse implements Succeeds {

    public Boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public MarkInvitesSentResponse() {
    }

}
