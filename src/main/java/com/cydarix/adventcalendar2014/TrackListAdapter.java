/*
 * Renders TrackItem entries as rows of the tracklist layout. Each row shows the title and either
 * "Unlocked" or a fixed "50 coins" label, and highlighted tracks get a grey background.
 */
package com.cydarix.adventcalendar2014;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class TrackListAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final ArrayList<TrackItem> tracks;

    public TrackListAdapter(Context context, ArrayList<TrackItem> tracks) {
        // The base adapter gets no layout id and no items. The row count and the rows themselves
        // come from tracks, through the overridden getCount and getView.
        super(context, -1);

        this.context = context;
        this.tracks = tracks;

    }


    @Override
    public final int getCount() {
        return tracks.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A fresh row is inflated on every call and convertView is not reused. Because of that,
        // the grey set below never carries over to a non-highlighted row, even though nothing
        // resets it.
        convertView = inflater.inflate(R.layout.tracklist, parent, false);


        //setup texts
        TextView titleText = (TextView) convertView.findViewById(R.id.title);
        titleText.setText(tracks.get(position).title);

        TextView coinText = (TextView) convertView.findViewById(R.id.coin);


        if (tracks.get(position).unlocked) {
            coinText.setText("Unlocked");
        } else {
            coinText.setText("50 coins");

        }


        // Non-highlighted rows keep the layout's own background.
        if (tracks.get(position).highlighted) {
            convertView.setBackgroundColor(Color.GRAY);
        }


        return convertView;
    }


}
