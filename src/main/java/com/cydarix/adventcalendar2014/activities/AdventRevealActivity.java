/*
 * Shows a 25-tile advent grid whose tiles open according to the current date. Each tile's state is
 * kept as a string in a list, stored as JSON in the "Santaspref" preferences. onCreate binds the
 * tiles and loads the list, writing 27 "skippedtile" defaults when none is stored. It then colours
 * or animates each tile by comparing its number with getCurrentDay. A click goes through onClick
 * to revealTile, which shows a dialog or advances the tile's state and then writes the whole list
 * back. Tile numbers index the list directly, so the list must be loaded before any click.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import utils.AppUtils;

public class AdventRevealActivity extends Activity implements View.OnClickListener {

    /**
     * Views for tiles 1 to 25, bound in onCreate; getTileView maps a tile number to one of them.
     */
    private TextView tile1;
    private TextView tile10;

    private TextView tile11;
    private TextView tile12;
    private TextView tile13;
    private TextView tile14;
    private TextView tile15;
    private TextView tile16;
    private TextView tile17;
    private TextView tile18;
    private TextView tile19;
    private TextView tile2;
    private TextView tile20;
    private TextView tile21;
    private TextView tile22;
    private TextView tile23;
    private TextView tile24;
    private TextView tile25;
    private TextView tile3;
    private TextView tile4;
    private TextView tile5;
    private TextView tile6;
    private TextView tile7;
    private TextView tile8;
    private TextView tile9;

    private SharedPreferences prefs;
    /**
     * Holds one state string per list index, and the index is the tile number. The strings seen
     * are "skippedtile", "alreadyrevealed", "alreadyrevealedtoshoww" and "showw". onCreate
     * replaces this list with the one decoded from preferences.
     */
    private List<String> tileStates = new ArrayList<>();

    /**
     * Appends 27 entries to the existing list. It is called only when that list is empty, so the
     * result has indices 0 to 26, which covers tile numbers 1 to 25. It writes under the same key
     * that revealTile rewrites.
     */
    private void saveDefaultTiles() {
        for (int i = 1; i <= 27; i++) {
            this.tileStates.add("skippedtile");
        }
        String tileStatesJSON = new Gson().toJson(this.tileStates);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("arrydata_fortiles_2024", tileStatesJSON);
        editor.apply();
    }

    private void revealTile(int tileNumber) {
        int currentDay = getCurrentDay();
        // Example: on 10 December, tile 11 is after the current day, so it only shows the locked
        // dialog with EARLY_ATTEMPT_MESSAGE and no state changes.
        if (tileNumber > currentDay) {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
            // The title feature must be requested before setContentView, or the window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_ios);
            dialog.setCanceledOnTouchOutside(true);
            TextView title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView vDismiss = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView vText = (TextView) dialog.findViewById(R.id.tv_msg);
            String titleString = getResources().getString(R.string.PRESENT_LOCKED_TITLE);
            String msgString = getResources().getString(R.string.EARLY_ATTEMPT_MESSAGE);

            title.setText(titleString);
            vDismiss.setOnClickListener(new DismissDialogListener(dialog));
            vText.setText(msgString);
            dialog.show();

        } else if (tileNumber < currentDay) {
            // Past tiles follow these rules. "skippedtile" shows the early-reveal dialog, becomes
            // "alreadyrevealed" and turns yellow. "alreadyrevealed" shows the dialog again without
            // changing. "alreadyrevealedtoshoww" becomes "showw" and animates. "showw" does
            // nothing.
            if (this.tileStates.get(tileNumber).equalsIgnoreCase("skippedtile")) {
                showEarlyRevealDialog(tileNumber);
                this.tileStates.set(tileNumber, "alreadyrevealed");
                getTileView(tileNumber).setBackgroundResource(R.drawable.dottedbg_yellow);
            } else if (this.tileStates.get(tileNumber).equalsIgnoreCase("alreadyrevealed")) {
                showEarlyRevealDialog(tileNumber);
            } else if (this.tileStates.get(tileNumber).equalsIgnoreCase("alreadyrevealedtoshoww")) {
                this.tileStates.set(tileNumber, "showw");
                AppUtils.animateView(getTileView(tileNumber));
            }


        } else if (tileNumber == currentDay) {
            // For today's tile, "skippedtile" shows the dialog but keeps its state, so every tap
            // shows the dialog again. "alreadyrevealed" and "showw" do nothing here.
            if (this.tileStates.get(tileNumber).equalsIgnoreCase("skippedtile")) {
                showEarlyRevealDialog(tileNumber);

            } else if (this.tileStates.get(tileNumber).equalsIgnoreCase("alreadyrevealedtoshoww")) {
                this.tileStates.set(tileNumber, "showw");
                AppUtils.animateView(getTileView(tileNumber));
            }
        }
        // The full list is saved after every click, including clicks where nothing changed. This
        // also stores the states that onCreate's loop rewrote. apply() writes in the background
        // and does not report failure.
        String tileStatesJSON = new Gson().toJson(this.tileStates);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("arrydata_fortiles_2024", tileStatesJSON);
        editor.apply();


    }

    // December gives the day of the month, January opens all 25 days, other months only day 1
    private static int getCurrentDay() {
        // Uses the device's default time zone. Examples: 10 December gives 10, 5 January gives 25,
        // and 3 November gives 1, so that day only tile 1 counts as today.
        DateTime now = new DateTime();
        int day = 1;
        if (now.getMonthOfYear() == 12) {
            day = now.getDayOfMonth();
        } else if (now.getMonthOfYear() == 1) {
            day = 25;
        }

        return day;
    }

    /**
     * Numbers 1 to 25 map to their fields and 0 also gives tile1. Any other number returns null.
     */
    private TextView getTileView(int tileNumber) {
        TextView vTile = null;
        switch (tileNumber) {
            case 0:
                vTile = this.tile1;
                break;
            case 1:
                vTile = this.tile1;
                break;
            case 2:
                vTile = this.tile2;
                break;
            case 3:
                vTile = this.tile3;
                break;
            case 4:
                vTile = this.tile4;
                break;
            case 5:
                vTile = this.tile5;
                break;
            case 6:
                vTile = this.tile6;
                break;
            case 7:
                vTile = this.tile7;
                break;
            case 8:
                vTile = this.tile8;
                break;
            case 9:
                vTile = this.tile9;
                break;
            case 10:
                vTile = this.tile10;
                break;
            case 11:
                vTile = this.tile11;
                break;
            case 12:
                vTile = this.tile12;
                break;
            case 13:
                vTile = this.tile13;
                break;
            case 14:
                vTile = this.tile14;
                break;
            case 15:
                vTile = this.tile15;
                break;
            case 16:
                vTile = this.tile16;
                break;
            case 17:
                vTile = this.tile17;
                break;
            case 18:
                vTile = this.tile18;
                break;
            case 19:
                vTile = this.tile19;
                break;
            case 20:
                vTile = this.tile20;
                break;
            case 21:
                vTile = this.tile21;
                break;
            case 22:
                vTile = this.tile22;
                break;
            case 23:
                vTile = this.tile23;
                break;
            case 24:
                vTile = this.tile24;
                break;
            case 25:
                vTile = this.tile25;
                break;

        }
        return vTile;
    }

    /**
     * Uses the same popup as the locked dialog, with the same title, but with EARLY_REVEAL_MESSAGE
     * filled in with the tile number.
     */
    private void showEarlyRevealDialog(int tileNumber) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_ios);
        dialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView vDismiss = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView vText = (TextView) dialog.findViewById(R.id.tv_msg);
        String titleString = getResources().getString(R.string.PRESENT_LOCKED_TITLE);
        // String.format uses the default locale, and tileNumber is the single int argument for the
        // resource's placeholder.
        String msgString = String.format(getResources().getString(R.string.EARLY_REVEAL_MESSAGE), tileNumber);

        title.setText(titleString);
        vDismiss.setOnClickListener(new DismissDialogListener(dialog));
        vText.setText(msgString);
        dialog.show();
    }

    /**
     * All 25 tiles share this listener, and each tile's view id is mapped back to its tile number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                revealTile(1);
                break;
            case R.id.tv_10:
                revealTile(10);
                break;
            case R.id.tv_11:
                revealTile(11);
                break;
            case R.id.tv_12:
                revealTile(12);
                break;
            case R.id.tv_13:
                revealTile(13);
                break;
            case R.id.tv_14:
                revealTile(14);
                break;
            case R.id.tv_15:
                revealTile(15);
                break;
            case R.id.tv_16:
                revealTile(16);
                break;
            case R.id.tv_17:
                revealTile(17);
                break;
            case R.id.tv_18:
                revealTile(18);
                break;
            case R.id.tv_19:
                revealTile(19);
                break;
            case R.id.tv_2:
                revealTile(2);
                break;
            case R.id.tv_20:
                revealTile(20);
                break;
            case R.id.tv_21:
                revealTile(21);
                break;
            case R.id.tv_22:
                revealTile(22);
                break;
            case R.id.tv_23:
                revealTile(23);
                break;
            case R.id.tv_24:
                revealTile(24);
                break;
            case R.id.tv_25:
                revealTile(25);
                break;
            case R.id.tv_3:
                revealTile(3);
                break;
            case R.id.tv_4:
                revealTile(4);
                break;
            case R.id.tv_5:
                revealTile(5);
                break;
            case R.id.tv_6:
                revealTile(6);
                break;
            case R.id.tv_7:
                revealTile(7);
                break;
            case R.id.tv_8:
                revealTile(8);
                break;
            case R.id.tv_9:
                revealTile(9);
                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advent_reveal);
        // MODE_PRIVATE limits these preferences to this app.
        this.prefs = getSharedPreferences("Santaspref", MODE_PRIVATE);

        this.tile1 = (TextView) findViewById(R.id.tv_1);
        this.tile2 = (TextView) findViewById(R.id.tv_2);
        this.tile3 = (TextView) findViewById(R.id.tv_3);
        this.tile4 = (TextView) findViewById(R.id.tv_4);
        this.tile5 = (TextView) findViewById(R.id.tv_5);
        this.tile6 = (TextView) findViewById(R.id.tv_6);
        this.tile7 = (TextView) findViewById(R.id.tv_7);
        this.tile8 = (TextView) findViewById(R.id.tv_8);
        this.tile9 = (TextView) findViewById(R.id.tv_9);
        this.tile10 = (TextView) findViewById(R.id.tv_10);
        this.tile11 = (TextView) findViewById(R.id.tv_11);
        this.tile12 = (TextView) findViewById(R.id.tv_12);
        this.tile13 = (TextView) findViewById(R.id.tv_13);
        this.tile14 = (TextView) findViewById(R.id.tv_14);
        this.tile15 = (TextView) findViewById(R.id.tv_15);
        this.tile16 = (TextView) findViewById(R.id.tv_16);
        this.tile17 = (TextView) findViewById(R.id.tv_17);
        this.tile18 = (TextView) findViewById(R.id.tv_18);
        this.tile19 = (TextView) findViewById(R.id.tv_19);
        this.tile20 = (TextView) findViewById(R.id.tv_20);
        this.tile21 = (TextView) findViewById(R.id.tv_21);
        this.tile22 = (TextView) findViewById(R.id.tv_22);
        this.tile23 = (TextView) findViewById(R.id.tv_23);
        this.tile24 = (TextView) findViewById(R.id.tv_24);
        this.tile25 = (TextView) findViewById(R.id.tv_25);
        // Every tile sends its clicks to onClick on this activity.
        this.tile1.setOnClickListener(this);
        this.tile2.setOnClickListener(this);
        this.tile3.setOnClickListener(this);
        this.tile4.setOnClickListener(this);
        this.tile5.setOnClickListener(this);
        this.tile6.setOnClickListener(this);
        this.tile7.setOnClickListener(this);
        this.tile8.setOnClickListener(this);
        this.tile9.setOnClickListener(this);
        this.tile10.setOnClickListener(this);
        this.tile11.setOnClickListener(this);
        this.tile12.setOnClickListener(this);
        this.tile13.setOnClickListener(this);
        this.tile14.setOnClickListener(this);
        this.tile15.setOnClickListener(this);
        this.tile16.setOnClickListener(this);
        this.tile17.setOnClickListener(this);
        this.tile18.setOnClickListener(this);
        this.tile19.setOnClickListener(this);
        this.tile20.setOnClickListener(this);
        this.tile21.setOnClickListener(this);
        this.tile22.setOnClickListener(this);
        this.tile23.setOnClickListener(this);
        this.tile24.setOnClickListener(this);
        this.tile25.setOnClickListener(this);

        Gson gson = new Gson();
        // The empty-string default applies when nothing has been stored. Gson returns null for
        // empty input, and the branch below handles that.
        String tileStatesJSON = this.prefs.getString("arrydata_fortiles_2024", "");

        Log.e("TESTD", "Message json: " + tileStatesJSON);
        // The TileStateListType token supplies the List<String> element type, which the class
        // literal alone cannot express.
        this.tileStates = gson.fromJson(tileStatesJSON, new TileStateListType().getType());


        // A null result gets a new list plus defaults, and an empty list gets defaults appended.
        // Otherwise the stored list is used exactly as loaded.
        if (this.tileStates != null) {
            if (this.tileStates.size() == 0) {
                saveDefaultTiles();
            }
        } else {
            this.tileStates = new ArrayList<>();
            saveDefaultTiles();
        }
        int currentDay = getCurrentDay();

        // Example on 10 December: a stored "skippedtile" on tile 3 becomes "alreadyrevealed" and
        // turns yellow, while tiles 10 and 12 in the same state both turn black.
        for (int i = 1; i <= 25; i++) {
            TextView vTile = getTileView(i);
            // Changes made in this branch are kept only in memory until revealTile next saves the
            // list.
            if (i < currentDay) {
                if (this.tileStates.get(i).equalsIgnoreCase("alreadyrevealedtoshoww")) {
                    getTileView(i).setBackgroundResource(R.drawable.dottedbg_green);
                } else if (this.tileStates.get(i).equalsIgnoreCase("showw")) {
                    // A past "showw" tile is hidden before animateView is called on it, whereas
                    // today's "showw" tile is only animated.
                    vTile.setVisibility(View.INVISIBLE);
                    AppUtils.animateView(vTile);
                } else {
                    this.tileStates.set(i, "alreadyrevealed");
                    getTileView(i).setBackgroundResource(R.drawable.dottedbg_yellow);
                }
            } else if (i > currentDay) {
                // Future tiles are drawn black whatever their stored state.
                vTile.setBackgroundResource(R.drawable.dottedbg_black);
            } else if (this.tileStates.get(i).equalsIgnoreCase("alreadyrevealedtoshoww")) {
                vTile.setBackgroundResource(R.drawable.dottedbg_green);
            } else if (this.tileStates.get(i).equalsIgnoreCase("showw")) {
                AppUtils.animateView(vTile);
            } else {
                vTile.setBackgroundResource(R.drawable.dottedbg_black);
            }
        }

    }
}
