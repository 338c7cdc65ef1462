/*
 * Serialized body for creating a chat. It holds a verifiable flag, a cobrowsable flag and a nested
 * chat with menu id, language, greeting, ticket id and custom data. Top-level fields are set
 * through static setters that take the request as their first argument, while the nested chat uses
 * instance setters. CustomData carries a signed string and an unsigned two-level map.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.util.Map;

public final class ChatCreateRequest {

    @SerializedName("verifiable")
    private boolean verifiable;

    @SerializedName("cobrowsable")
    private boolean cobrowsable;

    @SerializedName("chat")
    private Chat2 chat;

    @Override
    public final String toString() {
        // Lists only the chat and the verifiable flag; cobrowsable is not printed.
        return "ChatCreateRequest{" +
                "chat=" + chat +
                ", verifiable=" + verifiable +
                '}';
    }

    public static final void setVerifiable(ChatCreateRequest chatCreateRequest, boolean verifiable) {
        chatCreateRequest.verifiable = verifiable;
    }

    public static final void setCobrowsable(ChatCreateRequest chatCreateRequest, boolean cobrowsable) {
        chatCreateRequest.cobrowsable = cobrowsable;
    }

    public static final void setChat(ChatCreateRequest chatCreateRequest, Chat2 chat) {
        chatCreateRequest.chat = chat;
    }

    public static final class Chat2 {

        @SerializedName("menu_id")
        private int menuId;

        @SerializedName("lang")
        private String language;

        @SerializedName("greeting")
        private String greeting;

        /**
         * The custom data is created along with the chat, so getCustomData returns an object
         * callers can fill in without a null check. No setter replaces it.
         */
        @SerializedName("custom_data")
        private CustomData customData = new CustomData();

        @SerializedName("ticket_id")
        private String ticketId;

        @Override
        public final String toString() {
            // The greeting and the custom data are not printed.
            return "Chat{" +
                    "menuId=" + menuId +
                    ", language='" + language + '\'' +
                    ", ticketId='" + ticketId + '\'' +
                    '}';
        }

        public final void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public final void setLanguage(String language) {
            this.language = language;
        }

        public final void setGreeting(String greeting) {
            this.greeting = greeting;
        }

        public final void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public final CustomData getCustomData() {
            return this.customData;
        }
    }

    public static final class CustomData {

        @SerializedName("signed")
        private String signedCustomData;
        @SerializedName("unsigned")
        private Map<String, ? extends Map<String, ? extends Object>> unsignedCustomData;

        public final void setUnsignedCustomData(Map<String, ? extends Map<String, ? extends Object>> map) {
            this.unsignedCustomData = map;
        }

        public final void setSignedCustomData(String str) {
            this.signedCustomData = str;
        }
    }
}
