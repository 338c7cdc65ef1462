package co.lorbemex.android;

public final class CodedErrorCode extends ResultCode {

    /**
     * Always passes 0 as the parent's second argument.
     */
    public CodedErrorCode(int code) {
        super(code, 0);
    }

}
