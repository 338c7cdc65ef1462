/*
 * Presenter that loads, accepts and declines a walk edit request through ApiClient and pushes
 * results into the attached EditWalkScreen. Each public call returns at once if no screen is
 * attached, captures the screen, and passes a RequestListener whose onStart and onError drive the
 * loading state. Success handlers recheck attachment before touching the UI. bindEditRequest
 * flattens a loaded request into two parallel string lists plus change flags and optional
 * specific-time choices.
 */
package com.galtara.walker.ui.editwalk;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.model.Dog;
import com.galtara.walker.model.WalkEditRequest;
import com.galtara.walker.model.WalkEditRequestObj;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.BasePresenter;
import com.galtara.walker.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class EditWalkPresenterImpl extends BasePresenter<EditWalkScreen> implements EditWalkScreen.Presenter {
    private final ApiClient apiClient;
    private final PersistentDataManager persistentDataManager;

    public EditWalkPresenterImpl(ApiClient apiClient, PersistentDataManager persistentDataManager) {
        this.apiClient = apiClient;
        this.persistentDataManager = persistentDataManager;
    }

    @Override
    public void getWalkEditDetails(int editRequestId) {
        if (!isAttached()) {
            return;
        }

        // The screen is captured before the async call. onStart and onError use it without
        // rechecking attachment, while onSuccess checks isAttached first.
        EditWalkScreen screen = getScreen();

        apiClient.getWalkEditRequest(editRequestId, new RequestListener() {
            @Override
            public void onStart() {
                screen.onStartLoading();
            }

            @Override
            public void onError(Object error) {
                screen.onFinishLoading();
                screen.showApiError();
            }

            @Override
            public void onSuccess(Object response) {

                // Drops the response if the screen detached while the request was in flight.
                if (!EditWalkPresenterImpl.this.isAttached()) return;

                try {
                    applyEditRequestTo(EditWalkPresenterImpl.this, (WalkEditRequest) response);
                    screen.onFinishLoading();
                } catch (ClassCastException e) {
                    // A response of the wrong type follows the same path as a network error:
                    // loading is hidden and the API error is shown.
                    onError(e);
                }
            }
        });

    }

    @Override
    public void postDeclineWalkEdit(int editRequestId) {

        if (!isAttached()) {
            return;
        }


        EditWalkScreen screen = getScreen();

        apiClient.postDeclineWalkEditRequest(editRequestId, new RequestListener() {
            @Override
            public void onStart() {
                screen.onStartLoading();
            }

            @Override
            public void onError(Object error) {
                screen.onFinishLoading();
                // An Integer error is shown as the time-expired case. A Throwable, or any other
                // value, is shown as a generic API error.
                if (error instanceof Throwable) {
                    screen.showApiError();
                } else if (error instanceof Integer) {
                    screen.showTimeExpiredError();
                } else {
                    screen.showApiError();
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (!EditWalkPresenterImpl.this.isAttached()) return;
                screen.showDeclinedDialogFragment();
            }
        });

    }

    @Override
    public void postAcceptWalkEdit(int editRequestId, Integer timeValue) {
        if (!isAttached()) {
            return;
        }

        EditWalkScreen screen = getScreen();

        apiClient.postAcceptWalkEditRequest(editRequestId, timeValue, new RequestListener() {
            @Override
            public void onStart() {
                screen.onStartLoading();
            }

            @Override
            public void onError(Object error) {
                screen.onFinishLoading();
                // Same error mapping as decline: Integer means time expired, and anything else
                // gives a generic error.
                if (error instanceof Throwable) {
                    screen.showApiError();
                } else if (error instanceof Integer) {
                    screen.showTimeExpiredError();
                } else {
                    screen.showApiError();
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (!EditWalkPresenterImpl.this.isAttached()) return;

                // The success dialog is only shown while a screen is still attached.
                screen.showSuccessDialogFragment();
            }
        });

    }

    private void bindEditRequest(WalkEditRequest request) {
        EditWalkScreen screen = getScreen();

        WalkEditRequestObj requestObj = request.editRequestObj;

        // The request itself must be non-null. A missing inner object leaves the screen unchanged.
        if (requestObj == null) return;


        // image url
        Dog dog = requestObj.dog;
        if (dog != null) {
            screen.setImageUrl(dog.imageURL);
        }

        // Parallel lists indexed dogs, date, length, time. Absent values are added as null so the
        // positions stay aligned for the screen.
        List<String> originalValues = new ArrayList<>();
        List<String> newValues = new ArrayList<>();

        // DOGS
        originalValues.add(requestObj.originalDogs);
        newValues.add(requestObj.newDogs);

        // DATE
        originalValues.add(requestObj.originalDate != null ? DateUtil.getThreeLetterWeekDayAndMonthDay(requestObj.originalDate) : null);
        newValues.add(requestObj.newDate != null ? DateUtil.getThreeLetterWeekDayAndMonthDay(requestObj.newDate) : null);

        // LENGTH
        originalValues.add(requestObj.originalWalkType != null ? requestObj.originalWalkType.length + "" : null);
        newValues.add(requestObj.newWalkType != null ? requestObj.newWalkType.length + "" : null);

        // TIME
        originalValues.add(requestObj.originalStartTime != null ? DateUtil.getTimeSpaceAmPm(requestObj.originalStartTime).toLowerCase() : null);
        // A single new start time takes precedence over start windows.
        if (requestObj.newStartTime != null) {
            // one selection
            newValues.add(DateUtil.getTimeSpaceAmPm(requestObj.newStartTime).toLowerCase());
        } else {
            // multiple times chosen
            String windows = formatStartWindows(requestObj.newStartWindows);
            // windows is null when fewer than two windows exist, and null is kept to hold the time
            // slot.
            newValues.add(windows != null ? windows.toLowerCase() : null);
        }


        screen.populateOriginalRequestFields(originalValues);
        screen.populateNewRequestFields(newValues);

        // populate date
        screen.populateDate(requestObj.newDate);

        // pass the details to the UI
        screen.setIsDogNameChanged(requestObj.changedDogs);
        screen.setIsWalkDateChanged(requestObj.changedDate);
        screen.setIsWalkLengthChanged(requestObj.changedWalkType);
        screen.setIsWalkTimeChanged(requestObj.changedStartTime);

        // populate the owner cancellation flag
        screen.setWillOwnerCancel(requestObj.ownerWillCancelIfDeclined);

        // populate the new time slots
        if (requestObj.newStartWindows != null && requestObj.newStartWindows.size() > 0) {
            // Only true with at least one window, since toSpecificTimes returns null for an empty
            // or null list.
            screen.setWillGoToPickSpecificTimePage(true);
            screen.populateSpecificTimes(toSpecificTimes(requestObj.newStartWindows));
        } else {
            screen.setWillGoToPickSpecificTimePage(false);
        }

    }

    /**
     * Static entry point that lets the anonymous listener bind through an explicit presenter
     * reference.
     */
    static void applyEditRequestTo(EditWalkPresenterImpl presenter, WalkEditRequest editRequest) {
        presenter.bindEditRequest(editRequest);
    }

    /**
     * Builds one SpecificTime per hour value, pairing the raw value with its lowercased display
     * string.
     */
    private ArrayList toSpecificTimes(List<Integer> timeWindows) {
        if (timeWindows == null || timeWindows.size() == 0) return null;

        ArrayList<SpecificTime> arrayList = new ArrayList();

        for (Integer tw : timeWindows) {
            Date date = DateUtil.getDateWithHourOfDay(tw);
            String timeStr = DateUtil.getTimeSpaceAmPm(date).toLowerCase();

            arrayList.add(new SpecificTime(tw, timeStr));
        }
        return arrayList;
    }

    // [12,13] => Returns "12pm - 2pm"
    private String formatStartWindows(List<Integer> newStartWindows) {
        // Fewer than two windows gives null. Only the first and last entries are read, so any
        // middle entries are ignored.
        if (newStartWindows == null || newStartWindows.size() < 2) return null;
        Date from = DateUtil.getDateWithHourOfDay(newStartWindows.get(0));
        // The end is the last hour plus one, so [9,10,11] spans from 9 to 12.
        Date till = DateUtil.getDateWithHourOfDay(newStartWindows.get(newStartWindows.size() -1) + 1);

        return DateUtil.getHourAndAmPm(from) + " - " + DateUtil.getHourAndAmPm(till);
    }
}
