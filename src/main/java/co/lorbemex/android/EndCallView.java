/*
 * View contract for enabling the end-call control and showing that the call has ended.
 */
package co.lorbemex.android;

public interface EndCallView extends BaseView {

    void setEndCallEnabled(boolean isEnabled);

    void showCallEnded();
}
