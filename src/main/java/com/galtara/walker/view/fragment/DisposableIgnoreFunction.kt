package com.galtara.walker.view.fragment

import io.reactivex.disposables.b

/**
 * A callback which does nothing with the disposable it receives.
 */
internal object DisposableIgnoreFunction : (b) -> Unit {
    /**
     * The handle is dropped, so nothing here can dispose it.
     */
    override fun invoke(p1: b) {
        // Ignore the disposable
    }
}
