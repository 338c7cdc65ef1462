package co.lorbemex.android.clean.entity.psa;

import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.io.Serializable;

/**
 * A menu's pre-session smart actions: which of verification, photo, video and text the end user
 * is asked for before the communication starts, with their titles.
 */
public class PreSessionSmartActionSetting implements Serializable {
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("session_active")
    private boolean sessionActive;

    @SerializedName("verification")
    private Status verifyStatus;

    @SerializedName("photo")
    private Status photoStatus;

    @SerializedName("video")
    private Status videoStatus;

    @SerializedName("text")
    private Status textStatus;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    @Nullable
    public Status getVerifyStatus() {
        return verifyStatus;
    }

    @Nullable
    public Status getPhotoStatus() {
        return photoStatus;
    }

    @Nullable
    public Status getVideoStatus() {
        return videoStatus;
    }

    @Nullable
    public Status getTextStatus() {
        return textStatus;
    }

    /**
     * True when the setting is on, the channel the session goes through is enabled and at least one
     * action is asked for.
     */
    public boolean isSmartActionEnabled(@Nullable Menu menu, @Nullable Channel channel) {
        if (!enabled || menu == null || channel == null || !channel.isEnabled()) {
            return false;
        }
        return isOn(verifyStatus) || isOn(photoStatus) || isOn(videoStatus) || isOn(textStatus);
    }

    private static boolean isOn(@Nullable Status status) {
        return status != null && status.isEnabled();
    }

    public static class Status implements Serializable {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        public boolean isEnabled() {
            return enabled;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getDescription() {
            return description;
        }
    }
}
