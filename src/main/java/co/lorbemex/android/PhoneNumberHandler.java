/*
 * Use case that reads a phone number from its provider on execute and reports through the callback
 * inherited from UseCase. A non-null number that passes isValid is wrapped in a PhoneNumberResult
 * for onSuccess; a null or invalid one triggers onError. That callback must be set before execute
 * is called. The request type carries no fields.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.device.PhoneNumber;

public final class PhoneNumberHandler extends UseCase<PhoneNumberHandler.PhoneNumberRequest, PhoneNumberHandler.PhoneNumberResult> {
    public final PhoneNumberProvider source;

    public PhoneNumberHandler(@NonNull PhoneNumberProvider source) {
        this.source = source;
    }

    @Override
    public final void execute(PhoneNumberRequest phoneNumberRequest) {
        PhoneNumber phoneNumber = source.getPhoneNumber();
        if (phoneNumber != null && phoneNumber.isValid()) {
            callback.onSuccess(new PhoneNumberResult(phoneNumber));
        } else {
            callback.onError();
        }
    }

    public static final class PhoneNumberRequest implements UseCase.RequestModel {

    }

    public static final class PhoneNumberResult implements UseCase.ResponseModel {
        @NonNull
        public final PhoneNumber number;

        public PhoneNumberResult(@NonNull PhoneNumber number) {
            this.number = number;
        }
    }

}
