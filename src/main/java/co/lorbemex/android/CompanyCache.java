/*
 * Caches one Company both in memory and as serialized JSON under the key "company" in private
 * SharedPreferences. getCompany answers from the in-memory copy first, otherwise deserializes the
 * stored JSON and keeps the result in memory before replying. saveCompany writes both copies.
 * getInstance shares one instance through a weak reference, so a new instance is built once the
 * old one has been collected.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.libs.uson.Serializer;
import co.lorbemex.android.commons.libs.uson.Uson;

import java.lang.ref.WeakReference;

public final class CompanyCache implements TaskRunner {
    /**
     * Weak, so the shared cache does not keep itself alive; getInstance checks for a cleared
     * reference.
     */
    public static WeakReference<CompanyCache> instance;

    @NonNull
    public final SharedPreferences preferences;

    @NonNull
    public final Serializer serializer;

    public Company company;

    public static CompanyCache getInstance(@NonNull Context context, @NonNull Uson uson) {
        CompanyCache localInstance = instance != null ? instance.get() : null;

        if (localInstance == null) {
            localInstance = new CompanyCache(context, uson);
            instance = new WeakReference<>(localInstance);
        }

        return localInstance;
    }

    public CompanyCache(@NonNull Context context, @NonNull Uson uson) {
        final String name = "co.lorbemex.android.data.company";
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.serializer = uson;
    }

    @Override
    public void getCompany(@NonNull DataCallback<Company> callback) {
        Company localCompany = company;

        if(localCompany != null) {
            callback.onSuccess(localCompany);
            return;
        }

        final String field = "company";
        // With nothing saved yet, getString returns null and that null is handed to deserialize.
        final String companyJson = preferences.getString(field, null);
        localCompany = serializer.deserialize(companyJson, Company.class);

        // Only a successful read is kept in memory; a failed read leaves company null so the next
        // call tries the preferences again.
        if (localCompany != null) {
            company = localCompany;
            callback.onSuccess(localCompany);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void saveCompany(@NonNull Company company) {
        final String field = "company";
        final String companyJson = serializer.serialize(company);
        // apply writes to disk in the background, while the in-memory copy set next is what later
        // reads check first.
        preferences.edit().putString(field, companyJson).apply();
        this.company = company;
    }
}
