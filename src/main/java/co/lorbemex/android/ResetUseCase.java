/*
 * Use case that ends the IVR call through the handler and then reports success with an empty
 * response; it has no path that calls onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ResetUseCase extends UseCase<ResetUseCase.Request, ResetUseCase.Response> {

    public final IvrCallHandler handler;

    public ResetUseCase(@NonNull IvrCallFacade handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Request request) {
        handler.end();
        callback.onSuccess(new Response());
    }

    public static final class Request implements RequestModel {}
    public static final class Response implements ResponseModel {}
}
