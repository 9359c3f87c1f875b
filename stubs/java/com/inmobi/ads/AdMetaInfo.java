// Stand-in for the InMobi SDK: AdMetaInfo; a type only.
package com.inmobi.ads;

public class AdMetaInfo {
}
