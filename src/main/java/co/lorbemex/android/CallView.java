package co.lorbemex.android;

/**
 * View contract for a call screen: close it, show the call UI, show a rating send in flight.
 */
public interface CallView extends BaseView {

    void close();

    void showCallUi();

    void setSubmitting(boolean submitting);

}
