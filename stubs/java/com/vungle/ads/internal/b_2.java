// Stand-in for an internal class of the Vungle SDK under its shrunk name b_2; a type only.
package com.vungle.ads.internal;

public class b_2 {
}
