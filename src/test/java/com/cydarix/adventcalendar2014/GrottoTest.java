/*
 * Tests the costume grotto and its item store. It covers buying a costume, picking owned ones,
 * greying the selected row, and sending the player to the gold shop when coins run short. Coins,
 * the chosen santa and the selected music track live in shared preferences, seeded before the
 * start and checked afterwards. row(i) advances a frame, then reads the RecyclerView holder at
 * position i, whose tv_coins label shows a price or Selected.
 */
package com.cydarix.adventcalendar2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.screens.AdventScreen;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrottoTest {
    private final Device device = new Device();
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("Santaspref", Context.MODE_PRIVATE);

    @After
    public void close() throws Exception {
        device.close();
    }

    private RecyclerView.ViewHolder row(int i) {
        // A frame first so the list is laid out; a row that is not bound has no holder, and the
        // callers then throw.
        device.frames(1);
        return ((RecyclerView) device.activity().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(i);
    }

    private String label(int i) {
        return ((TextView) row(i).itemView.findViewById(R.id.tv_coins)).getText().toString();
    }

    private void tapRow(int i) {
        row(i).itemView.findViewById(R.id.top_container).performClick();
        device.frames(1);
    }

    private String text(int id) {
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    private void openGrotto() {
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // Keeps tapping the grotto button, with 60 as the limit given to tapActorUntil, until the
        // costume activity is in front.
        device.tapActorUntil("main_button_grotto_active", 60, () -> device.activity() instanceof SantaGrottoCostumeActivity);
        assertEquals(SantaGrottoCostumeActivity.class, device.activity().getClass());
    }

    @Test
    public void boughtCostumeIsKeptAndOwnedOnesArePickedAtOnceAndShownOnDoor25() {
        // 250 coins cover the 200-coin costume and leave 50.
        prefs.edit().putInt("Coins", 250).commit();
        device.start(GamesActivity.class);
        openGrotto();
        // santa_container switches the list to costumes: row 0 is selected by default and row 1
        // costs 200.
        device.click("santa_container");
        assertEquals("Selected", label(0));
        assertEquals("200", label(1));
        tapRow(1);
        assertEquals(PurchaseStoreItemActivity.class, device.activity().getClass());
        assertEquals("250", text(R.id.available_coins));
        // Buying returns to the grotto with 250 - 200 = 50 coins; the header reads " 50" with a
        // leading space here, and "50" when the grotto is opened again.
        device.click("tv_purchase_withcoins_container");
        assertEquals(SantaGrottoCostumeActivity.class, device.activity().getClass());
        assertEquals(" 50", text(R.id.tv_coins));
        assertEquals(50, prefs.getInt("Coins", 0));
        assertEquals("Selected", label(1));
        assertEquals("green", prefs.getString("santa", ""));
        assertEquals("green", AppState.santaCostume);
        // Two backs leave the grotto screens for the calendar, which must then show
        // green_santa_2x.
        device.back();
        device.back();
        assertTrue(device.framesUntil(AdventScreen.class, 300));
        assertTrue(device.show().contains("[green_santa_2x]"));

        // reopened, the grotto reads back what was bought; owned costumes are picked without a purchase
        openGrotto();
        assertEquals("50", text(R.id.tv_coins));
        device.click("santa_container");
        assertEquals("Selected", label(1));
        // Row 0 is owned, so tapping it selects it at once, with no store in between, and stores
        // red.
        tapRow(0);
        assertEquals(SantaGrottoCostumeActivity.class, device.activity().getClass());
        assertEquals("Selected", label(0));
        assertEquals("red", prefs.getString("santa", ""));
        device.back();
        device.back();
        assertTrue(device.framesUntil(AdventScreen.class, 300));
        String shown = device.show();
        // The default costume is drawn again and the green one is gone.
        assertTrue(shown, shown.contains("[santa]") && !shown.contains("[green_santa_2x]"));
    }

    @Test
    public void onlyTheSelectedCostumeIsGreyedAfterAnotherIsBought() {
        prefs.edit().putInt("Coins", 250).commit();
        device.start(SantaGrottoCostumeActivity.class);
        device.click("santa_container");
        tapRow(1);
        device.click("tv_purchase_withcoins_container");
        assertEquals("Selected", label(1));
        // Only row 1, the selected costume, has a colour filter on its image; every other row has
        // none.
        for (int i = 0; i < 5; i++) {
            ImageView image = row(i).itemView.findViewById(R.id.santa_img);
            assertEquals("row " + i, i == 1, image.getColorFilter() != null);
        }
    }

    @Test
    public void tooFewCoinsOpensTheShopAndItsCoinsBuyTheMusicPack() {
        device.start(SantaGrottoCostumeActivity.class);
        // music_container switches the list to tracks; row 1 costs 20 and there are no coins.
        device.click("music_container");
        assertEquals("20", label(1));
        tapRow(1);
        // The store opened by the tap is left with back, and the row's price is unchanged.
        device.back();
        assertEquals("20", label(1));
        tapRow(1);
        assertEquals("20", text(R.id.tv_purchase_withcoins));
        // Short of coins, the purchase opens GoldPurchaseActivity instead.
        device.click("tv_purchase_withcoins_container");
        assertEquals(GoldPurchaseActivity.class, device.activity().getClass());
        prefs.edit().putInt("Coins", 20).commit(); // as the shop's daily pack leaves them (GoldPurchaseTest)
        // Back returns to the store, which now shows the 20 seeded coins.
        device.back();
        assertEquals(PurchaseStoreItemActivity.class, device.activity().getClass());
        assertEquals("20", text(R.id.available_coins));
        device.click("tv_purchase_withcoins_container");
        assertEquals(SantaGrottoCostumeActivity.class, device.activity().getClass());
        assertEquals("0", text(R.id.tv_coins));
        assertEquals("Selected", label(1));
        // The purchase selects the bought track: trackListPref's selected index becomes 1.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("trackListPref", Context.MODE_PRIVATE).getInt("selected", 0));
    }
}
