package app.di

internal object KoinHolder {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var koinApp: nq.b

}
