/*
 * Lists end reasons, each pairing a numeric code with a lowercase string value; fromValue maps a
 * string back to its constant.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum EndReason {

    Nothing(0, "nothing"),

    Unknown(10001, "unknown"),

    Expired(11001, "expired"),

    EndUserCanceled(20001, "canceled"),

    EndUserRejected(20002, "rejected"),

    EndUserAbandoned(20003, "abandoned"),

    EndUserInMenuAbandoned(20004, "in_menu_abandoned"),

    EndUserBusy(21001, "busy"),

    EndUserWrongNumber(21002, "wrong_number"),

    EndUserNoAnswer(21003, "no_answer"),

    EndUserNotificationFailed(22001, "noti_failed"),

    EndUserPhoneDenied(23001, "eu_phone_denied"),

    VoipTwilioError(41001, "voip_twilio_error"),

    VoipConnectionSignal(44003, "voip_conn_signal"),

    VoipNexmoError(45001, "voip_nexmo_error"),

    ;

    /**
     * Codes group by leading digits, for example 2xxxx for the EndUser reasons and 4xxxx for the
     * Voip ones, though this enum never reads them by range.
     */
    public final int code;

    @NonNull
    public final String value;

    EndReason(int code, String value) {
        this.value = value;
        this.code = code;
    }

    @Nullable
    public static EndReason fromValue(String value) {
        // Linear, case-sensitive scan in declaration order: "busy" gives EndUserBusy, while "Busy"
        // or null finds nothing and returns null.
        for (EndReason reason : values()) {
            if (reason.getValue().equals(value))
                return reason;
        }

        return null;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
