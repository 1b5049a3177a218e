/*
 * Builds the home screen: a horizontal RecyclerView of image cards, plus like, share and privacy
 * icons. A fixed list of asset paths is turned into HomeCardModel objects whose position is their
 * list index. Clicking a card passes its model to openNextFragment. That method switches on the
 * index, replaces the idFragmentHome container with the matching fragment and adds the transaction
 * to the back stack. An Adservice built in onCreateView is triggered before most transitions and
 * handed to the mantra fragment instead. The options-menu callback hides the activity toolbar.
 */
package com.selralio.bhajan.aarti.chalisa.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.selralio.bhajan.aarti.chalisa.Adservice;
import com.selralio.bhajan.aarti.chalisa.R;
import com.selralio.bhajan.aarti.chalisa.ui.aarti.AartiFragment;
import com.selralio.bhajan.aarti.chalisa.ui.amritwani.AmrtiWaniFragment;
import com.selralio.bhajan.aarti.chalisa.ui.chalisa.ChalisaFragment;
import com.selralio.bhajan.aarti.chalisa.ui.mantra.MantraFragment;
import com.selralio.bhajan.aarti.chalisa.ui.vratkatha.VratkathaFragment;
import com.selralio.bhajan.aarti.chalisa.ui.vratvidhi.VratvidhiFragment;
import com.selralio.bhajan.aarti.chalisa.ui.wachan.WachanFragment;

import java.util.ArrayList;

public class HomeFragment extends Fragment {


    private RecyclerView recyclerView;

    // creating a variable for our array list and adapter class.
    private ArrayList<HomeCardModel> homeCardModelArrayList;
    private HomeCardAdapter homeCardAdapter;
    private ArrayList<String> imageList;

    private Adservice adservice;

    /**
     * Page opened in a viewer app when the privacy icon is tapped.
     */
    private String privacyUrl = "https://privacy-policy.example/";



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Ensures onCreateOptionsMenu runs; that callback hides the toolbar on the home screen.
        setHasOptionsMenu(true);
        View view  = inflater.inflate(R.layout.fragment_home, container, false);

        view.setClickable(true);
        view.setFocusable(true);
        // A new Adservice is created each time the view is created, tied to the current activity.
        adservice = new Adservice(getActivity());

        // Must run before addModelList, which builds the models from imageList.
        addValueToImageList();

        // on the below line we are initializing our list
        homeCardModelArrayList = new ArrayList<>();

        // The list is filled before the adapter is built; the adapter then reads this same list
        // object.
        addModelList();


        // to load data from arraylist to recycler view items.
        // on the below line we are initializing variables
        recyclerView = view.findViewById(R.id.idRVHome);
        homeCardAdapter = new HomeCardAdapter(getContext(), homeCardModelArrayList);

        // setting layout manager to recycler view.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(homeCardAdapter);
        // opening the matching fragment when a card is clicked.
        homeCardAdapter.setWhenClickListener(this::openNextFragment);

        // like share privacypolicy code is started here;

        ImageView idlike = view.findViewById(R.id.idlike);
        idlike.setOnClickListener(v -> {
            // The market URI with this app's package name asks the system to open the app's store
            // page.
            logAndStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
        });

        ImageView idshare = view.findViewById(R.id.idshare);
        // Opens a share chooser titled with the app name, carrying a plain-text store link for
        // this package.
        idshare.setOnClickListener(v ->
                ShareCompat.IntentBuilder.from(getActivity()).setType("text/plain").setChooserTitle(getString(R.string.app_name))
                .setText("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()).startChooser()
        );

        ImageView idprivacy = view.findViewById(R.id.idprivacy);
        idprivacy.setOnClickListener(v -> {
            logAndStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
        });


        // end like share privacypolicy


        return view;
    }

    /**
     * Entry order fixes each card's position: index i is handled by case i in openNextFragment.
     * For example, index 1, chalisa.png, opens ChalisaFragment. Reordering or adding entries means
     * updating the switch as well.
     */
    private void addValueToImageList() {

        // asset paths of the home page card images, in card order
        imageList = new ArrayList<>();
        imageList.add("homepage/aarti.png");
        imageList.add("homepage/chalisa.png");
        imageList.add("homepage/mantra.png");
        imageList.add("homepage/vrat_katha.png");
        imageList.add("homepage/vrat_vidhi.png");
        imageList.add("homepage/amritvaani.png");
        imageList.add("homepage/11_vachan.png");
    }

    private void addModelList() {
        // create a loop to add all values of above list into homecard model class.
        for (int i = 0; i < imageList.size(); i++) {
            // The card's position is its index in imageList, which is the value openNextFragment
            // switches on.
            HomeCardModel model = new HomeCardModel(i,imageList.get(i));

            homeCardModelArrayList.add(model);
        }

    }


    /**
     * Every case commits a replace on idFragmentHome with an empty argument Bundle and adds it to
     * the back stack under "tag", so Back returns to the home screen. All cases except 2 call
     * ad_loading_progress before the transaction.
     */
    private void openNextFragment(HomeCardModel model) {

         Bundle result = new Bundle();

        switch (model.getPosition()) {
            case 0:
                adservice.ad_loading_progress();
                AartiFragment aartiFragment = new AartiFragment();
                aartiFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, aartiFragment).addToBackStack("tag").commit();

                break;

            case 1:
                adservice.ad_loading_progress();
                ChalisaFragment chalisaFragment = new ChalisaFragment();
                chalisaFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, chalisaFragment).addToBackStack("tag").commit();
                break;

            case 2:
                // The mantra screen receives the Adservice in its constructor rather than having
                // ad_loading_progress called here.
                MantraFragment mantraFragment = new MantraFragment(adservice);
                mantraFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, mantraFragment).addToBackStack("tag").commit();
                break;


            case 3:
                adservice.ad_loading_progress();
                VratkathaFragment vratkathaFragment = new VratkathaFragment();
                vratkathaFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, vratkathaFragment).addToBackStack("tag").commit();
                break;


            case 4:
                adservice.ad_loading_progress();
                VratvidhiFragment vratvidhiFragment = new VratvidhiFragment();
                vratvidhiFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, vratvidhiFragment).addToBackStack("tag").commit();

                break;

            case 5:
                adservice.ad_loading_progress();
                AmrtiWaniFragment amritwani = new AmrtiWaniFragment();
                amritwani.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, amritwani).addToBackStack("tag").commit();

                break;

            case 6:
                adservice.ad_loading_progress();
                WachanFragment wachanFragment = new WachanFragment();
                wachanFragment.setArguments(result);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.idFragmentHome, wachanFragment).addToBackStack("tag").commit();

                break;

            // Positions outside 0–6 open nothing.
            default:
                // none action will perform;
                break;

        }

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // Hidden on the home screen; ChalisaFragment makes it visible again in its own
        // options-menu callback.
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Logs the call, then starts the intent from the given fragment; a null intent is skipped, and
     * nothing else happens.
     */
    public static void logAndStartActivity(HomeFragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/selralio/bhajan/aarti/chalisa/ui/home/HomeFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            fragment.startActivity(intent);
        }
        
    }


}
