/*
 * Use case that returns the handler's current in-app IVR call args. execute reads them
 * synchronously and reports success through the use case's callback, with no null check on the
 * args.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

public final class LoadIvrCallAction
        extends UseCase<LoadIvrCallAction.LoadIvrCallArgs, LoadIvrCallAction.IvrCallResult> {
    public final IvrCallHandler handler;

    public LoadIvrCallAction(@NonNull IvrCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(LoadIvrCallArgs useCase) {
        InAppIvrCallArgs args = handler.getArgs();
        callback.onSuccess(new IvrCallResult(args));
    }

    public static final class IvrCallResult implements UseCase.ResponseModel {
        public final InAppIvrCallArgs args;

        public IvrCallResult(InAppIvrCallArgs args) {
            this.args = args;
        }
    }

    /**
     * Empty request model, because the action needs no input.
     */
    public static final class LoadIvrCallArgs implements UseCase.RequestModel {}
}
