// Stand-in for an internal class of the InMobi SDK under its shrunk name l5; a type only.
package com.inmobi.media;

public class l5 {
}
