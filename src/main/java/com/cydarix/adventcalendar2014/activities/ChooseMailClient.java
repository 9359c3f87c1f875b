/*
 * Shows a list of apps that can take a text/html share and launches the one the user taps.
 * onCreate reads subject, message and an optional attachment URI from the launching intent, asks
 * the package manager for all activities that answer an ACTION_SEND of that type, and drops any
 * whose process name contains one of a fixed set of substrings. For each remaining target it
 * builds a row with the app's icon and label, wired to an explicit send intent aimed at that
 * target. The activity is its own list data source: the ShareRows methods read straight from
 * shareViews. Pausing schedules the CloseApp alarm and resuming cancels it.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.CloseApp;
import com.cydarix.adventcalendar2014.R;

import java.util.List;
import java.util.Vector;

import launcher.LaunchClickListener;

/**
 * This activity hands its rows to a ShareRowsAdapter. Each row is a View built once in onCreate and kept in
 * shareViews, so there is one view type and convertView is not reused.
 */
public class ChooseMailClient extends Activity implements ShareRows {
    /**
     * One prebuilt row per target that passed the filter, in the order queryIntentActivities
     * returned them; a row's index here is its list position.
     */
    Vector<View> shareViews;
    /**
     * Subject and message stay null when the launching intent lacks those extras, and are then put
     * into the send intents as null.
     */
    private String subject;
    private String message;
    /**
     * Stays null unless the launching intent carries a "uri" extra.
     */
    private Uri attachmentUri;

    public ChooseMailClient() {
        super();
        this.shareViews = new Vector<View>();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row is clickable, and no row has a disabled state.
        return true;
    }

    @Override
    public int getCount() {
        // Zero when no target survives the filter, which leaves the list blank.
        return this.shareViews.size();
    }

