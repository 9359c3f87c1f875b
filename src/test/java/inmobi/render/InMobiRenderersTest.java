/*
 * Checks that the banner and native renderers, when loading with a bid response, hand its UTF-8
 * bytes to the object passed to loadAd. The banner case also expects an empty keywords string and
 * exactly one load, even with an extra set.
 */
package inmobi.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.n_2;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InMobiRenderersTest {
    @Test
    public void biddingRequestsCarryTheBidResponse() {
        Bundle extras = new Bundle();
        extras.putString("age", "30");
        g_2 banner = new g_2();
        // The second configuration argument is the bid response that loadAd is expected to pass on
        // as bytes.
        new InMobiBannerRenderer(new MediationBannerAdConfiguration(RuntimeEnvironment.getApplication(), "bid-1", extras),
                null, null, null).loadAd(banner);
        assertEquals("", banner.keywords);
        assertArrayEquals("bid-1".getBytes(StandardCharsets.UTF_8), banner.bidResponse);
        assertEquals(1, banner.loads);

        n_2 nativeAd = new n_2();
        // Null extras are expected to be accepted here.
        new InMobiNativeRenderer(new MediationNativeAdConfiguration(RuntimeEnvironment.getApplication(), "bid-2", null),
                null, null, null).loadAd(nativeAd);
        assertArrayEquals("bid-2".getBytes(StandardCharsets.UTF_8), nativeAd.bidResponse);
    }
}
