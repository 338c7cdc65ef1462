package co.lorbemex.android;

public final class LowPriorityError extends ResultCode {

    public LowPriorityError(int errorCode) {
        // The second super argument is always zero; only errorCode varies.
        super(errorCode, 0);
    }
}
