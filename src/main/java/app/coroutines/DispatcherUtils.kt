/*
 * Returns a view of Dispatchers.IO running at most parallelism tasks at once.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers

fun Dispatchers.limitedParallelDispatcher(parallelism: Int, dispatcherName: String) =
    Dispatchers.IO.limitedParallelism(parallelism)
