/*
 * Gson type token for parsing a JSON array into ProductItem lists.
 */
package com.cydarix.adventcalendar2014;

import java.util.List;

import com.google.gson.reflect.TypeToken;

final class ItemListTypeToken extends TypeToken<List<ProductItem>> {
}
