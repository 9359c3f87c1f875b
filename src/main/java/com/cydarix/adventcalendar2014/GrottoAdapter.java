/*
 * Binds ProductItem entries to RecyclerView cards inflated from the santasgrottoitem layout. A tap
 * on a card's top area is reported to a GrottoItemClickListener together with the adapter
 * position. onBindViewHolder picks the coin label, image, tint and backgrounds from each item's
 * availability, purchase state, id, category and full id. The item list is held by reference, and
 * updateItems swaps it and calls notifyDataSetChanged so that every card rebinds.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.GrottoItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is raw, so holders arrive as RecyclerView.ViewHolder and onBindViewHolder casts
 * them. The cast holds because onCreateViewHolder creates only GrottoViewHolder instances.
 */
public final class GrottoAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ProductItem> items;
    private GrottoItemClickListener listener;

    public final class GrottoViewHolder extends RecyclerView.ViewHolder {
        ImageView coinIcon;
        public TextView coins;
        public LinearLayout coinContainer;
        public RelativeLayout container;
        public ImageView santaImage;
        public LinearLayout topContainer;
        public TextView title;

        public GrottoViewHolder(View v) {
            super(v);
            this.title = (TextView) v.findViewById(R.id.tv_name);
            this.coins = (TextView) v.findViewById(R.id.tv_coins);
            this.coinIcon = (ImageView) v.findViewById(R.id.coins);
            this.container = (RelativeLayout) v.findViewById(R.id.santas_item_container);
            this.topContainer = (LinearLayout) v.findViewById(R.id.top_container);
            this.coinContainer = (LinearLayout) v.findViewById(R.id.container_coin);
            this.santaImage = (ImageView) v.findViewById(R.id.santa_img);
            // Only the top container takes clicks; the coin area and the rest of the card do not
            // call the listener.
            this.topContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position, and that value is passed to the listener unchanged.
                    listener.grottoItemClicked(GrottoViewHolder.this.getAdapterPosition());

                }
            });
        }
    }

    public GrottoAdapter(Activity context, ArrayList<ProductItem> grottoitems, GrottoItemClickListener listener) {
        this.activity = context;
        // The caller's list is stored, not copied. Later changes to it show only after a notify
        // call such as updateItems.
        this.items = grottoitems;
        this.listener = listener;
    }

    public final void updateItems(ArrayList<ProductItem> grottoitems) {
        this.items = grottoitems;
        // notifyDataSetChanged rebinds every visible card, because no finer change information is
        // available.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();

    }

    

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrottoViewHolder viewHolder = (GrottoViewHolder) holder;
        ProductItem current = this.items.get(position);
        viewHolder.title.setText(current.getTitle());

        // Available items show a text label instead of a cost: the selected text if purchased,
        // otherwise the select text. The coin icon is hidden and its start margin is set to 0 on
        // the holder's layout params.
        if (current.isAvailable()) {
            LinearLayout.LayoutParams coinIconLayoutParams = (LinearLayout.LayoutParams) viewHolder.coinIcon.getLayoutParams();

            if (current.isPurchased())
                viewHolder.coins.setText(this.activity.getResources().getString(R.string.GROTTO_SELECTED_UNLOCKED_ITEM));
            else
                viewHolder.coins.setText(this.activity.getResources().getString(R.string.GROTTO_SELECT_UNLOCKED_ITEM));

            viewHolder.coinIcon.setVisibility(View.GONE);
            coinIconLayoutParams.setMarginStart(0);
            viewHolder.coinIcon.setLayoutParams(coinIconLayoutParams);


        } else {
            viewHolder.coinIcon.setVisibility(View.VISIBLE);
            // Locked items show their cost, and an empty cost displays "0".
            if (current.getCost().equalsIgnoreCase(""))
                viewHolder.coins.setText("0");
            else
                viewHolder.coins.setText(current.getCost());

        }
        // items without an id are shown as empty placeholders
        if (current.getId().equalsIgnoreCase("")) {
            // INVISIBLE keeps the card's space, so a placeholder still takes its slot and the
            // cards after it do not shift. GONE would collapse that space.
            viewHolder.container.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
        }


        // The drawable is looked up by the item's image name at run time, so renaming a drawable
        // silently breaks the match. No match gives 0, which clears the image before the fallback
        // icon is set.
        int imageResId = this.activity.getResources().getIdentifier(current.getImageName(), "drawable", this.activity.getPackageName());
        viewHolder.santaImage.setImageResource(imageResId);
        if (imageResId == 0) {
            viewHolder.santaImage.setImageResource(R.drawable.music_iap_icon);
        }


        // Both branches set a colour, so a recycled holder never keeps the dark blue backing of an
        // earlier "falling" item.
        if (current.getFullId().startsWith("falling")) {
            viewHolder.santaImage.setBackgroundColor(this.activity.getResources().getColor(R.color.darkBlue));
        } else {

            viewHolder.santaImage.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));

        }
        // Only items that are both available and purchased are greyed out and given the selected
        // window. Every other item clears the filter and resets the backgrounds, which undoes
        // whatever a recycled holder last showed.
        if (current.isAvailable() && current.isPurchased()) {
            viewHolder.santaImage.setColorFilter(ContextCompat.getColor(this.activity, R.color.lightGrey), PorterDuff.Mode.SRC_IN);
            // This call replaces the SRC_IN filter set just above, so the tint in effect is
            // lightGrey with MULTIPLY.
            viewHolder.santaImage.setColorFilter(ContextCompat.getColor(this.activity, R.color.lightGrey), PorterDuff.Mode.MULTIPLY);

            viewHolder.topContainer.setBackgroundResource(R.drawable.selected_window);
            viewHolder.coinContainer.setBackgroundResource(R.drawable.grey_bg);
        } else {
            viewHolder.santaImage.clearColorFilter();
            viewHolder.topContainer.setBackgroundResource(R.drawable.window2);
            viewHolder.coinContainer.setBackgroundResource(R.drawable.green_bg);
        }

        // These two checks run last and override the top background set above, even for purchased
        // items. An item whose category is "fallingsnow" and whose full id starts with "MUSIC"
        // ends with window_music, because that check comes second.
        if (current.getCategory().equals("fallingsnow")) {
            viewHolder.topContainer.setBackgroundResource(R.drawable.window3);

        }
        if (current.getFullId().startsWith("MUSIC")) {
            viewHolder.topContainer.setBackgroundResource(R.drawable.window_music);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.santasgrottoitem, parent, false);
        return new GrottoViewHolder(v);
    }
}
