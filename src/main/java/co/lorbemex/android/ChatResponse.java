package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

/**
 * Serialized as {"chat": {"status": ...}}. It is built only from a status string.
 */
public final class ChatResponse {

    /**
     * The object that contains the chat status
     */
    @SerializedName("chat") private final ChatInfo chat;

    public ChatResponse(String status) {
        chat = new ChatInfo(status);
    }

    public static final class ChatInfo {
        /**
         * The current chat status
         */
        @SerializedName("status") private final String status;

        public ChatInfo(String status) {
            this.status = status;
        }
    }
}
