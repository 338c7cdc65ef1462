/*
 * Runs use cases on two dispatchers. Each method stores the request and a wrapping callback on the
 * use case before queueing a runnable, so both fields must be set before execute runs. Because
 * they live on the instance, a second run overwrites the first's request and callback. The
 * wrappers send results back through the chosen dispatcher's postResult and postError rather than
 * calling the caller directly.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public final class UseCaseExecutor {
    public static UseCaseExecutor instance;

    public final TaskDispatcher uiExecutor;
    public final TaskDispatcher ioExecutor;

    @SuppressWarnings("WeakerAccess")
    public UseCaseExecutor(MainThreadTaskDispatcher uiExecutor, MainThreadExecutor backgroundExecutor) {
        this.uiExecutor = uiExecutor;
        this.ioExecutor = backgroundExecutor;
    }

    public <T extends UseCase.RequestModel, R extends UseCase.ResponseModel>
            void executeWithCallback(@NonNull UseCase<T, R> useCase,
                                     T request,
                                     @Nullable UseCase.ResponseCallback<R> callback) {

        useCase.request = request;
        // executeWithCallback posts results through uiExecutor; a null callback is passed to the
        // wrapper as is.
        useCase.callback = new UiResponseCallback<>(callback, this);
        uiExecutor.execute(new ForegroundRunnable(useCase));
    }

    public <T extends UseCase.RequestModel, R extends UseCase.ResponseModel>
            void executeOnIo(@NonNull UseCase<T, R> useCase,
                             T request,
                             @Nullable UseCase.ResponseCallback<R> callback) {

        useCase.request = request;
        // Both the run and the reply go through ioExecutor.
        useCase.callback = new ErrorCallback<>(callback, this);
        ioExecutor.execute(new BackgroundRunnable(useCase));
    }

    public <T extends UseCase.RequestModel, R extends UseCase.ResponseModel>
            void executeAsync(@NonNull UseCase<T, R> useCase, T request) {

        useCase.request = request;
        // With no caller callback, a DefaultResponseCallback receives the posted result or error.
        useCase.callback = new UiResponseCallback<>(new DefaultResponseCallback<>(), this);
        uiExecutor.execute(new ExecuteRunnable(useCase));
    }

    /**
     * Posts success and error to the caller's callback through the UI dispatcher instead of
     * invoking it directly.
     */
    public static final class UiResponseCallback<V extends UseCase.ResponseModel>
            implements UseCase.ResponseCallback<V> {

        public final UseCaseExecutor executor;
        public final UseCase.ResponseCallback<V> callback;

        public UiResponseCallback(UseCase.ResponseCallback<V> callback, UseCaseExecutor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public void onSuccess(V result) {
            executor.uiExecutor.postResult(callback, result);
        }

        @Override
        public void onError() {
            executor.uiExecutor.postError(callback);
        }
    }

    /**
     * Same as UiResponseCallback, but posts through ioExecutor.
     */
    public static final class ErrorCallback<V extends UseCase.ResponseModel>
            implements UseCase.ResponseCallback<V> {

        public final UseCaseExecutor executor;
        public final UseCase.ResponseCallback<V> callback;

        public ErrorCallback(UseCase.ResponseCallback<V> callback, UseCaseExecutor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public void onSuccess(V result) {
            executor.ioExecutor.postResult(callback, result);
        }

        @Override
        public void onError() {
            executor.ioExecutor.postError(callback);
        }
    }
}
