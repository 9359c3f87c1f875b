// Stand-in for the InMobi adapter of Google Mobile Ads mediation: InMobiInterstitialWrapper, for interstitial and rewarded ads (shrunk name k_2):
// setExtras as d, setKeywords as e, load as b and load with a bid response as c. It keeps what
// it was given; a load is counted and gets no answer.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class k_2 {
    public Map<String, String> extras;
    public String keywords;
    public byte[] bidResponse;
    public int loads;

    public void d(Map<String, String> extras) {
        this.extras = extras;
    }

    public void e(String keywords) {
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
