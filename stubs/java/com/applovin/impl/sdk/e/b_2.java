// Stand-in for an internal class of the AppLovin SDK under its shrunk name b_2; a type only.
package com.applovin.impl.sdk.e;

public class b_2 {
}
