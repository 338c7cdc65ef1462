package co.lorbemex.android.commons.libs.uson

/**
 * The JSON name of a field.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializedName(val value: String)
