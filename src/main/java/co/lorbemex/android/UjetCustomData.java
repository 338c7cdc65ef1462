package co.lorbemex.android;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.libs.uson.SerializedName;
import co.lorbemex.android.commons.libs.uson.TypeToken;
import co.lorbemex.android.internal.DependencyProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * UjetCustomData allows you to set custom data.
 * <p>
 * It requires the following parameters:
 * <ul>
 *    <li><b>key:</b> A key of the data.</li>
 *    <li><b>label:</b> A human readable label.</li>
 *    <li><b>type:</b> A type of data.</li>
 *    <li><b>value:</b> The <i>value</i> in the data.</li>
 * </ul>
 */
@Instrumented
public class UjetCustomData {
    /**
     * Maps each key to an entry map with "label", "type" and "value"; put() builds that shape and
     * the typed getters read it. Entries from putObject or putJsonObject may have any shape.
     */
    @SerializedName("data")
    @NonNull
    private final HashMap<String, HashMap<String, Object>> data;

    /**
     * Reads one JSON string from the parcel. If the serializer returns null, the object starts
     * empty rather than holding null.
     */
    public UjetCustomData(@NonNull final Parcel in) {
        final String json = in.readString();
        final HashMap<String, HashMap<String, Object>> data = DependencyProvider.INSTANCE.provideSerializer().deserialize(json, getTypeToken());
        this.data = data == null ? new HashMap<>() : data;
    }

    /**
     * Initializes UjetCustomData.
     */
    public UjetCustomData() {
        this.data = new HashMap<>();
    }

    /**
     * Copies both the outer map and each inner map, so the two objects share no map instances. The
     * stored values themselves are not copied.
     */
    public UjetCustomData(@NonNull UjetCustomData other) {
        this.data = new HashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : other.getData().entrySet()) {
            this.data.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
    }

    /**
     * The empty anonymous subclass records the full generic type in its superclass signature,
     * where the serializer can read it.
     */
    private static TypeToken<HashMap<String, Object>> getHashMapTypeToken() {
        return new TypeToken<HashMap<String, Object>>() {
        };
    }

    private static TypeToken<HashMap<String, HashMap<String, Object>>> getTypeToken() {
        return new TypeToken<HashMap<String, HashMap<String, Object>>>() {
        };
    }

