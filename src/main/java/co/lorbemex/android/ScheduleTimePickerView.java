package co.lorbemex.android;

import java.util.Date;

/**
 * Time slot picker of a scheduled call, driven by ScheduleTimeSlotPresenter.
 */
public interface ScheduleTimePickerView extends BaseView {
    void showTimeSlots(String[] timeSlotLabels, int selection);

    void enableNext();

    void showLoading();

    void showError();

    void openSurvey();

    void openCsat();

    void restartUjetActivity();

    void openPhoneNumberInput(Date date);

    void goBack();

    void finish();

    void showUpdatedToast();
}
