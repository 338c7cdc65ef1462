/*
 * Adapts an Integer result to the owning LookupHandler's callback: a success wraps the id in an
 * IdResult, and a failure becomes onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class IntegerResultCallback implements DataCallback<Integer> {
    public final LookupHandler owner;

    public IntegerResultCallback(LookupHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(@NonNull Integer id) {
        owner.callback.onSuccess(new LookupHandler.IdResult(id));
    }

    @Override
    public final void onFailure() {
        owner.callback.onError();
    }
}
