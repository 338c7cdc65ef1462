/*
 * When run, passes the wrapped task's fileName to onTaskSuccess on that task's own callback.
 */
package co.lorbemex.android;

public final class DelayedTaskRunner implements Runnable {
    public final FileDownloadCallback task;

    public DelayedTaskRunner(FileDownloadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onTaskSuccess(task.fileName);
    }
}
