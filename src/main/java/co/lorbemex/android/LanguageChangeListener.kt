package co.lorbemex.android

/**
 * Implemented by a host activity that applies a newly chosen language at once.
 */
interface LanguageChangeListener {
    fun setLanguage(languageCode: String)
}
