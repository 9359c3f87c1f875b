// Stand-in for an internal class of the Vungle SDK under its shrunk name a_2; a type only.
package com.vungle.ads.internal.load;

public class a_2 {
}
