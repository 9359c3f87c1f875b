// Stand-in for an internal class of the Vungle SDK under its shrunk name r_2; a type only.
package com.vungle.ads;

public class r_2 {
}
