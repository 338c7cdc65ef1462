/*
 * Binder that refers to its service only through a WeakReference, so holding the binder does not
 * keep the service reachable.
 */
package co.lorbemex.android;

import android.os.Binder;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class WeakBinder<T extends BaseCommunicationService> extends Binder {
    public final WeakReference<T> reference;

    public WeakBinder(@NonNull T communicationService) {
        reference = new WeakReference<>(communicationService);
    }
}
