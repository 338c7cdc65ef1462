/*
 * Contract between the edit-walk view and its presenter. The nested Presenter issues load, accept
 * and decline calls, and the screen methods receive loading state, field values, change flags and
 * dialog events. The two edit-walk dialog fragments also cast their host context to this type to
 * report dismissal.
 */
package com.galtara.walker.ui.editwalk;

import com.galtara.walker.ui.LoadingScreen;
import com.galtara.walker.ui.WagPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface EditWalkScreen extends LoadingScreen {

    interface Presenter extends WagPresenter<EditWalkScreen> {
        void getWalkEditDetails(int editRequestId);

        void postAcceptWalkEdit(int editRequestId, Integer timeValue);

        void postDeclineWalkEdit(int editRequestId);
    }

    void showApiError();

    /**
     * The presenter supplies values in the order dogs, date, length, time, and any entry may be
     * null.
     */
    void populateOriginalRequestFields(List<String> values);

    void populateNewRequestFields(List<String> newValues);

    void setImageUrl(String url);

    void setIsDogNameChanged(boolean changed);
    void setIsWalkDateChanged(boolean changed);
    void setIsWalkLengthChanged(boolean changed);
    void setIsWalkTimeChanged(boolean changed);

    void setWillOwnerCancel(boolean willCancel);

    void showDeclinedDialogFragment();
    void showSuccessDialogFragment();

    void dialogFragmentDismissed();

    void populateDate(Date newDate);

    void setWillGoToPickSpecificTimePage(boolean willGoToPickSpecificTimePage);

    /**
     * The presenter only calls this when at least one start window exists.
     */
    void populateSpecificTimes(ArrayList<SpecificTime> specificTimes);

    void showTimeExpiredError();
}
