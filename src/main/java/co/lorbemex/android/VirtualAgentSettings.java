/*
 * Serialized virtual agent settings that expose the "allow_skip_virtual_agent" flag through a
 * getter.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class VirtualAgentSettings {

    @SerializedName(value = "allow_skip_virtual_agent")
    private boolean allowSkipVirtualAgent;

    public VirtualAgentSettings() {
    }

    public final boolean getAllowSkipVirtualAgent() {
        return this.allowSkipVirtualAgent;
    }
}
