/*
 * Converts IxrenoHandoffData to and from a JSON object with seven known keys. Six of them are
 * strings and share one String adapter; additionalParameters goes through a Map<String, Any>
 * adapter. When reading, fromJson walks the keys in whatever order they arrive and maps each to
 * its slot by index. Unknown keys are skipped, and each missing key leaves its field null. When
 * writing, toJson emits the fields in a fixed order.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class IxrenoHandoffDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IxrenoHandoffData>() {
    /**
     * The position of each name is the index returned by selectName, and those indices are
     * hard-coded as 0 to 6 in fromJson. Reordering this list means renumbering that when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event",
            "name",
            "email",
            "question",
            "integration",
            "department",
            "additionalParameters"
        )

    /**
     * A single adapter serves all six string fields; "event" is only the field name passed to
     * Moshi.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")
    /**
     * With a value type of Any, Moshi yields its default types, so a number such as {"count": 2}
     * comes back as the Double 2.0.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "additionalParameters"
        )

    override fun fromJson(reader: JsonReader): IxrenoHandoffData {
        var event: String? = null
        var name: String? = null
        var email: String? = null
        var question: String? = null
        var integration: String? = null
        var department: String? = null
        var additionalParameters: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> event = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                3 -> question = stringAdapter.fromJson(reader)
                4 -> integration = stringAdapter.fromJson(reader)
                5 -> department = stringAdapter.fromJson(reader)
                // Nested objects and arrays inside the map come back as Moshi's default maps and
                // lists.
                6 -> additionalParameters = mapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so a nested object under an
                    // unknown key does not upset the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input remain null here; no field is required.
        return IxrenoHandoffData(
            event = event,
            name = name,
            email = email,
            question = question,
            integration = integration,
            department = department,
            additionalParameters = additionalParameters
        )
    }

    override fun toJson(writer: JsonWriter, value_: IxrenoHandoffData?) {
        if (value_ == null) {
            // toJson accepts only non-null values; use nullSafe() for null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output order is fixed, whatever key order the input had.
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("integration")
        stringAdapter.toJson(writer, value_.integration)
        writer.name("department")
        stringAdapter.toJson(writer, value_.department)
        writer.name("additionalParameters")
        mapAdapter.toJson(writer, value_.additionalParameters)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("IxrenoHandoffData").append(')')
        }
    }
}
