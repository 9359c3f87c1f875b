// Stand-in for an internal class of the Vungle SDK under its shrunk name a_2, with its nested a_3;
// a type only.
package com.vungle.ads.internal.downloader;

public class a_2 {
    public static final class a_3 {
    }
}
