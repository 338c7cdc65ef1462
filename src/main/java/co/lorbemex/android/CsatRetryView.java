package co.lorbemex.android;

/**
 * View contract for the rating resend dialog: close it, show that the rating was sent, show a
 * rating send in flight.
 */
public interface CsatRetryView extends BaseView {

    void close();

    void showRatingSent();

    void setSubmitting(boolean submitting);

}
