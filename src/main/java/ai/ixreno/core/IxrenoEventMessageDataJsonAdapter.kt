/*
 * Converts IxrenoEventMessageData to and from a JSON object whose only known key is "event".
 * Unknown keys are skipped, so messages with extra fields still parse. Only the event value is
 * kept.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IxrenoEventMessageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IxrenoEventMessageData>() {

    /**
     * Index 0 in this list must match the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val eventAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "event"
    )

    /**
     * The buildString argument only sets the initial capacity, and the builder grows as needed.
     */
    public override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("IxrenoEventMessageData").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): IxrenoEventMessageData {
        var event: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "event" key overwrites the earlier value.
                0 -> event = eventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "event" is missing, the result has a null event.
        return IxrenoEventMessageData(
            event = event
        )
    }

    /**
     * Null values throw; wrap the adapter with nullSafe() to write them.
     */
    public override fun toJson(writer: JsonWriter, value_: IxrenoEventMessageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
