// Part of the Twilio Conversations stand-in: the service's side that a backend reads (as over
// Twilio's REST API), here the conversations that the process's clients hold.
package com.twilio.conversations;

import java.util.List;

public final class ConversationsService {
    private ConversationsService() {
    }

    /** A conversation's messages, oldest first; none when no client opened it. */
    public static List<Message> messages(String sid) {
        return LocalConversation.messagesOf(sid);
    }

    /** The next n messages sent into any conversation are refused, as an unreachable service would. */
    public static void refuseMessages(int n) {
        LocalConversation.REFUSALS.set(n);
    }
}
