/*
 * Fills the second slot of a PairedResultCollector from one use case's response, then checks
 * whether both slots are settled.
 */
package co.lorbemex.android;

public final class TaskResultListener<R extends UseCase.ResponseModel> implements UseCase.ResponseCallback<R> {
    public final PairedResultCollector collector;
    public final PairedResultCollector.PairResultCallback callback;

    public TaskResultListener(PairedResultCollector collector, PairedResultCollector.PairResultCallback callback) {
        this.collector = collector;
        this.callback = callback;
    }

    @Override
    public void onSuccess(R response) {
        // Success sets only the value; secondDone stays false.
        collector.second = (UseCase.ResponseModel) response;
        PairedResultCollector.notifyIfComplete(collector, callback);
    }

    @Override
    public void onError() {
        // Error leaves second null and marks it done, so the pair can still complete.
        collector.secondDone = true;
        PairedResultCollector.notifyIfComplete(collector, callback);
    }
}
