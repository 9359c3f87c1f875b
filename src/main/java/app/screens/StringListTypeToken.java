/*
 * A Gson type token for List<String>, keeping the element type for reading JSON arrays.
 */
package app.screens;

import com.google.gson.reflect.TypeToken;
import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {}
