/*
 * Tests the gold coin shop: the free daily pack, its 24-hour countdown, and the paid packs. State
 * lives in the Santaspref shared preferences under Coins and Last_Daily_Free_Coin_Time, which
 * tests seed before starting the activity and read back afterwards. device starts activities,
 * clicks views by id name and advances frames so the labels refresh.
 */
package com.cydarix.adventcalendar2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import host.Device;
import iab.IabHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoldPurchaseTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000.
     */
    private static final long DAY = 86400000L;
    private final Device device = new Device();
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("Santaspref", Context.MODE_PRIVATE);

    @After
    public void close() throws Exception {
        device.close();
    }

    private View view(int id) {
        return device.activity().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void dailyPackGivesTwentyCoinsThenCountsDown24Hours() {
        device.start(GoldPurchaseActivity.class);
        assertEquals(View.VISIBLE, view(R.id.txt_daily_pack).getVisibility());
        device.click("subheader");
        assertEquals(GoldRewardActivity.class, device.activity().getClass());
        device.click("btn_ok");
        assertEquals(GoldPurchaseActivity.class, device.activity().getClass());
        // Two frames let the returning shop refresh its coin label.
        device.frames(2);
        assertEquals("20", text(R.id.available_coins));
        assertEquals(20, prefs.getInt("Coins", 0));
        // The claim time must be stored within the last minute.
        assertTrue(System.currentTimeMillis() - prefs.getLong("Last_Daily_Free_Coin_Time", 0) < 60000);
        // Just claimed, the countdown reads 23:59 and some seconds of the 24 hours left.
        assertTrue(text(R.id.txt_daily_pack_time), text(R.id.txt_daily_pack_time).startsWith("23:59:"));
        assertEquals(View.GONE, view(R.id.txt_daily_pack).getVisibility());
        assertFalse(view(R.id.subheader).isEnabled());
    }

    @Test
    public void dailyPackComesBackOnly24HoursAfterTheClaim() throws Exception {
        // Claimed 23 hours ago (DAY less 3600000 ms), so just under an hour remains and the
        // countdown reads 00:59 and some seconds.
        prefs.edit().putLong("Last_Daily_Free_Coin_Time", System.currentTimeMillis() - DAY + 3600000L).commit();
        device.start(GoldPurchaseActivity.class);
        device.frames(2);
        assertTrue(text(R.id.txt_daily_pack_time), text(R.id.txt_daily_pack_time).startsWith("00:59:"));
        assertFalse(view(R.id.subheader).isEnabled());
        // Closing makes the next start a fresh activity that reads the new claim time.
        device.close();

        // Claimed 24 hours and 2 seconds ago, so the pack is offered again.
        prefs.edit().putLong("Last_Daily_Free_Coin_Time", System.currentTimeMillis() - DAY - 2000L).commit();
        device.start(GoldPurchaseActivity.class);
        device.frames(2);
        assertEquals(View.VISIBLE, view(R.id.txt_daily_pack).getVisibility());
        assertTrue(view(R.id.subheader).isEnabled());
    }

    @Test
    public void paidPacksAddCoinsOnlyWhenBillingReportsThePurchase() {
        device.start(GoldPurchaseActivity.class);
        device.frames(2);
        // Without a purchase reported by billing, clicking the paid packs adds nothing.
        for (String pack : new String[] {"gold_pack2", "gold_pack3", "gold_pack4", "gold_pack5"}) {
            device.click(pack);
        }
        device.frames(2);
        assertEquals("0", text(R.id.available_coins));
        assertEquals(0, prefs.getInt("Coins", 0));

        // Once billing reports the 300-coin pack as bought, clicking gold_pack3 credits 300 coins
        // to both the label and the preferences.
        IabHelper.grantForTest("com.cydarix.adventcalendar2014.300goldpack");
        device.click("gold_pack3");
        device.frames(2);
        assertEquals("300", text(R.id.available_coins));
        assertEquals(300, prefs.getInt("Coins", 0));
    }
}
