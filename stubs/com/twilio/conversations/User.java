// Stand-in for Twilio Conversations' User: the signed-in or another chat user.
package com.twilio.conversations;

public class User {
    public enum UpdateReason {
        FRIENDLY_NAME,
        ATTRIBUTES,
        REACHABILITY_ONLINE,
        REACHABILITY_NOTIFIABLE
    }

    private final String identity;

    User(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFriendlyName() {
        return identity;
    }
}
