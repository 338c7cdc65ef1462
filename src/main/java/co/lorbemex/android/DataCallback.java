/*
 * Two-outcome callback: onSuccess receives a non-null result, and onFailure carries no details.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public interface DataCallback<T> {

    void onSuccess(@NonNull T obj);

    void onFailure();

}
