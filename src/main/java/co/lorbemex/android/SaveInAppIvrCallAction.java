/*
 * Use case that stores in-app IVR call arguments in the repository and at once reports an empty
 * success result. It then logs the call id and the startFromLink flag.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

public final class SaveInAppIvrCallAction extends UseCase<SaveInAppIvrCallAction.SaveInAppIvrCallParams,
        SaveInAppIvrCallAction.SaveInAppIvrCallResult> {

    public final IvrCallHandler mRepository;

    public SaveInAppIvrCallAction(@NonNull IvrCallFacade repository) {
        mRepository = repository;
    }

    @Override
    public final void execute(SaveInAppIvrCallParams requestModel) {
        // Storing comes before the success callback, so the repository already holds these args
        // when the callback fires.
        mRepository.setArgs(requestModel.args);
        callback.onSuccess(new SaveInAppIvrCallResult());

        AppLogger.logDebug("SaveInAppIvrCallArgs callId: %d, startFromLink: %s",
                requestModel.args.getCallId(), requestModel.args.getStartFromLink());
    }

    public static final class SaveInAppIvrCallParams implements RequestModel {

        /**
         * Marked non-null; execute reads it for both the store and the log.
         */
        public final InAppIvrCallArgs args;

        public SaveInAppIvrCallParams(@NonNull InAppIvrCallArgs args) {
            this.args = args;
        }
    }

    public static final class SaveInAppIvrCallResult implements ResponseModel {
    }
}
