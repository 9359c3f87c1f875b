/*
 * Gson type token for decoding the tile-state JSON as List<String>.
 */
package com.cydarix.adventcalendar2014.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TileStateListType extends TypeToken<List<String>> {
}
