package com.galtara.walker.view.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A helper class to create an instance of [ViewModel] using a lambda function. This class extends
 * [ViewModelProvider.NewInstanceFactory] and overrides its [create] function to return a new
 * instance of the [ViewModel] using the given [createViewModel] lambda function.
 *
 * @param createViewModel a lambda function to create a new instance of the [ViewModel].
 */
class FeedTaskDetailActivityGetViewModelVmFactory1(private val createViewModel: () -> ViewModel) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Create a new instance of the [ViewModel] using the [createViewModel] lambda function.
     *
     * @param modelClass the [Class] object of the [ViewModel] to be created.
     * @return a new instance of the [ViewModel].
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // modelClass is ignored, and the lambda's result is cast unchecked. Because of erasure, a
        // mismatched type is not caught here and fails later, where the caller uses the result.
        return createViewModel() as U
    }
}
