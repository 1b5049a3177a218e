/*
 * Lists nine fixed mantra names in one column, and a tap opens a MantraPlayer for that mantra.
 * onCreateView fills nameList first, then builds one model per name, so each model's position is
 * also its index in nameList. On a tap, that index and its text go to the player as arguments, and
 * an ad may show first. The fragment also shows the activity toolbar and sets its title.
 */
package com.selralio.bhajan.aarti.chalisa.ui.mantra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralio.bhajan.aarti.chalisa.Adservice;
import com.selralio.bhajan.aarti.chalisa.R;

import java.util.ArrayList;

public class MantraFragment extends Fragment {
    private ArrayList<MantraCardModel> mantraCardModelArrayList;
    private RecyclerView recyclerView;
    private MantraAdapter mantraCardAdapter;
    private ArrayList<String> nameList;
    /**
     * Given to the constructor, or built from the activity in onCreateView when still null.
     */
    private Adservice adservice;

    public MantraFragment(Adservice adservice){
        this.adservice = adservice;
    }

    /**
     * Used by the fragment manager when it recreates this fragment; onCreateView then builds the
     * Adservice from the activity, as HomeFragment does.
     */
    public MantraFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_mantra, container, false);
        // A clickable root takes taps on empty areas, so they don't reach views behind it.
        root.setClickable(true);
        root.setFocusable(true);
        if (adservice == null) {
            adservice = new Adservice(getActivity());
        }
        // Must run before addModelToList, which reads nameList's size and entries.
        addValueToNameList();
        mantraCardModelArrayList = new ArrayList<MantraCardModel>();
        addModelToList();

        recyclerView = root.findViewById(R.id.idMantraRV);
        mantraCardAdapter = new MantraAdapter(mantraCardModelArrayList);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mantraCardAdapter);
        mantraCardAdapter.setWhenClickListener(model -> {
            // Only even positions call ad_loading_progress first, which is 0, 2, 4, 6 and 8, five
            // of the nine.
            if(model.getPosition() % 2 == 0) {
                adservice.ad_loading_progress();
            }
            MantraPlayer player = new MantraPlayer();
            Bundle args = new Bundle();
            // The player turns position into an asset name. Position 0 plays mantra/mantra1.mp3.
            args.putInt("position", model.getPosition());
            args.putString("mantra", nameList.get(model.getPosition()));
            player.setArguments(args);
            // Because of addToBackStack, pressing back returns to this list, and onCreateView runs
            // again to rebuild both lists.
            getActivity().getSupportFragmentManager().beginTransaction().
                    replace(R.id.idFragmentMantra, player).addToBackStack("tag").commit();
        });
        return root;
    }

    /**
     * The order here fixes each mantra's position, and so the audio file it plays.
     */
    private void addValueToNameList() {
        nameList = new ArrayList<String>();
        nameList.add("ॐ साई नमो नम:");
        nameList.add("ॐ साईं राम।।");
        nameList.add("ॐ श्री साईं नाथाय नमः");
        nameList.add("ॐ साईं गुरुवाय नम:।।");
        nameList.add("ॐ साईं देवाय नम:।।");
        nameList.add("ॐ समाधिदेवाय नम:।।");
        nameList.add("ॐ अजर अमराय नम:");
        nameList.add("ॐ शिर्डी देवाय नम:।।");
        nameList.add("ॐ नमो: सच्चिदानन्द साईं नाथाय नमः");
    }

    private void addModelToList() {
        for (int i = 0; i < nameList.size(); i++) {
            mantraCardModelArrayList.add(new MantraCardModel(i, nameList.get(i)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { //TO make toolbar visible
        // Adds no menu items. It runs because setHasOptionsMenu(true) was called, and only shows
        // and titles the activity toolbar.
        Toolbar bar = getActivity().findViewById(R.id.toolbar);
        bar.setVisibility(View.VISIBLE);
        TextView title = getActivity().findViewById(R.id.titletext);
        title.setText("मंत्र");
        title.setTextColor(Color.WHITE);
    }

}
