/*
 * Records the first of two paired results in a PairedResultCollector and asks it to notify the
 * pair callback once the pair is complete.
 */
package co.lorbemex.android;

public final class SaveCallback<R extends UseCase.ResponseModel> implements UseCase.ResponseCallback<R> {
    public final PairedResultCollector collector;
    public final PairedResultCollector.PairResultCallback callback;

    public SaveCallback(PairedResultCollector collector,
            PairedResultCollector.PairResultCallback callback) {
        this.collector = collector;
        this.callback = callback;
    }

    @Override
    public void onSuccess(R result) {
        collector.first = result;
        PairedResultCollector.notifyIfComplete(collector, callback);
    }

    @Override
    public void onError() {
        // On error no result is stored; the done flag alone marks this half as finished.
        collector.firstDone = true;
        PairedResultCollector.notifyIfComplete(collector, callback);
    }
}
