/*
 * Runs two task providers at once and reports both result lists to one callback as a single pair,
 * or else the first error. Each provider gets its own local listener class. Both listeners share
 * the captured completed flag and the two result slots, so whichever result arrives second builds
 * the pair. The returned handle cancels both loads.
 */
package app.util

import app.common.PairFactory
import app.data.TaskProvider
import app.search.Cancellable
import app.search.ResultCallback

class CombinedTaskProvider(
    private val firstProvider: TaskProvider,
    private val secondProvider: TaskProvider,
) {
    fun combine(callback: ResultCallback): Cancellable {
        // Set after the first delivery, whether a pair or an error, so the callback fires at most
        // once.
        var completed = false
        var firstResult: List<Any?>? = null
        var secondResult: List<Any?>? = null
        class FirstResultListener : ResultCallback {
            override fun onResult(value: Any?) {
                deliverResult(value as List<Any?>)
            }

            fun deliverResult(result: List<Any?>) {
                firstResult = result
                val other = secondResult
                // If the second list is already stored, this call completes the pair, keeping the
                // first provider's list in the first slot.
                if (!completed && other != null) {
                    callback.onResult(PairFactory.of(result, other))
                    completed = true
                }
            }

            override fun onError(e: Exception) {
                if (!completed) {
                    callback.onError(e)
                    completed = true
                }
            }
        }

        val first = firstProvider.load(FirstResultListener())
        class SecondResultListener : ResultCallback {
            override fun onResult(value: Any?) {
                return deliverResult(value as List<Any?>)
            }

            fun deliverResult(result: List<Any?>) {
                secondResult = result
                val other = firstResult
                // Mirror of the first listener, with the pair order kept as first list, then
                // second list, even when this result arrives last.
                if (!completed && other != null) {
                    callback.onResult(PairFactory.of(other, result))
                    completed = true
                }
            }

            override fun onError(e: Exception) {
                if (!completed) {
                    callback.onError(e)
                    completed = true
                }
            }
        }

        val second = secondProvider.load(SecondResultListener())
        return CombinedTask(first, second)
    }

    private class CombinedTask(private vararg val tasks: Cancellable) : Cancellable {
        override fun cancel() {
            for (task in tasks) {
                task.cancel()
            }
        }

        override fun isCancelled(): Boolean {
            // Reports cancelled as soon as either load is cancelled.
            return tasks.any { it.isCancelled() }
        }
    }
}
