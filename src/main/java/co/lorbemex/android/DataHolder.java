package co.lorbemex.android;

/**
 * Each holder creates its own LogHelper, and the field is never replaced.
 */
public final class DataHolder {

    public final LogHelper store = new LogHelper();

}
