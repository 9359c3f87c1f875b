/*
 * Robolectric test that builds the banner and interstitial adapters from mediation configurations
 * and checks what a single loadAd passes on.
 */
package ads.mediation.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {
    @Test
    public void loadAdLoadsTheRequestWithoutKeywords() {
        Bundle extras = new Bundle();
        // The extras carry a keywords entry, yet the test expects none to reach the loaded banner,
        // whose keywords stay empty.
        extras.putString("keywords", "christmas");
        g_2 banner = new g_2();
        new AdMobBannerAdapter(new MediationBannerAdConfiguration(RuntimeEnvironment.getApplication(), null, extras),
                null, null, null).loadAd(banner);
        assertEquals("", banner.keywords);
        // Each adapter's loadAd is expected to load exactly once.
        assertEquals(1, banner.loads);

        k_2 interstitial = new k_2();
        // The interstitial configuration is built with no extras at all.
        new AdMobInterstitialAdapter(new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), null, null),
                null, null, null).loadAd(interstitial);
        assertEquals(1, interstitial.loads);
    }
}
