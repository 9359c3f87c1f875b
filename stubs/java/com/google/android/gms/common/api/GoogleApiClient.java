// Stand-in for Google Play services: GoogleApiClient, the handle GameHelper gives to Games.*.
package com.google.android.gms.common.api;

/**
 * Play services declares GoogleApiClient abstract; here it is empty and concrete.
 */
public class GoogleApiClient {
}
