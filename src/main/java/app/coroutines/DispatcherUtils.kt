package app.coroutines

import zm.c1_2

/**
 * At most parallelism tasks run at once on the returned dispatcher.
 */
fun c1_2.limitedParallelDispatcher(parallelism: Int, dispatcherName: String) =
    c1_2.b().limitedParallelism(parallelism)
