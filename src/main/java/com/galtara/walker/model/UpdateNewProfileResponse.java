/*
 * Gson reply to a profile update, with a success flag, an optional error and a loosely typed
 * messages map.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class UpdateNewProfileResponse {
    public Boolean success;
    @Nullable
    public String error;
    public HashMap<String, Object> messages;
}
