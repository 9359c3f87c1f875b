// Stand-in for an internal class of the Vungle SDK under its shrunk name i0_2; a type only.
package com.vungle.ads;

public class i0_2 {
}
