/*
 * Base for use cases: the executor stores the request and callback on the instance, then execute
 * runs with that request and answers through callback.
 */
package co.lorbemex.android;

public abstract class UseCase<Q extends UseCase.RequestModel, P extends UseCase.ResponseModel> {

    public Q request;

    @SuppressWarnings("WeakerAccess")
    public ResponseCallback<P> callback;

    @SuppressWarnings("WeakerAccess")
    public interface ResponseCallback<R> {
        void onSuccess(R response);
        void onError();
    }

    public abstract void execute(Q request);

    public interface RequestModel {

    }

    public interface ResponseModel {

    }
}
