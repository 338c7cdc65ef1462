package co.lorbemex.android.common

/**
 * Result of a background task.
 */
interface TaskCallback<T> {
    fun onTaskSuccess(result: T)

    fun onTaskFailure()
}
