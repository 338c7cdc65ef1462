// Stand-in for Twilio Conversations' Attributes: the JSON attributes of a message or conversation.
package com.twilio.conversations;

import org.json.JSONException;
import org.json.JSONObject;

public class Attributes {
    private final JSONObject jsonObject;
    private final String string;

    public Attributes() {
        this(new JSONObject());
    }

    public Attributes(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        this.string = null;
    }

    public Attributes(String string) {
        this.jsonObject = null;
        this.string = string;
    }

    /** The attributes as a JSON object, or null when they hold a plain string. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public String getString() {
        return string;
    }

    static Attributes parse(String json) {
        if (json == null) {
            return new Attributes();
        }
        try {
            return new Attributes(new JSONObject(json));
        } catch (JSONException e) {
            return new Attributes(json);
        }
    }

    @Override
    public String toString() {
        return jsonObject != null ? jsonObject.toString() : String.valueOf(string);
    }
}
