// Stand-in for an internal class of the InMobi SDK under its shrunk name n0; a type only.
package com.inmobi.media;

public class n0 {
}
