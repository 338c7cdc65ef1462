package co.lorbemex.android;

public final class CallTransferredMessageEvent extends CodedError {
    public final String message;

    public CallTransferredMessageEvent(int code, String message) {
        // The second super argument is always zero; only code varies.
        super(code, 0);
        this.message = message;
    }
}
