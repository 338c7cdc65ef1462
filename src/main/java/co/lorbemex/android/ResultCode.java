package co.lorbemex.android;

/**
 * Base for results carrying a single integer code.
 */
public abstract class ResultCode {

    public ResultCode(int code) {
        this.code = code;
    }

    // The second argument is not used
    public ResultCode(int code, int ignored) {
        this(code);
    }

    public final int code;
}