    @Override
    public Object getItem(final int position) {
        // Rows carry no data object or ID of their own; the position alone identifies them.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    @Override
    public int getItemViewType(final int position) {
        /* Return an integer here representing the type of View.
         Note: Integers must be in the range 0 to getViewTypeCount() - 1. */
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // position must be below getCount(); the stored view is returned whatever convertView
        // holds.
        return this.shareViews.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when shareViews holds no rows.
        return false;
    }

    @Override
    public boolean isEnabled(final int position) {
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setContentView(R.layout.choose_mail_client);
        final ListView list = (ListView) this.findViewById(R.id.shareListView);
        // The adapter wraps this activity and serves the rows that onCreate builds below.
        list.setAdapter(new ShareRowsAdapter(this));

        final Intent intent = this.getIntent();
        this.subject = intent.getStringExtra("subject");
        this.message = intent.getStringExtra("message");
        final String uriString = intent.getStringExtra("uri");
        // The attachment is optional; without the extra, neither intent gets EXTRA_STREAM.
        if (uriString != null) {
            this.attachmentUri = Uri.parse(uriString);
        }
        // Only used to find the activities that can handle a share
        final Intent dummyIntent = new Intent(Intent.ACTION_SEND);
        // Same MIME type as the real send intents, so each activity found here also accepts the
        // intent its row launches.
        dummyIntent.setType("text/html");
        dummyIntent.putExtra("subject", this.subject);
        dummyIntent.putExtra(Intent.EXTRA_TEXT, this.message);
        if (this.attachmentUri != null) {
            dummyIntent.putExtra(Intent.EXTRA_STREAM, this.attachmentUri);
        }
        final PackageManager pm = this.getPackageManager();
        // Flags 0 adds no extra match filter, so every activity whose filter accepts the probe
        // intent is returned.
        final List<ResolveInfo> targets = pm.queryIntentActivities(dummyIntent, 0);

        for (int i = 0; i < targets.size(); i++) {
            final Drawable icon = targets.get(i).loadIcon(pm);
            @SuppressWarnings("unused") final int width = icon.getIntrinsicWidth();
            @SuppressWarnings("unused") final int height = icon.getIntrinsicHeight();
        }
        for (int i = 0; i < targets.size(); i++) {
            final ResolveInfo info = targets.get(i);
            // Writes each target's class name, activityInfo and process name to standard output,
            // which helps when tuning the exclusion list below.
            System.out.println(
                    info.activityInfo.name + "::" + info.activityInfo + "::" + info.activityInfo.processName);
            // Plain substring tests on the process name: "com.sec", for example, drops any target
            // whose process name contains that text anywhere. A matched target gets no row and no
            // send intent.
            if (info.activityInfo.processName.contains("com.google.android.googlequicksearchbox")
                    || info.activityInfo.processName.contains("com.android.bluetooth")
                    || info.activityInfo.processName.contains("mobi.beyondpod")
                    || info.activityInfo.processName.contains("com.google.android.apps.translate")
                    || info.activityInfo.processName.contains("com.dropbox")
                    || info.activityInfo.processName.contains("com.evernote")
                    || info.activityInfo.processName.contains("com.google.zxing")
                    || info.activityInfo.processName.contains("com.sec")
                    || info.activityInfo.processName.contains("flipboard")
                    || info.activityInfo.processName.contains("com.skype")
                    || info.activityInfo.processName.contains("com.milkway.activity.shareYoutube")
                    || info.activityInfo.processName.contains("com.facebook")
                    || info.activityInfo.processName.contains("jp.naver.line")
                    || info.activityInfo.processName.contains("com.twitter")
                    || info.activityInfo.processName.contains("com.linkedin")
                    || info.activityInfo.processName.contains("com.whatsapp")
                    || info.activityInfo.processName.contains("com.google.android.apps.plus")
                    || info.activityInfo.processName.contains("com.android.mms")
                    || info.activityInfo.processName.contains("com.firestudio.movietube")
                    || info.activityInfo.processName.contains("org.mozilla")
                    || info.activityInfo.processName.contains("lysesoft.andftp")
                    || info.activityInfo.processName.contains("lysesoft.andsmb")
                    || info.activityInfo.processName.contains("com.viber")
                    || info.activityInfo.processName.contains("com.box")) {
                continue;
            }
            final Drawable icon = info.loadIcon(pm);
            final LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            final ImageView iconView = new ImageView(this);
            iconView.setImageDrawable(icon);
            // The dimension comes back in pixels as a float and is truncated to int; the same
            // value sets width and height, so the icon is square.
            final int iconSize = (int) this.getResources().getDimension(R.dimen.share_icon_size);
            final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconView.setLayoutParams(iconParams);
            row.addView(iconView);
            row.setBackgroundResource(R.drawable.share_list_background_colors);
            final TextView label = new TextView(this);
            label.setText(info.loadLabel(pm));
            label.setTextColor(Color.BLACK);
            final LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.gravity = Gravity.CENTER_VERTICAL;
            // Raw 20-pixel left padding keeps the label clear of the icon.
            label.setPadding(20, 0, 0, 0);
            label.setLayoutParams(labelParams);
            row.addView(label);
            // Built fresh for each row, so every row carries its own explicit component.
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/html");
            // Unlike the probe intent, this one uses the standard EXTRA_SUBJECT key.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.message);
            if (this.attachmentUri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, this.attachmentUri);
            }
            // The explicit package and class send the share straight to the chosen app instead of
            // through a system chooser.
            sendIntent.setComponent(
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            // A tap on the row passes this activity and the row's send intent to
            // LaunchClickListener.
            row.setOnClickListener(new LaunchClickListener(this, sendIntent));
            this.shareViews.add(row);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with cancelAlarm in onResume, so the CloseApp alarm is pending only while this
        // screen is paused.
        CloseApp.scheduleAlarm(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CloseApp.cancelAlarm(this);
        Log.i("FilteredShare", "onResume called");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("FilteredShare", "onStart called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("FilteredShare", "onStop called");
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
    }
}
