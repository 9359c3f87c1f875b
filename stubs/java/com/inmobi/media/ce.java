// Stand-in for an internal class of the InMobi SDK under its shrunk name ce; a type only.
package com.inmobi.media;

public class ce {
}
