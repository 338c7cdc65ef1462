package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Stores the end user and the chosen language; reads report through their callbacks.
 */
public interface UserView {
    void getLanguage(DataCallback<String> callback);
    void saveEndUser(@NonNull EndUser endUser);
    void getEndUser(EndUserCallback callback);
    void setLanguage(String language);
}
