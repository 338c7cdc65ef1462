package co.lorbemex.android;

/**
 * Process-wide singleton holding one shared scope, created at class load.
 */
public final class AppScope {

    public static final AppScope INSTANCE = new AppScope();

    public static final cn.w flowBuffer = cn.d0.b(0, 0, null, 7, null);

    public static final cn.b0 scope = cn.i_2.b(flowBuffer);

    public final cn.b0 getScope() {
        return scope;
    }
}
