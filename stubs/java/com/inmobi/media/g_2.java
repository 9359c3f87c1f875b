// Stand-in for an internal class of the InMobi SDK under its shrunk name g_2; a type only.
package com.inmobi.media;

public class g_2 {
}
