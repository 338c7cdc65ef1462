package co.lorbemex.android;

import co.lorbemex.android.commons.domain.agent.Agent;

/**
 * Interface definition for a view that shows up details of a call.
 */

public interface CsatRatingView extends BaseView {
    /**
     * Shows the agent loading.
     */
    void showLoading();

    /**
     * Shows the agent's information while in a call.
     *
     * @param agent the information of the agent.
     */
    void showAgent(Agent agent);

    /**
     * Shows the agent's information while in a call.
     *
     * @param agent  the information of the agent.
     * @param status the status of the call.
     */
    void showAgentWithStatus(Agent agent, int status);

    /**
     * Shows the agent's details while in a call.
     *
     * @param agent  the agent information.
     * @param status the status of the call.
     * @param userId the user identifier.
     * @param isCallConnected whether the call is connected
     */
    void showAgentDetails(Agent agent, int status, String userId, boolean isCallConnected);

    /**
     * Shows the call state of the agent.
     *
     * @param agent  the agent information.
     * @param status the status of the call.
     * @param isConnected whether the call is connected
     */
    void showAgentState(Agent agent, int status, boolean isConnected);

    /**
     * Closes the view.
     */
    void close();

    /**
     * Shows the duration of a call.
     *
     * @param duration the amount of time from the start of a call.
     */
    void showDuration(int duration);

    /**
     * Shows whether a rating submission is in flight.
     *
     * @param submitting true while the submission is in flight.
     */
    void setSubmitting(boolean submitting);

    /**
     * Get the current UI status of the call view.
     *
     * @return the status of the call view.
     */
    int getStatus();

    /**
     * Shows that the call has ended.
     */
    void showEnded();
}
