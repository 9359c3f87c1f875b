// Stand-in for the InMobi adapter of Google Mobile Ads mediation: InMobiBannerWrapper (shrunk name g_2):
// setExtras as f, setKeywords as g, load as b and load with a bid response as c. It keeps what
// it was given; a load is counted and gets no answer.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class g_2 {
    public Map<String, String> extras;
    public String keywords;
    public byte[] bidResponse;
    public int loads;

    public void f(Map<String, String> extras) {
        this.extras = extras;
    }

    public void g(String keywords) {
        this.keywords = keywords;
    }

    public void b() {
        loads++;
    }

    public void c(byte[] bidResponse) {
        this.bidResponse = bidResponse;
        loads++;
    }
}
