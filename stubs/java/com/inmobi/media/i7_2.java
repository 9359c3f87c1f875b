// Stand-in for an internal class of the InMobi SDK under its shrunk name i7_2; a type only.
package com.inmobi.media;

public class i7_2 {
}
