// Stand-in for an internal class of the InMobi SDK under its shrunk name a_2; a type only.
package com.inmobi.ads.banner;

public class a_2 {
}
