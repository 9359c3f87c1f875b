// Stand-in for the InMobi adapter of Google Mobile Ads mediation: InMobiAdFactory (shrunk name d_2),
// which an ad is handed; a type only.
package com.google.ads.mediation.inmobi;

public class d_2 {
}
