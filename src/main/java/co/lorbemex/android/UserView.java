package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * The view gets its language and end-user callbacks through setters.
 */
public interface UserView {
    void setLanguageCallback(ApiClient3.LanguageCallback callback);
    void showEndUser(@NonNull EndUser endUser);
    void setEndUserCallback(EndUserCallback callback);
    void showMessage(String message);
}
