/*
 * Contract for running work and posting a use case's result or error to its callback.
 */
package co.lorbemex.android;

public interface TaskDispatcher {

    void execute(Runnable runnable);
    void postResult(UseCase.ResponseCallback callback2, UseCase.ResponseModel responseModel);
    <V extends UseCase.ResponseModel> void postError(UseCase.ResponseCallback<V> callback);
}
