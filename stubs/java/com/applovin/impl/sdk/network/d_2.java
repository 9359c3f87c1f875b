// Stand-in for an internal class of the AppLovin SDK under its shrunk name d_2; a type only.
package com.applovin.impl.sdk.network;

public class d_2 {
}
