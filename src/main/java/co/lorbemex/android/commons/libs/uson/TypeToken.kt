/*
 * Captures a generic type at runtime for deserialization.
 */
package co.lorbemex.android.commons.libs.uson

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a generic type: `object : TypeToken<List<X>>() {}`.
 */
abstract class TypeToken<T> protected constructor() {
    /**
     * Reads T from the anonymous subclass's generic superclass declaration.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
