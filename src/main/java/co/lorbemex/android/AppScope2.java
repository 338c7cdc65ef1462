package co.lorbemex.android;

public final class AppScope2 {

    /**
     * Built once when the class loads and shared by every user.
     */
    public static final zm.n0 scope = zm.o0.a(zm.c1_2.c().plus(zm.w2_2.b(null, 1, null)));
}
