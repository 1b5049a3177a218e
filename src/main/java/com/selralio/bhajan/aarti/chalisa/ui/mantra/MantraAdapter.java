/*
 * Shows each MantraCardModel as a card with a name and an icon, and passes a tapped card's model
 * to one click listener. RecyclerView calls onCreateViewHolder to inflate a card and cache its
 * views, then onBindViewHolder to fill it for a position. Every card loads the same bundled asset
 * image through Picasso. The listener can be set at any time, because each card's click handler
 * reads the field only when tapped.
 */
package com.selralio.bhajan.aarti.chalisa.ui.mantra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selralio.bhajan.aarti.chalisa.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MantraAdapter extends RecyclerView.Adapter<MantraAdapter.Viewholder> {
    /**
     * The constructor stores this list as given, and getItemCount and onBindViewHolder read it
     * directly.
     */
    private ArrayList<MantraCardModel> mantraModelArrayList;
    /**
     * Stays null until setWhenClickListener is called, so taps before then do nothing.
     */
    private MantraAdapter.OnItemsClickListener listener;

    public MantraAdapter(ArrayList<MantraCardModel> mantraModelArrayList) {
        this.mantraModelArrayList = mantraModelArrayList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mantra, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        MantraCardModel model = mantraModelArrayList.get(position);
        System.out.println(model.getName());
        String iconPath="file:///android_asset/small_Icon.png";
        System.out.println(iconPath);
        try {
            URLEncoder.encode(iconPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Picasso.get().load(iconPath).into(holder.cardIcon);
        holder.textView.setText(model.getName());
        // Binding a recycled holder replaces its click handler, so a tap reports the model at the
        // holder's current position.
        holder.myCardView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(model);
            }
        });
    }

    public void setWhenClickListener(MantraAdapter.OnItemsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mantraModelArrayList.size();
    }

    public interface OnItemsClickListener {
        void onItemClick(MantraCardModel model);
    }

    /**
     * Looks up the card's three views once per inflated card, not on every bind.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        private ImageView cardIcon;
        CardView myCardView;
        private TextView textView;

        Viewholder(View itemView) {
            super(itemView);
            cardIcon = itemView.findViewById(R.id.idMantraCardIcon);
            myCardView = itemView.findViewById(R.id.idCardMantra);
            textView = itemView.findViewById(R.id.idMantracardText);
        }
    }

}
