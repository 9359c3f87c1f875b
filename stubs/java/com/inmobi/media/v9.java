// Stand-in for an internal class of the InMobi SDK under its shrunk name v9; a type only.
package com.inmobi.media;

public class v9 {
}
