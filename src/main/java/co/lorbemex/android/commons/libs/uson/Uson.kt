/*
 * Converts objects to and from JSON with one Gson whose field names come from SerializedName, or
 * else from the field's own name. Every deserialize overload ends in the Type version. That
 * version gives null for null or empty text and for JSON that Gson rejects, and it returns String
 * targets unparsed. getInstance hands out one lazily created shared instance.
 */
package co.lorbemex.android.commons.libs.uson

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * The SDK's JSON serializer, on Gson: a field's JSON name comes from [SerializedName].
 */
class Uson : Serializer {
    private val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { field ->
            field.getAnnotation(SerializedName::class.java)?.value ?: field.name
        })
        .create()

    override fun serialize(value: Any?): String? = if (value == null) null else gson.toJson(value)

    override fun <T> deserialize(json: String?, type: Class<T>): T? = deserialize(json, type as Type)

    override fun <T> deserialize(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        // A String response is the body as it came, whatever JSON it holds.
        @Suppress("UNCHECKED_CAST")
        if (type == String::class.java) return json as T
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun <T> deserialize(json: String?, typeToken: TypeToken<T>): T? = deserialize(json, typeToken.type)

    fun <T> fromJson(json: String?, type: Class<T>): T? = deserialize(json, type)

    fun toJson(value: Any?, type: Type): String? = if (value == null) null else gson.toJson(value, type)

    companion object {
        // Built on the first getInstance call and reused after that.
        private val shared by lazy { Uson() }

        @JvmStatic
        fun getInstance(): Uson = shared
    }
}
