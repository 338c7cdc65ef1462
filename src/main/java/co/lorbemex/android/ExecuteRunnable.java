/*
 * Runs the use case's execute with the request stored on it, so the request must be assigned
 * first.
 */
package co.lorbemex.android;

public final class ExecuteRunnable implements Runnable {
    public final UseCase useCase;

    public ExecuteRunnable(UseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void run() {
        //noinspection unchecked
        useCase.execute(useCase.request);
    }
}
