/*
 * Runnable that, when run, reports failure through the owning FileDownloadCallback's callback.
 */
package co.lorbemex.android;

public final class TaskFailureRunnable implements Runnable {
    public final FileDownloadCallback owner;

    public TaskFailureRunnable(FileDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.onTaskFailure();
    }
}
