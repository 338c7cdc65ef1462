package co.lorbemex.android;

import android.widget.TextView;

import java.util.List;

/**
 * UI contract for a chat-style list of questions and answers. Several setters take an int size
 * along with the value, and implementations receive it exactly as the caller passed it.
 */
public interface ChatListView extends BaseView {

    /**
     * Set survey retry state to view to show UI
     *
     * @param state Retry state
     */
    void setRetryState(SurveyRetryState state);

    /**
     * Show notice message
     *
     * @param message String message to be shown as warning
     */
    void showNotice(String message);

    /**
     * Show valid answer to the question
     *
     * @param id Question ID
     * @param text Question text
     * @param answers List of valid answers
     */
    void showValidAnswers(int id, String text, List<ValidAnswer> answers);

    /**
     * Show question in chat
     *
     * @param id Question ID
     * @param text Question text
     * @param answers List of valid answers
     */
    void showQuestion(int id, String text,
                      List<ValidAnswer> answers);

    /**
     * Show header
     *
     * @param visible Header visible state
     */
    void setHeaderVisible(boolean visible);

    /**
     * Show footer
     *
     * @param visible Footer visible state
     */
    void setFooterVisible(boolean visible);

    /**
     * Set actions visible and enabled states
     *
     * @param visible Actions visible state
     * @param enabled Actions enabled or not
     */
    void setActionsEnabled(boolean visible, boolean enabled);

    /**
     * Set message holder view for answer or text message
     */
    void setMessageView(int size, TextView view);

    /**
     * Set message text view to contain answer or text message
     */
    void setMessageText(int size, String message);

    /**
     * Show status of message
     */
    void setStatus(int size, String message);

    /**
     * Show title of message
     */
    void setTitleText(int size, String message);

    /**
     * Properly close the view
     */
    void close();
}
