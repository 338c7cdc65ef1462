/*
 * Model for a smart action: id, type and an agent-request flag, mapped from the JSON keys
 * smart_action_id, type and agent.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class SmartAction {
    @SerializedName("smart_action_id")
    private int smartActionId;

    @SerializedName("type")
    private SmartActionType type;

    @SerializedName("agent")
    private boolean isAgentRequest;

    /**
     * Leaves id 0, type null and the flag false until the fields are filled.
     */
    public SmartAction() {
    }

    public SmartAction(final int smartActionId, final SmartActionType type, final boolean isAgentRequest) {
        this.smartActionId = smartActionId;
        this.type = type;
        this.isAgentRequest = isAgentRequest;
    }

    public int getSmartActionId() {
        return smartActionId;
    }

    public SmartActionType getType() {
        return type;
    }

    public boolean isAgentRequest() {
        return isAgentRequest;
    }
}
