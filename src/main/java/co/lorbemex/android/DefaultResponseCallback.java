package co.lorbemex.android;

/**
 * The callback of a use case run without one: results and errors are dropped.
 */
public final class DefaultResponseCallback<V extends UseCase.ResponseModel> implements UseCase.ResponseCallback<V> {

    @Override
    public final void onSuccess(V response) {
    }

    @Override
    public final void onError() {
    }
}
