/*
 * Stores one EndUser as a serialized string, plus a language code, in a private SharedPreferences
 * file. Reads report through callbacks: onSuccess with the value, or onFailure when nothing usable
 * is there. Writes use apply, so later reads in this process see them at once while the disk write
 * finishes in the background.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.commons.libs.uson.Serializer;
import co.lorbemex.android.commons.libs.uson.Uson;

public final class EndUserStorage implements UserView {

    public final SharedPreferences preferences;
    public final Serializer serializer;

    public static EndUserStorage instance;

    public EndUserStorage(@NonNull Context context, @NonNull Uson serializer) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences("co.lorbemex.android.data.end_user", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    @Override
    public void getEndUser(EndUserCallback callback) {
        // getString gives null when no user was ever saved.
        String data = preferences.getString("end_user", null);
        EndUser user = serializer.deserialize(data, EndUser.class);
        // A null from the serializer reports onFailure rather than passing null to onSuccess.
        if (user != null) {
            callback.onSuccess(user);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void saveEndUser(@NonNull EndUser endUser) {
        String data = serializer.serialize(endUser);

        preferences.edit()
                .putString("end_user", data)
                .apply();
    }

    @Override
    public void setLanguage(String language) {
        SharedPreferences.Editor editor = preferences.edit();

        // A null language removes the key, so a later getLanguage reports onFailure instead of
        // returning a stale value.
        if (language == null) {
            editor.remove("lang");
        } else {
            editor.putString("lang", language);
        }

        editor.apply();
    }

    @Override
    public void getLanguage(DataCallback<String> callback) {
        // With no stored value the default is null, which leads to onFailure.
        String language = preferences.getString("lang", null);
        if (language != null) {
            callback.onSuccess(language);
        } else {
            callback.onFailure();
        }
    }

}
