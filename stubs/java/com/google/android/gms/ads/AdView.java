// Stand-in for Google Mobile Ads SDK: AdView, a plain banner view that takes its size and shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Banner requests made in this process (read by tests). */
    public static int loads;

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only counts and asks for a layout: no ad is fetched or drawn, and a missing size or ad
        // unit id goes unchecked, unlike Google Mobile Ads, which throws.
        loads++;
        requestLayout();
    }
}
