// Stand-in for the InMobi adapter of Google Mobile Ads mediation: InMobiNativeWrapper (shrunk name n_2):
// setExtras as n, setKeywords as o, load as i and load with a bid response as j. It keeps what
// it was given; a load is counted and gets no answer.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class n_2 {
    public Map<String, String> extras;
    public String keywords;
    public byte[] bidResponse;
    public int loads;

    public void n(Map<String, String> extras) {
        this.extras = extras;
    }

    public void o(String keywords) {
        this.keywords = keywords;
    }

    public void i() {
        loads++;
    }

    public void j(byte[] bidResponse) {
        this.bidResponse = bidResponse;
        loads++;
    }
}
