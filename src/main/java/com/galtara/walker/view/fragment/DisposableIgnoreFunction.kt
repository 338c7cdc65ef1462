package com.galtara.walker.view.fragment

import io.reactivex.disposables.Disposable

/**
 * A callback which does nothing with the disposable it receives.
 */
internal object DisposableIgnoreFunction : (Disposable) -> Unit {
    /**
     * The handle is dropped, so nothing here can dispose it.
     */
    override fun invoke(p1: Disposable) {
        // Ignore the disposable
    }
}
