package co.lorbemex.android;

/**
 * Holds Action, a piece of work that takes nothing and returns nothing.
 */
public final class Actions {

    private Actions() {
    }

    public interface Action {
        void invoke();
    }
}
