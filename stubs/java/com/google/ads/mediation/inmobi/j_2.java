// Stand-in for the InMobi adapter of Google Mobile Ads mediation: InMobiInitializer (shrunk name
// j_2), which an ad is handed; a type only.
package com.google.ads.mediation.inmobi;

public class j_2 {
}
