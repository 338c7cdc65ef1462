package co.lorbemex.android.commons.libs.uson

import java.lang.reflect.Type

/**
 * Turns objects into JSON and back; null in gives null out.
 */
interface Serializer {
    fun serialize(value: Any?): String?

    fun <T> deserialize(json: String?, type: Class<T>): T?

    fun <T> deserialize(json: String?, type: Type): T?

    fun <T> deserialize(json: String?, typeToken: TypeToken<T>): T?
}
