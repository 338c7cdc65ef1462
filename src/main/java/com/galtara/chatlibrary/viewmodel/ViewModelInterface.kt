package com.galtara.chatlibrary.viewmodel

/**
 * Lets callers read the last request error alongside the LiveData value.
 */
interface ViewModelInterface {
    var error: Any?
}
