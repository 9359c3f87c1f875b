/*
 * Checks that CameraEffectJson.toJson writes string values as JSON strings and string arrays as
 * JSON arrays, and leaves null values out. A null argument yields null, while any other value
 * type, such as an Integer or a JSONArray, throws IllegalArgumentException.
 */
package cameraeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.facebook.share.model.CameraEffectArguments;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.junit.Test;

public class CameraEffectJsonTest {
    @Test
    public void writesStringsAndStringArraysAndRejectsOtherTypes() throws Exception {
        // A LinkedHashMap keeps insertion order, so the expected JSON text can be compared
        // exactly.
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("hat", "santa");
        args.put("colours", new String[] {"red", "white"});
        args.put("none", null);
        assertEquals("{\"hat\":\"santa\",\"colours\":[\"red\",\"white\"]}",
                CameraEffectJson.toJson(new CameraEffectArguments(args)).toString());
        assertNull(CameraEffectJson.toJson(null));
        args.put("count", 3);
        assertThrows(IllegalArgumentException.class, () -> CameraEffectJson.toJson(new CameraEffectArguments(args)));
        args.put("count", new JSONArray());
        // The JSONArray case throws with its own message.
        assertEquals("JSONArray's are not supported in bundles.",
                assertThrows(IllegalArgumentException.class, () -> CameraEffectJson.toJson(new CameraEffectArguments(args))).getMessage());
    }
}
