// Stand-in for an internal class of the Vungle SDK under its shrunk name i1_2; a type only.
package com.vungle.ads;

public class i1_2 {
}
