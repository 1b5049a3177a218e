package com.selralio.bhajan.aarti.chalisa.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selralio.bhajan.aarti.chalisa.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Binds each HomeCardModel to a card showing its asset image and forwards card clicks to the
 * listener.
 */
public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.Viewholder> {


    /**
     * Held by reference, not copied. Changes the caller makes to this list are what gets shown.
     */
    private ArrayList<HomeCardModel> homeModelArrayList;
    private Context context;

    // on below line we are defining our interface
    // for our item click listener.
    private OnItemsClickListener listener;


    public HomeCardAdapter( Context context, ArrayList<HomeCardModel> homeModelArrayList) {
        this.context = context;
        this.homeModelArrayList = homeModelArrayList;
    }

    @NonNull
    @Override
    public HomeCardAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_home, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCardAdapter.Viewholder holder, int position) {
        // to set data to imageview of each card layout
        HomeCardModel model = homeModelArrayList.get(position);

        String path="file:///android_asset/"+model.getImage();

        try {
            URLEncoder.encode(path, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Picasso.get().load(path).into(holder.cardIcon);



        // The listener is read at click time, so one set after binding still works. While it is
        // null, clicks are ignored.
        holder.myCardView.setOnClickListener(v -> {
                 if(listener!=null){
                     listener.onItemClick(model);

                 }

        });
    }

    // on below line we are creating a set click
    // listener method for our items of recycler view.
    public void setWhenClickListener(OnItemsClickListener listener) {
        // on below line we are initializing
        // our listener method with our listener.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return homeModelArrayList.size();
    }


    // View holder class for initializing the card's image and card view.
    class Viewholder extends RecyclerView.ViewHolder {
        private ImageView cardIcon;
        CardView myCardView;

        Viewholder(@NonNull View itemView) {
            super(itemView);
            cardIcon = itemView.findViewById(R.id.idHomeCardIcon);
            myCardView = itemView.findViewById(R.id.idCardHome);
        }
    }

    // on below line we are creating an interface
    // for our item click listener
    public interface OnItemsClickListener {
        /**
         * Gets the clicked card's model. Its position decides which screen opens.
         */
        void onItemClick(HomeCardModel model);
    }
}
