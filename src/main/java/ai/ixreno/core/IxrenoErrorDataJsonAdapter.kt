/*
 * Converts IxrenoErrorData to and from a JSON object with a single "error" key. The string value
 * itself is handled by Moshi's String adapter. Any other keys are skipped when reading.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IxrenoErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<IxrenoErrorData>() {
  /**
   * selectName returns 0 for "error" and -1 for any other key, which drives the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(IxrenoErrorData)": 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("IxrenoErrorData").append(')') }

  public override fun fromJson(reader: JsonReader): IxrenoErrorData {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "error" appears more than once, the last value wins.
        0 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, error stays null.
    return IxrenoErrorData(
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IxrenoErrorData?) {
    if (value_ == null) {
      // Nulls are rejected here; nullSafe() wraps this adapter to handle them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
