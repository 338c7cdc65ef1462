/*
 * Runnable that forwards run to the runnable it wraps and adds no behaviour of its own.
 */
package co.lorbemex.android;

public final class RunnableWrapper implements Runnable {

    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
