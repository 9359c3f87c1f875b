// Stand-in for an internal class of the Vungle SDK under its shrunk name c_2; a type only.
package com.vungle.ads.internal.downloader;

public class c_2 {
}
