// Stand-in for an internal class of the AppLovin SDK under its shrunk name e; a type only.
package com.applovin.impl.sdk.network;

public class e {
}
