package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.device.PhoneNumber;

/**
 * Use case that stores a phone number unless a valid one is already held and no forced update is
 * asked for. It always reports success afterwards.
 */
public final class SetPhoneNumberAction extends UseCase<SetPhoneNumberAction.SetPhoneNumberParams,
        SetPhoneNumberAction.SetPhoneNumberResult> {

    public final PhoneNumberHolder phoneRepository;

    public SetPhoneNumberAction(PhoneNumberProvider phoneRepository) {
        this.phoneRepository = phoneRepository;
    }

    @Override
    public final void execute(SetPhoneNumberParams requestModel) {
        boolean forceUpdate = requestModel.forceUpdate;
        PhoneNumber currentNumber;
        // When forceUpdate is true the repository is not read at all. Otherwise a stored number
        // that is null or invalid is replaced, and a valid one is kept.
        if (forceUpdate || (currentNumber = phoneRepository.getPhoneNumber()) == null
                || !currentNumber.isValid()) {
            phoneRepository.setPhoneNumber(requestModel.phoneNumber);
        }
        callback.onSuccess(new SetPhoneNumberResult());
    }

    public static final class SetPhoneNumberParams
            implements RequestModel {

        @NonNull
        public final PhoneNumber phoneNumber;

        public final boolean forceUpdate;

        /**
         * This constructor always sets forceUpdate to true, so params built here overwrite any
         * stored number.
         */
        public SetPhoneNumberParams(@NonNull PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
            this.forceUpdate = true;
        }
    }

    public static final class SetPhoneNumberResult
            implements ResponseModel {
    }
}
