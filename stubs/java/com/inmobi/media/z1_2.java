// Stand-in for an internal class of the InMobi SDK under its shrunk name z1_2; a type only.
package com.inmobi.media;

public class z1_2 {
}
