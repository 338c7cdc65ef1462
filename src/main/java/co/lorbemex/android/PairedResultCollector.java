/*
 * Holds two response slots, each with a done flag, and calls a callback once both sides are
 * settled.
 */
package co.lorbemex.android;

/**
 * Usecase helper to pair results of 2 async tasks into 1 callback
 */
public final class PairedResultCollector<R extends UseCase.ResponseModel, R2 extends UseCase.ResponseModel> {

    public R first;
    public R2 second;

    public boolean firstDone;
    public boolean secondDone;

    /**
     * The executor argument is not stored.
     */
    public PairedResultCollector(UseCaseExecutor executor) {
    }

    /**
     * A side counts as settled when its value is set or its flag is true. With first set and
     * second null and not done, nothing fires; once secondDone becomes true the callback runs with
     * second null. Each call made after both sides settle fires the callback again.
     */
    public static void notifyIfComplete(PairedResultCollector pair, PairResultCallback callback) {
        if (pair.first != null || pair.firstDone) {
            if (pair.second != null || pair.secondDone) {
                callback.onResult(pair.first, pair.firstDone, pair.second, pair.secondDone);
            }
        }
    }

    public interface PairResultCallback<R, R2> {
        void onResult(R first, boolean firstDone, R2 second, boolean secondDone);
    }

}
