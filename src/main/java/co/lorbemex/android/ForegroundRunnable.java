/*
 * Calls execute on the use case with its stored request; the request must be assigned before run.
 */
package co.lorbemex.android;

public final class ForegroundRunnable implements Runnable {
    public final UseCase useCase;

    public ForegroundRunnable(UseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void run() {
        //noinspection unchecked
        useCase.execute(useCase.request);
    }
}
