package cameraeffect;

import com.facebook.share.model.CameraEffectArguments;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for converting CameraEffectArguments to JSONObject
 */
public final class CameraEffectJson {

    /**
     * Interface implemented by classes that can get a value and write it to a JSON object.
     */
    public interface ValueWriter {
        void write(JSONObject jsonObject, String key, Object value) throws JSONException;
    }

    /**
     * Keyed by a value's exact runtime class and filled only in the static block, so a subclass or
     * any other type finds no writer.
     */
    private static final HashMap writers = new HashMap();

    static {
        writers.put(
                String.class, new ValueWriter() {
                    @Override
                    public final void write(JSONObject json, String key, Object value)
                            throws JSONException {
                        json.put(key, value);
                    }
                });

        writers.put(
                String[].class, new ValueWriter() {
                    @Override
                    public final void write(JSONObject json, String key, Object value)
                            throws JSONException {
                        JSONArray jsonArray = new JSONArray();
                        // Elements keep their order, e.g. {"a", "b"} becomes ["a","b"].
                        for (String stringValue : (String[]) value) {
                            jsonArray.put(stringValue);
                        }
                        json.put(key, jsonArray);
                    }
                });

        writers.put(
                JSONArray.class, new ValueWriter() {
                    @Override
                    public final void write(JSONObject json, String key, Object value)
                            throws JSONException {
                        // Registered so a JSONArray value fails with this specific message rather
                        // than the generic unsupported-type error.
                        throw new IllegalArgumentException(
                                "JSONArray's are not supported in bundles.");
                    }
                });
    }

    /**
     * Gets the JSON version of the args.
     *
     * @param args the arguments to convert, may be null
     * @return JSON version, or null if args is null
     * @throws JSONException if a value can't be written to the JSON object
     */
    public static JSONObject toJson(CameraEffectArguments args) throws JSONException {
        if (args == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : args.keySet()) {
            Object value = args.get(key);
            // Null values are skipped, so their keys are absent from the result rather than mapped
            // to JSON null.
            if (value == null) {
                continue;
            }

            ValueWriter writer = (ValueWriter) writers.get(value.getClass());
            if (writer == null) {
                // Unknown types raise IllegalArgumentException, not JSONException, and stop the
                // whole conversion.
                throw new IllegalArgumentException("Unsupported type: " + value.getClass());
            }

            writer.write(json, key, value);
        }
        return json;
    }
}
