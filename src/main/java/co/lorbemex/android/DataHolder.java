package co.lorbemex.android;

/**
 * Every holder shares the one LogHelper, and the field is never replaced.
 */
public final class DataHolder {

    public final LogHelper store = LogHelper.INSTANCE;

}
