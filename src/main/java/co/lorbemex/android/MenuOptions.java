/*
 * Maps the JSON keys chat, voice_call and menu_id onto int fields through SerializedName, and
 * exposes chat and voiceCall through getters.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

/**
 * Menu option configuration.
 */
public final class MenuOptions {
    @SerializedName("chat")
    private int chat;

    @SerializedName("voice_call")
    private int voiceCall;

    @SerializedName("menu_id")
    private int menuId;

    public final int getChat() {
        return chat;
    }

    public final int getVoiceCall() {
        return voiceCall;
    }

}
