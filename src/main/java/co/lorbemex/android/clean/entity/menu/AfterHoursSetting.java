/*
 * Holds the company's after-hours flag and an optional nested Message with its own flag, title and
 * text. Unset Java fields stay false or null, so callers must null-check getMessage and the
 * Message getters.
 */
package co.lorbemex.android.clean.entity.menu;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.io.Serializable;

/**
 * After-hours state of the company, or the message a menu shows after hours.
 */
public class AfterHoursSetting implements Serializable {
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("message")
    private Message message;

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public Message getMessage() {
        return message;
    }

    public static class Message implements Serializable {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("title")
        private String title;

        @SerializedName("text")
        private String text;

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so hasText is false in either case.
         */
        public boolean hasText() {
            return !TextUtils.isEmpty(text);
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getText() {
            return text;
        }
    }
}
