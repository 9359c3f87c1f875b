/*
 * Runs the grotto shop screen, where Santa's costume, pet, falling snow and music pack are bought
 * with coins and then chosen. onCreate merges the item list saved as JSON in preferences with the
 * catalogue in storeJson. It then wires the category buttons, which fill the adapter through
 * showCategory, and an adapter callback that either selects an owned item or opens the purchase
 * screen. Purchase results come back in onActivityResult, which marks the bought item and passes
 * it to selectItem; selectItem moves the single selected flag within a category and records the
 * choice in AppState and preferences. The items list, selectedCategory and selectedIndex are
 * shared by all these steps, and items is written back as JSON after each successful purchase and
 * in onStop.
 */
package com.cydarix.adventcalendar2014;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.adventcalendar2014.activities.AdventRevealActivity;
import com.google.gson.Gson;

import util.MusicPlayer;
import callback.AdapterCallbacks;

import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SantaGrottoCostumeActivity extends Activity {

    /**
     * Receives a per-category list through updateItems in showCategory; the selection paths call
     * notifyDataSetChanged on it after changing flags.
     */
    GrottoAdapter adapter;
    /**
     * Every catalogue item across all categories. As grottoItemClicked and selectItem read them,
     * isAvailable marks an item the player owns and isPurchased marks the one chosen in its
     * category.
     */
    ArrayList<ProductItem> items = new ArrayList<ProductItem>();
    /**
     * Fresh catalogue built from storeJson on each start that finds a saved list; it is used to
     * detect an outdated saved list and to replace it.
     */
    ArrayList<ProductItem> storeItems = new ArrayList<ProductItem>();
    /**
     * Coin balance mirrored from the "Coins" preference. It is reread after each returning
     * activity and in onResume rather than tracked locally.
     */
    int coins = 0;
    private MusicPlayer player;
    /**
     * Raw resource ids for the six music tracks, filled in onCreate; playTrack clamps any index
     * into 0..5 before reading a slot.
     */
    private final int[] tracks = new int[6];

    SharedPreferences preferences;
    /**
     * A single editor, created in onCreate and shared by every later write, so it must exist
     * before selectItem, onActivityResult or onStop run.
     */
    SharedPreferences.Editor preferencesEditor;
    private TextView coinsText;

    private RelativeLayout santaContainer;
    private RelativeLayout catContainer;
    private RelativeLayout musicContainer;
    private RelativeLayout revealImageContainer;
    private TextView revealImageText;
    private LinearLayout snowContainer;

    private RecyclerView recyclerView;
    private TextView headerText;
    private TextView cancelText;
    private RelativeLayout popupContainer;

    private RelativeLayout chestButton;

    private ImageView catImage;

    /**
     * Category id of the list being shown, set by the four category buttons. It stays empty until
     * one of them is tapped, and selectItem changes no selection while it matches no category.
     */
    String selectedCategory = "";
    /**
     * Index into items, not into the shown list, of the last clicked or purchased item; selectItem
     * also passes it to playTrack as the track slot.
     */
    int selectedIndex = 0;

    /**
     * Compared with the saved "lastStoreUpdateDate" preference. Any difference makes the next
     * start rebuild the saved list from storeJson, carrying over the owned and selected flags.
     */
    private String storeUpdateDate = "20201224";
    /**
     * Catalogue read by loadItems: an array of categories, each with an id and items holding id,
     * name, cost and image. The name fields are never read, because titles come from string
     * resources keyed by category and item id. Ids repeat across categories ("reindeer" is both a
     * pet and a snowfall), so the merge in onCreate and replaceItem both match on category and id
     * together.
     */
    private String storeJson = "[{\n" +
            "  \"id\": \"MUSIC\",\n" +
            "  \"items\": [{\n" +
            "    \"id\": \"PICKER_TRACK2\",\n" +
            "    \"name\": \"English Music Pack\",\n" +
            "    \"cost\":0,\n" +
            "    \"image\": \"music_iap_icon.png\"\n" +
            "  }, {\n" +
            "    \"id\": \"PICKER_TRACK1\",\n" +
            "      \"name\": \"French Music Pack\",\n" +
            "  \"cost\":20,\n" +
            "  \"image\": \"music_iap_icon.png\"\n" +
            "  }, {\n" +
            "    \"id\": \"PICKER_TRACK3\",\n" +
            "      \"name\": \"German Music Pack\",\n" +
            "  \"cost\": 20,\n" +
            "    \"image\": \"music_iap_icon.png\"\n" +
            "  }, {\n" +
            "    \"id\": \"PICKER_TRACK4\",\n" +
            "      \"name\": \"German Music Pack\",\n" +
            "  \"cost\":20,\n" +
            "    \"image\": \"music_iap_icon.png\"\n" +
            "  }, {\n" +
            "    \"id\": \"PICKER_TRACK5\",\n" +
            "      \"name\": \"German Music Pack\",\n" +
            "  \"cost\":20,\n" +
            "    \"image\": \"music_iap_icon.png\"\n" +
            "  }, {\n" +
            "    \"id\": \"PICKER_TRACK6\",\n" +
            "      \"name\": \"German Music Pack\",\n" +
            "  \"cost\":20,\n" +
            "    \"image\": \"music_iap_icon.png\"\n" +
            "  }]\n" +
            "},  {\n" +
            "    \"id\": \"santa\",\n" +
            "    \"items\": [\n" +
            "      {\n" +
            "        \"id\": \"red\",\n" +
            "        \"name\": \"Red Santa Costume\",\n" +
            "        \"cost\": 0,\n" +
            "        \"image\": \"santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"green\",\n" +
            "        \"name\": \"Green Santa Costume\",\n" +
            "        \"cost\": 200,\n" +
            "        \"image\": \"green_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"punk\",\n" +
            "        \"name\": \"Punk Santa Costume\",\n" +
            "        \"cost\": 300,\n" +
            "        \"image\": \"punk_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"summer\",\n" +
            "        \"name\": \"Summer Santa Costume\",\n" +
            "        \"cost\": 300,\n" +
            "        \"image\": \"summer_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"yeti\",\n" +
            "        \"name\": \"Yeti Santa Costume\",\n" +
            "        \"cost\": 300,\n" +
            "        \"image\": \"yeti_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"britain\",\n" +
            "        \"name\": \"Britain Santa Costume\",\n" +
            "        \"cost\": 200,\n" +
            "        \"image\": \"britain_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"europe\",\n" +
            "        \"name\": \"Europe Santa Costume\",\n" +
            "        \"cost\": 200,\n" +
            "        \"image\": \"europe_santa_2x\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"usa\",\n" +
            "        \"name\": \"Uncle Sam Santa Costume\",\n" +
            "        \"cost\": 200,\n" +
            "        \"image\": \"usa_santa_2x\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"virtualpet\",\n" +
            "    \"items\": [\n" +
            "      {\n" +
            "        \"id\": \"robin\",\n" +
            "        \"name\": \"Santa's pet: Robin\",\n" +
            "        \"cost\": 0,\n" +
            "        \"image\": \"robinpet\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"cat\",\n" +
            "        \"name\": \"Santa's pet: Cat\",\n" +
            "        \"cost\": 150,\n" +
            "        \"image\": \"catsantapet\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"dog\",\n" +
            "        \"name\": \"Santa's pet: Dog\",\n" +
            "        \"cost\": 150,\n" +
            "        \"image\": \"santadogpet\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"reindeer\",\n" +
            "        \"name\": \"Santa's pet: Reindeer\",\n" +
            "        \"cost\": 150,\n" +
            "        \"image\": \"reindeerpet\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"elf\",\n" +
            "        \"name\": \"Santa's pet: Elf\",\n" +
            "        \"cost\": 150,\n" +
            "        \"image\": \"elfpet\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"fallingsnow\",\n" +
            "    \"items\": [\n" +
            "      {\n" +
            "        \"id\": \"snow\",\n" +
            "        \"name\": \"Snow: snowflakes\",\n" +
            "        \"cost\": 0,\n" +
            "        \"image\": \"stage2_snow_ob_flake1\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"hearts\",\n" +
            "        \"name\": \"Snow: Falling hearts\",\n" +
            "        \"cost\": 100,\n" +
            "        \"image\": \"hearts0\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"reindeer\",\n" +
            "        \"name\": \"Snow: Falling reindeer\",\n" +
            "        \"cost\": 200,\n" +
            "        \"image\": \"reindeer0\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"sweets\",\n" +
            "        \"name\": \"Snow: Falling sweets\",\n" +
            "        \"cost\": 100,\n" +
            "        \"image\": \"sweets0\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"id\": \"catsanddogs\",\n" +
            "        \"name\": \"Snow: Falling cats & dogs\",\n" +
            "        \"cost\": 100,\n" +
            "        \"image\": \"catsanddogs0\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": \"removeads\",\n" +
            "    \"items\": [\n" +
            "      {\n" +
            "        \"id\": \"removeads\",\n" +
            "        \"name\": \"Snow: Falling cats & dogs\",\n" +
            "        \"cost\": 500,\n" +
            "        \"image\": \"\"\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "]";



    /**
     * Builds the screen, restores coins, selections and items, and then wires the listeners. The
     * adapter is created before any listener that uses it can fire.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_santa_grotto_costume);

        if (player != null) {
            player.release();
        }

        // Private preference file read here for coins, the saved item list and the pet, and in
        // onResume for the free-coin time and tile count.
        preferences = getSharedPreferences("Santaspref", MODE_PRIVATE);

        Context context = getApplicationContext();
        // Replaced by playTrack, called from onResume, which releases this player first.
        player = new MusicPlayer(context, false);
        // AppState.santaPet starts as the saved "santapet" value, "robin" if none; updateSelectionImages reads
        // it.
        AppState.santaPet = preferences.getString("santapet", "robin");

        cancelText = (TextView) findViewById(R.id.tv_cancel);
        catContainer = (RelativeLayout) findViewById(R.id.cat_container);
        catImage = (ImageView) findViewById(R.id.imgCat);
        musicContainer = (RelativeLayout) findViewById(R.id.music_container);
        revealImageContainer = (RelativeLayout) findViewById(R.id.reveal_image);
        revealImageText = (TextView) findViewById(R.id.tv_reveal_image);
        snowContainer = (LinearLayout) findViewById(R.id.snow_container);
        santaContainer = (RelativeLayout) findViewById(R.id.santa_container);
        popupContainer = (RelativeLayout) findViewById(R.id.popup_container);

        TextView headerMusic = (TextView) findViewById(R.id.tv_header);
        headerText = (TextView) findViewById(R.id.tv_header_costume);

        coinsText = (TextView) findViewById(R.id.tv_coins);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel behaves like Back, so it closes an open category popup before it would
                // leave the screen.
                onBackPressed();
            }
        });

        chestButton = (RelativeLayout) findViewById(R.id.btn_chest);
        chestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GoldPurchaseActivity.class);
                // The coin screen receives the current balance; its result, request 100, only
                // triggers a reload of "Coins".
                intent.putExtra("totalcoins", coins);
                startActivityForResult(intent, 100);
            }
        });

        RelativeLayout notesButton = (RelativeLayout) findViewById(R.id.btn_note);
        notesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SantaGrottoCostumeActivity.this, NoteShareActivity.class);
                startActivity(i);
            }
        });

        // load coins
        coins = preferences.getInt("Coins", 0);
        // Created once, so puts made in several methods share it, and each apply or commit writes
        // everything pending.
        preferencesEditor = preferences.edit();

        coinsText.setText(String.valueOf(coins));

        // Slot order fixes which song each index plays, both for music selections and for the
        // index saved under "trackListPref".
        tracks[0] = R.raw.jingle_bells;
        tracks[1] = R.raw.main_music;
        tracks[2] = R.raw.angels_we_have_heard_on_high;
        tracks[3] = R.raw.rudolph_the_reindeer;
        tracks[4] = R.raw.it_came_upon_a_midnight_clear;
        tracks[5] = R.raw.we_wish_you_a_merry_christmas;

        Gson gson = new Gson();
        // Saved item list as JSON. A missing key yields an empty string, which Gson parses to
        // null, so control goes to the else branch below.
        String json = preferences.getString("arrydata", "");
        // A non-null list takes one of three paths: an empty list is loaded fresh from the
        // catalogue, a same-size list with a matching update stamp only gets new titles, and
        // anything else has its flags merged into a fresh catalogue.
        if ( (items = gson.fromJson(json, new ItemListTypeToken().getType())) != null) {
            Log.d("Grotto", "addDupliDummy.Json data: " + storeJson);
            // storeItems is filled only on this path, so it stays empty when no saved list exists.
            loadItems(storeItems);

            if (items.size() == 0) {
                Log.d("Grotto", "addDummyData.Json data: " + storeJson);
                loadItems(items);
            } else if (items.size() == storeItems.size() && preferences.getString("lastStoreUpdateDate", "").equals(storeUpdateDate)) {
                // Update string resources only
                for (ProductItem savedItem: items) {
                    // Entries without a category or id are skipped and keep their saved title.
                    if (savedItem.getCategory().equals("") || savedItem.getId().equals("")) {
                        continue;
                    }
                    // The key from getFullId gets "_short" appended unless it starts with MUSIC or
                    // removeads, the same rule loadItems uses, so titles are re-resolved from the
                    // current string resources on each start.
                    String fullId = savedItem.getFullId();
                    if (!fullId.startsWith("MUSIC") && !fullId.startsWith("removeads")) { fullId += "_short"; }
                    savedItem.setTitle(resolveStringResource(fullId));
                }
            } else {
                // Reached when the list sizes differ or the saved stamp differs from
                // storeUpdateDate.
                Log.d("Grotto", "Found outdated store data " + items.size() + " - " + storeItems.size());

                // Carry the saved flags over to the current store items
                ProductItem storeItem;
                for (ProductItem savedItem: items) {
                    // Only owned or chosen items need carrying over; every other item already has
                    // the catalogue defaults that loadItems set.
                    if (savedItem.isAvailable() || savedItem.isPurchased()) {
                        storeItem = null;
                        // search for store item
                        for (ProductItem item: storeItems) {
                            // Category and id must both match, since an id such as "reindeer"
                            // appears under both virtualpet and fallingsnow.
                            if (item.getCategory().equals(savedItem.getCategory()) && item.getId().equals(savedItem.getId())) {
                                storeItem = item;
                                break;
                            }
                        }
                        // update status
                        if (storeItem != null) {
                            Log.d("Grotto", "Updating flags for item: " + storeItem.getFullId());
                            // Saved flags override the catalogue defaults. For example, a free
                            // costume the player later replaced is saved as owned but not chosen,
                            // and it stays that way instead of returning to chosen.
                            storeItem.setPurchased(savedItem.isPurchased());
                            storeItem.setAvailable(savedItem.isAvailable());
                            replaceItem(storeItems, storeItem);
                        }
                    }
                }

                // Replace the saved items with the current store items
                items.clear();
                // Items no longer in the catalogue are dropped and new ones arrive with their
                // defaults; the order now follows storeJson.
                items.addAll(storeItems);
                // The stamp is written only on this path, so the next start with an equal-sized
                // list takes the title-only branch.
                preferencesEditor.putString("lastStoreUpdateDate",storeUpdateDate);
                preferencesEditor.apply();
            }

        } else {
            // No saved list: start from the catalogue, with its free items owned and chosen, while
            // storeItems stays empty.
            items = new ArrayList<>();
            Log.d("Grotto", "addDummyData.Json data: " + storeJson);
            loadItems(items);
        }

        // Reads AppState to set the preview images. santaCostume and snowfall are used as AppState
        // already holds them, because only santaPet is loaded from preferences above.
        updateSelectionImages();

        AdapterCallbacks adapterCallbacks = new AdapterCallbacks() {
            // position indexes the shown category list. An owned item is chosen at once; any other
            // goes to the purchase screen, which answers request 23 with its index in items.
            @Override
            public void grottoItemClicked(int position) {
                // Negative positions are ignored before any list is indexed.
                if (position < 0) {
                    return;
                }
                // Rebuilt with the same case-insensitive filter as showCategory, so position
                // points at the item the adapter shows as long as items keeps its order.
                ArrayList<ProductItem> shownList = new ArrayList<>();
                for (ProductItem item : items) {
                    if (item.getCategory().equalsIgnoreCase(selectedCategory)) {
                        shownList.add(item);
                    }
                }
                ProductItem clicked = shownList.get(position);
                // Example: in catalogue order the six music items come first, so the green costume
                // at position 1 of "santa" gives selectedIndex 7.
                selectedIndex = items.indexOf(clicked);
                if (clicked.isAvailable()) {
                    selectItem(position, shownList);
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(SantaGrottoCostumeActivity.this, PurchaseStoreItemActivity.class);
                    intent.putExtra("cost", clicked.getCost());
                    // The header holds the category title, which is sent as the name shown on the
                    // purchase screen.
                    intent.putExtra("name", headerText.getText().toString());
                    intent.putExtra("desc", clicked.getTitle());
                    // The purchase screen is expected to return this items index as "pos", and
                    // onActivityResult reads it back from there.
                    intent.putExtra("pos", selectedIndex);
                    intent.putExtra("totalcoins", coins);
                    startActivityForResult(intent, 23);
                }
            }
        };

        // Starts with the full items list; each category button then hands it a filtered list
        // through showCategory.
        adapter = new GrottoAdapter(this, items, adapterCallbacks);

        catContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedCategory is set before showCategory so that later clicks and selectItem
                // work on the same category; only this button also makes the list visible.
                selectedCategory = "virtualpet";

                recyclerView.setVisibility(View.VISIBLE);
                showCategory(SantaGrottoCostumeActivity.this, "virtualpet");
                adapter.notifyDataSetChanged();
                headerText.setText(getString(R.string.virtualpet_title));
            }
        });

        santaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = "santa";

                showCategory(SantaGrottoCostumeActivity.this, "santa");
                adapter.notifyDataSetChanged();
                headerText.setText(getString(R.string.santa_title));
            }
        });

        musicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = "MUSIC";

                showCategory(SantaGrottoCostumeActivity.this, "MUSIC");
                adapter.notifyDataSetChanged();
                headerText.setText(getString(R.string.musicpack_title));
            }
        });

        snowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = "fallingsnow";

                showCategory(SantaGrottoCostumeActivity.this, "fallingsnow");
                adapter.notifyDataSetChanged();
                headerText.setText(getString(R.string.fallingsnow_title));

            }
        });

        revealImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_reveal = new Intent(getApplicationContext(), AdventRevealActivity.class);
                // Opens the reveal screen; the tile count on this button is refreshed in onResume.
                startActivity(intent_reveal);
            }
        });

        // block touches behind popupcontainer
        popupContainer.setOnTouchListener(new ConsumeTouchListener());

        // Single-column grid using the subclass whose generateDefaultLayoutParams returns null.
        NoLayoutParamsGridLayoutManager layoutManager = new NoLayoutParamsGridLayoutManager(getApplicationContext(), 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static, but works on the given activity: it shows the popup and gives the adapter the items
     * whose category matches, ignoring case. For "santa" that is the eight costumes; callers still
     * call notifyDataSetChanged afterwards.
     */
    static void showCategory(SantaGrottoCostumeActivity activity, String category) {
        activity.popupContainer.setVisibility(View.VISIBLE);
        ArrayList<ProductItem> renewList = new ArrayList<>();

        int size = activity.items.size();
        for (int i = 0; i < size; i++) {
            if (activity.items.get(i).getCategory().equalsIgnoreCase(category)) {
                renewList.add(activity.items.get(i));
            }
        }

        // The filtered list holds the same ProductItem objects as items, so flag changes made
        // through either list show in both.
        activity.adapter.updateItems(renewList);
    }

    /**
     * Appends one ProductItem per catalogue entry to the given list, in category order and then
     * item order, without clearing the list first. A JSON error is printed and stops the loading,
     * leaving any items already added.
     */
    private void loadItems(ArrayList<ProductItem> listToLoad) {
        try {
            JSONArray categories = new JSONArray(storeJson);

            for (int i = 0; i < categories.length(); i++) {
                JSONObject categoryJson = categories.getJSONObject(i);

                String catId = categoryJson.getString("id");
                JSONArray jsonItems = categoryJson.getJSONArray("items");

                for (int u = 0; u < jsonItems.length(); u++) {
                    JSONObject jsonItem = jsonItems.getJSONObject(u);

                    ProductItem item = new ProductItem();
                    item.setId(jsonItem.getString("id"));
                    item.setCategory(catId);

                    // Cost is read as text, for example "200", and stored that way; the numeric
                    // read below only decides the free case.
                    String costStr = jsonItem.getString("cost");
                    item.setCost(costStr);

                    // Title key, for example "fallingsnow_hearts" becomes
                    // "fallingsnow_hearts_short", while "MUSIC_PICKER_TRACK1" and
                    // "removeads_removeads" are used unchanged.
                    String fullId = catId + "_" + jsonItem.getString("id");
                    if (!fullId.startsWith("MUSIC") && !fullId.startsWith("removeads")) { fullId += "_short"; }
                    item.setTitle(resolveStringResource(fullId));
                    item.setImageName(jsonItem.getString("image"));

                    // free items start out available and purchased
                    if (jsonItem.getInt("cost") == 0) {
                        item.setAvailable(true);
                        item.setPurchased(true);
                    } else {
                        item.setAvailable(false);
                        item.setPurchased(false);
                    }

                    // The image name is stored as given; updateSelectionImages picks drawables by
                    // id and does not read it.
                    listToLoad.add(item);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a string by resource name at run time. getIdentifier returns 0 for an unknown name
     * and getString then throws Resources.NotFoundException, so every key built by loadItems and
     * onCreate needs a matching string resource.
     */
    final String resolveStringResource(String id) {
        final Resources resources = getResources();
        final String packageName = getPackageName();
        final int resId = resources.getIdentifier(id, "string", packageName);
        return getString(resId);
    }

    /**
     * Positive balances get a leading space (150 shows " 150"); zero or a negative balance shows
     * "0".
     */
    private void updateCoinsText() {
        if (coins > 0) {
            coinsText.setText(" " + coins);
        } else {
            coinsText.setText("0");
        }
    }

    /**
     * Maps the chosen ids in AppState to drawables for the pet, costume and snowfall previews,
     * ignoring case. An unknown id leaves that image unchanged.
     */
    private void updateSelectionImages() {
        //Update PetImage
        if (AppState.santaPet.equalsIgnoreCase("dog")) {
            catImage.setImageResource(R.drawable.santadogpet);
        } else if (AppState.santaPet.equalsIgnoreCase("cat")) {
            catImage.setImageResource(R.drawable.catsantapet);
        } else if (AppState.santaPet.equalsIgnoreCase("reindeer")) {
            catImage.setImageResource(R.drawable.reindeerpet);
        } else if (AppState.santaPet.equalsIgnoreCase("robin")) {
            catImage.setImageResource(R.drawable.robinpet);
        } else if (AppState.santaPet.equalsIgnoreCase("elf")) {
            catImage.setImageResource(R.drawable.elfpet);
        }

        //Update SantaSelection image
        final ImageView imageView = (ImageView) findViewById(R.id.imgSanta);
        if (AppState.santaCostume.equalsIgnoreCase("red")) {
            imageView.setImageResource(R.drawable.santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("green")) {
            imageView.setImageResource(R.drawable.green_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("punk")) {
            imageView.setImageResource(R.drawable.punk_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("summer")) {
            imageView.setImageResource(R.drawable.summer_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("yeti")) {
            imageView.setImageResource(R.drawable.yeti_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("britain")) {
            imageView.setImageResource(R.drawable.britain_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("europe")) {
            imageView.setImageResource(R.drawable.europe_santa_2x);
        } else if (AppState.santaCostume.equalsIgnoreCase("usa")) {
            imageView.setImageResource(R.drawable.usa_santa_2x);
        }

        //Update SnowSelection
        ImageView snowImageView = (ImageView) findViewById(R.id.imgSnow);
        if (AppState.snowfall.equalsIgnoreCase("snow")) {
            snowImageView.setImageResource(R.drawable.stage2_snow_ob_flake1);
        } else if (AppState.snowfall.equalsIgnoreCase("catsanddogs")) {
            snowImageView.setImageResource(R.drawable.catsanddogs0);
        } else if (AppState.snowfall.equalsIgnoreCase("reindeer")) {
            snowImageView.setImageResource(R.drawable.reindeer0);
        } else if (AppState.snowfall.equalsIgnoreCase("hearts")) {
            snowImageView.setImageResource(R.drawable.hearts0);
        } else if (AppState.snowfall.equalsIgnoreCase("sweets")) {
            snowImageView.setImageResource(R.drawable.sweets0);
        }

    }

    /**
     * Replaces every element that matches on both category and id with the given object, using
     * ListIterator.set on the element just returned by next. With no match the list is unchanged.
     */
    private static void replaceItem(ArrayList<ProductItem> items, ProductItem replace) {
        for(ListIterator<ProductItem> it = items.listIterator(); it.hasNext();){
            ProductItem item = it.next();
            if(item.getCategory().equals(replace.getCategory())){
                if (item.getId().equals(replace.getId())) {
                    it.set(replace);
                }
            }

        }
    }

    /**
     * Marks the item at position as owned, then within the current category clears the chosen flag
     * on every shown item, sets it on that one only, and writes each back into items through
     * replaceItem. Pet, costume and snowfall choices also go to AppState and to preferences with
     * commit, while a music choice plays a track instead. Example: choosing position 2 of "santa"
     * leaves only the punk costume flagged and stores "punk" under "santa".
     */
    final void selectItem(int position, ArrayList<ProductItem> itemList) {

        // position must be a valid index into itemList, since get throws otherwise; both callers
        // pass a position from the shown category list.
        ProductItem listItem = itemList.get(position);
        listItem.setAvailable(true);
        itemList.set(position, listItem);

        if (selectedCategory.equalsIgnoreCase("virtualpet")) { //Pet
            for (int i = 0; i < itemList.size(); i++) {
                listItem = itemList.get(i);
                listItem.setPurchased(false);

                if (i == position) {
                    listItem.setPurchased(true);
                    AppState.santaPet = listItem.getId();
                    preferencesEditor.putString("santapet", listItem.getId());
                    preferencesEditor.commit();
                }
                replaceItem(items, listItem);
            }
        } else if (selectedCategory.equalsIgnoreCase("santa")) { //SantaSkin
            for (int i = 0; i < itemList.size(); i++) {
                listItem = itemList.get(i);
                listItem.setPurchased(false);

                if (i == position) {
                    listItem.setPurchased(true);
                    AppState.santaCostume = listItem.getId();
                    preferencesEditor.putString("santa", listItem.getId());
                    preferencesEditor.commit();
                }
                replaceItem(items, listItem);
            }
        } else if (selectedCategory.equalsIgnoreCase("fallingsnow")) { //Snowfall
            for (int i = 0; i < itemList.size(); i++) {
                listItem = itemList.get(i);
                listItem.setPurchased(false);

                if (i == position) {
                    listItem.setPurchased(true);
                    AppState.snowfall= listItem.getId();
                    preferencesEditor.putString("snowfall", listItem.getId());
                    preferencesEditor.commit();
                }
                replaceItem(items, listItem);
            }
        } else if (selectedCategory.equalsIgnoreCase("MUSIC")) { //MusicPack
            // Music choices update only the flags here and do not write AppState or the santa, pet
            // or snowfall keys.
            for (int i = 0; i < itemList.size(); i++) {
                listItem = itemList.get(i);
                listItem.setPurchased(false);

                if (i == position) {
                    listItem.setPurchased(true);
                }
                replaceItem(items, listItem);
            }

            // selectedIndex is the item's position in items, which playTrack clamps into a track
            // slot.
            playTrack(selectedIndex);
        }

        // Runs for every category so the previews match AppState after the change.
        updateSelectionImages();
    }

    // plays the given track and remembers it as the selected one
    public final void playTrack(int index) {
        // Guards an empty array; with the six fixed slots this never returns early.
        if (tracks.length < 1) return;

        // Clamping example: 7 becomes 5 and -1 becomes 0.
        index = Math.max(0, index);
        index = Math.min(index, tracks.length - 1);

        // The previous player is released before a new one is created and assigned to the field.
        if (player != null) {
            player.release();
        }

        //save the selected track
        SharedPreferences prefs = getSharedPreferences("trackListPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This saved slot is what onResume plays again.
        editor.putInt("selected", index);
        editor.apply();

        player = new MusicPlayer(this, false);
        player.play(tracks[index]);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 23 is the purchase screen started from grottoItemClicked. The balance is reread
        // from "Coins" whether or not a purchase happened.
        if (requestCode == 23) {
            coins = preferences.getInt("Coins", 0);
            updateCoinsText();
            if (resultCode == RESULT_OK) {
                // "pos" is the items index that grottoItemClicked sent out; it falls back to 0 if
                // the extra is absent.
                selectedIndex = data.getIntExtra("pos", 0);

                ProductItem item = items.get(selectedIndex);
                item.setPurchased(true);
                item.setAvailable(true);

                items.set(selectedIndex, item);

                ArrayList<ProductItem> renewList = new ArrayList<>();

                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (items.get(i).getCategory().equalsIgnoreCase(selectedCategory)) {
                        renewList.add(items.get(i));
                    }
                }

                // Finds the bought item's place in the current category list and selects it, so a
                // purchase also equips the item.
                selectItem(renewList.indexOf(item), renewList);


                // Saved at once under "arrydata" with commit, the key onCreate reads back.
                Gson gson = new Gson();
                String json = gson.toJson(items);
                preferencesEditor.putString("arrydata", json);
                preferencesEditor.commit();
                adapter.notifyDataSetChanged();

            }
        } else if (requestCode == 100) {
            // Request 100 is the coin screen; only the balance and its label are refreshed.
            coins = preferences.getInt("Coins", 0);
            updateCoinsText();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the category popup; the activity finishes only when the popup is
        // already hidden.
        if (popupContainer.getVisibility() == View.VISIBLE) {
            popupContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Paired with CloseApp.cancelAlarm in onResume; the music player is released here and
        // recreated there by playTrack.
        CloseApp.scheduleAlarm(this);
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        CloseApp.cancelAlarm(this);
        // The balance is reloaded on every return, since other screens may have changed "Coins".
        coins = preferences.getInt("Coins", 0);

        //resume to play the last selected track
        int index = this.getApplicationContext()
                .getSharedPreferences("trackListPref", MODE_PRIVATE)
                .getInt("selected", 0);
        // Restarts the saved track, slot 0 by default, each time the screen resumes.
        playTrack(index);

        // If Daily free coin available already or not
        long nextFreeCoinTime = preferences.getLong("Last_Daily_Free_Coin_Time", 0);

        Date nextCoinDate = new Date(nextFreeCoinTime);
        Date currentDate = new Date();


        // The chest pulses when the stored time is unset (0 or less) or later than now, and stops
        // pulsing once that time has passed.
        if (nextFreeCoinTime <= 0 || (nextCoinDate).after(currentDate)) {
            // Alpha runs from 1.0 to 0.5 over one second and then back again, so one full pulse
            // takes two seconds.
            Animation anim = new AlphaAnimation(1.0f, 0.5f);
            anim.setDuration(1000); //1 second duration for each animation cycle
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE); //repeating indefinitely
            anim.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
            chestButton.startAnimation(anim); //to start animation
        } else {
            chestButton.clearAnimation();

        }

        // Filled tile count, 0 by default, formatted into the tiles string on the reveal button.
        int filledTileCount = preferences.getInt("lasttilecount12", 0);
        String value = String.format(getString(R.string.tiles), filledTileCount);
        revealImageText.setText(value);

    }

    @Override
    protected final void onStop() {
        super.onStop();

        // Writes items under the key onCreate reads, so selections and purchases persist across
        // launches; commit writes synchronously.
        Gson gson = new Gson();
        String json = gson.toJson(items);
        preferencesEditor.putString("arrydata", json);
        preferencesEditor.commit();
    }

}
