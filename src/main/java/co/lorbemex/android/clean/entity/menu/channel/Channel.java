package co.lorbemex.android.clean.entity.menu.channel;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.io.Serializable;

/**
 * A way to reach the company from a menu (email, chat, call…), enabled or not.
 */
public abstract class Channel implements Serializable {
    @SerializedName("enabled")
    private Boolean enabled;

    protected boolean voicemailEnabled;

    private transient boolean hidden;

    public Channel() {
    }

    public Channel(Channel other) {
        this.enabled = other.enabled;
        this.voicemailEnabled = other.voicemailEnabled;
    }

    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * An instant call channel is enabled when instant calls are.
     */
    public void setInstantEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isAvailable() {
        return isEnabled();
    }

    public boolean isVisible() {
        return !hidden;
    }

    public void setVisible(boolean visible) {
        hidden = !visible;
    }

    public boolean isClosed() {
        return !isEnabled();
    }

    public boolean isVoicemail() {
        return voicemailEnabled;
    }

    /**
     * Only a PSTN call channel reaches the company by phone alone.
     */
    public boolean isPhoneOnly() {
        return false;
    }
}