    /**
     * Gets a boolean value for the key. You must use a boolean <i>value</i> in the data.
     *
     * @param key A key of data
     * @return a boolean for the given key
     */
    public boolean getBoolean(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return false;
        }
        // Entries read by the typed getters must carry a "type", because equals is called on it.
        if (!data.get(key).get("type").equals("boolean")) {
            return false;
        }
        // The stored value must be a Boolean, since the cast unboxes it.
        return (boolean) data.get(key).get("value");
    }

    /**
     * Gets the custom data.
     *
     * @return custom data as a {@code Map}.
     */
    public @NonNull
    Map<String, Map<String, Object>> getData() {
        // The result is a fresh outer map whose inner maps are read-only views of the stored maps,
        // not copies.
        final Map<String, Map<String, Object>> result = new HashMap<>();
        for (final Map.Entry<String, HashMap<String, Object>> entry : data.entrySet()) {
            result.put(entry.getKey(), Collections.unmodifiableMap(entry.getValue()));
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * Gets a {@code Date} value for the key.
     *
     * @param key A key of data
     * @return a {@link java.util.Date} for the given key
     */
    public @Nullable
    Date getDate(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return null;
        }

        if (!data.get(key).get("type").equals("date")) {
            return null;
        }

        // put(Date) stores a Long of epoch milliseconds. Date and Double are also accepted; a
        // Double is truncated toward zero, e.g. 1234.9 gives 1234 ms.
        if (data.get(key).get("value") instanceof Long) {
            return new Date((Long) data.get(key).get("value"));
        } else if (data.get(key).get("value") instanceof Date) {
            return (Date) data.get(key).get("value");
        } else if (data.get(key).get("value") instanceof Double) {
            long milliseconds = ((Double) data.get(key).get("value")).longValue();
            return new Date(milliseconds);
        }
        return null;
    }

    /**
     * Gets a {@code float} value for the key. You must use a number <i>value</i> in the data.
     * <p>
     * NOTE: Any double values will be converted to a float and lose precision.
     *
     * @param key A key of data
     * @return a {@code float} for the given key
     */
    public float getFloat(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return 0;
        }
        if (!data.get(key).get("type").equals("number")) {
            return 0;
        }

        // Only Double, Float and Integer match.
        if (data.get(key).get("value") instanceof Double) {
            return ((Double) data.get(key).get("value")).floatValue();
        } else if (data.get(key).get("value") instanceof Float) {
            return ((Float) data.get(key).get("value")).floatValue();
        } else if (data.get(key).get("value") instanceof Integer) {
            return ((Integer) data.get(key).get("value")).floatValue();
        }
        return 0;
    }

    /**
     * Gets an {@code int} value for the key. You must use a number <i>value</i> in the data.
     *
     * @param key A key of data
     * @return an int for the given key
     */
    public int getInt(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return 0;
        }
        if (!data.get(key).get("type").equals("number")) {
            return 0;
        }

        // A Double or a Float stored by put(float) is truncated toward zero, e.g. 3.9 gives 3.
        if (data.get(key).get("value") instanceof Double) {
            return ((Double) data.get(key).get("value")).intValue();
        } else if (data.get(key).get("value") instanceof Integer) {
            return ((Integer) data.get(key).get("value")).intValue();
        } else if (data.get(key).get("value") instanceof Float) {
            return ((Float) data.get(key).get("value")).intValue();
        }
        return 0;
    }

    /**
     * Gets the data in Map.
     *
     * @deprecated Use {@link #getData()}
     */
    @Deprecated
    public @NonNull
    Map<String, Object> getMap() {
        // Copies getData() into an Object-valued map to fit the older signature.
        return Collections.unmodifiableMap(new HashMap<String, Object>(getData()));
    }

    /**
     * Gets a string value for the key. You must use a text type for the <i>value</i> in the data.
     *
     * @param key A key of data
     * @return a string for the given key
     */
    public @Nullable
    String getString(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return null;
        }
        if (!data.get(key).get("type").equals("string")) {
            return null;
        }
        return (String) data.get(key).get("value");
    }

    /**
     * Gets a string value for the key. You must use a URL type for the <i>value</i> in the data.
     *
     * @param key A key of data
     * @return a URL for the given key
     */
    public @Nullable
    String getURL(@NonNull final String key) {
        if (!data.containsKey(key)) {
            return null;
        }
        if (!data.get(key).get("type").equals("url")) {
            return null;
        }

        return (String) data.get(key).get("value");
    }

    /**
     * Adds the entries of a JSONObject under the given key.
     *
     * @param key  A key of data
     * @param data A {@link org.json.JSONObject} of data
     */
    public void putJsonObject(@NonNull final String key, @NonNull final JSONObject data) {
        // Round-trips the JSONObject through its string form. If the serializer returns null,
        // nothing is stored and any previous entry under key stays.
        final HashMap<String, Object> map = DependencyProvider.INSTANCE.provideSerializer().deserialize(data.toString(), getHashMapTypeToken());
        if (map != null) {
            this.data.put(key, map);
        }
    }

    /**
     * Puts a raw map of data under the given key.
     */
    public void putObject(@NonNull final String key, @NonNull final HashMap<String, Object> data) {
        // Stores the caller's map itself, so later changes to it show through. No label/type/value
        // shape is enforced.
        this.data.put(key, data);
    }

    /**
     * Sets a key and value for data with type <i>boolean</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param bool  A boolean value
     */
    public void put(@NonNull final String key, @NonNull final String label, final boolean bool) {
        put(key, label, "boolean", bool);
    }

    /**
     * Sets a key and value for data of type <i>date</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param date  The {@link java.util.Date}
     */
    public void put(@NonNull final String key, @NonNull final String label, @NonNull final Date date) {
        // Stored as epoch milliseconds, which getDate turns back into a Date.
        put(key, label, "date", date.getTime());
    }

    /**
     * Sets a key and value for data with type <i>number</i>.
     *
     * @param key    A key of data
     * @param label  A label
     * @param number A number value
     */
    public void put(@NonNull final String key, @NonNull final String label, final int number) {
        put(key, label, "number", number);
    }

    /**
     * Sets a key and value for data with type <i>number</i>.
     *
     * @param key    A key of data
     * @param label  A label
     * @param number A number value
     */
    public void put(@NonNull final String key, @NonNull final String label, final float number) {
        put(key, label, "number", number);
    }

    /**
     * Sets a key and value for data with type <i>string</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param value A string value
     */
    public void put(@NonNull final String key, @NonNull final String label, @NonNull final String value) {
        put(key, label, "string", value);
    }

    /**
     * Sets a key and value for a data with type <i>url</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param url   A string of url
     */
    public void putURL(@NonNull final String key, @NonNull final String label, @NonNull final String url) {
        put(key, label, "url", url);
    }

    /**
     * Generic put for primitive types.
     *
     * @param key   A key of data
     * @param label A label
     * @param type  The data type.
     * @param value A value of data
     */
    public void put(@NonNull final String key, @NonNull final String label, @NonNull String type, @NonNull Object value) {
        // Replaces any earlier entry under the same key as a whole.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("label", label);
        map.put("type", type);
        map.put("value", value);
        data.put(key, map);
    }

    /**
     * Sets a key and value for data with type <i>boolean</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param bool  A boolean value
     * @deprecated Use {@link #put} instead.
     */
    @Deprecated
    public void set(@NonNull final String key, @NonNull final String label, final boolean bool) {
        put(key, label, bool);
    }

    /**
     * Sets a key and value for a date that has type <i>date</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param date  The {@link java.util.Date}
     * @deprecated Use {@link #put} instead.
     */
    @Deprecated
    public void set(@NonNull final String key, @NonNull final String label, @NonNull final Date date) {
        put(key, label, date);
    }

    /**
     * Sets a key and value for data with type <i>number</i>.
     *
     * @param key    A key of data
     * @param label  A label
     * @param number A number value
     * @deprecated Use {@link #put} instead.
     */
    @Deprecated
    public void set(@NonNull final String key, @NonNull final String label, final int number) {
        put(key, label, number);
    }

    /**
     * Sets a key and value for data with type <i>number</i>.
     *
     * @param key    A key of data
     * @param label  A label
     * @param number A number value
     * @deprecated Use {@link #put} instead.
     */
    @Deprecated
    public void set(@NonNull final String key, @NonNull final String label, final float number) {
        put(key, label, number);
    }

    /**
     * Sets a key and value for data with type <i>string</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param text  A string value
     * @deprecated Use {@link #put} instead.
     */
    @Deprecated
    public void set(@NonNull final String key, @NonNull final String label, @NonNull final String text) {
        put(key, label, text);
    }

    /**
     * Sets a key and value for data with type <i>url</i>.
     *
     * @param key   A key of data
     * @param label A label
     * @param url   A url value
     * @deprecated Use {@link #putURL} instead.
     */
    @Deprecated
    public void setURL(@NonNull final String key, @NonNull final String label, @NonNull final String url) {
        putURL(key, label, url);
    }

}
