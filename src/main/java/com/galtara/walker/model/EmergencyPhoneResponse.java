/*
 * Parsed response with a success flag, a single phone number and a map of further numbers keyed by
 * string.
 */
package com.galtara.walker.model;

import java.util.HashMap;

public class EmergencyPhoneResponse {


    public Boolean success;
    public String phone_number;
    public HashMap<String, String> phone_numbers;

    public EmergencyPhoneResponse() {
    }
}
