/*
 * Shows the chalisa text from a bundled asset in a scrollable TextView and plays the bundled raw
 * audio through ExoPlayer in a PlayerView. initializePlayer builds the player and releasePlayer
 * tears it down. On API 24 and above that pair runs from onStart and onStop; below it, from
 * onResume and onPause. releasePlayer saves play-when-ready, window index and position into
 * fields, so the next initializePlayer resumes where playback stopped. The options-menu callback
 * makes the host activity's toolbar visible and sets its title.
 */
package com.selralio.bhajan.aarti.chalisa.ui.chalisa;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.selralio.bhajan.aarti.chalisa.R;

import java.io.IOException;
import java.io.InputStream;

public class ChalisaFragment extends Fragment {

    /**
     * Assigned in onCreateView, which runs before onStart, so it is set by the time
     * initializePlayer attaches the player.
     */
    PlayerView playerView ;
    private SimpleExoPlayer player;
    /**
     * These start values (play at once, window 0, position 0) apply to the first build only;
     * releasePlayer overwrites them with the player's last state.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;

    public ChalisaFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called; that callback is where the toolbar is
        // shown and titled.
        setHasOptionsMenu(true);
        View view  = inflater.inflate(R.layout.fragment_chalisa, container, false);

        view.setClickable(true);
        view.setFocusable(true);

        playerView = view.findViewById(R.id.idChalisaPlayerView);

        TextView textView = view.findViewById(R.id.idChalisaTextview);
        // LoadData returns an empty string if the asset cannot be opened or read, so the view then
        // shows no text.
        textView.setText(LoadData("chalisa.txt"));
        // Lets the TextView scroll its own content by touch, without a surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());

        setHasOptionsMenu(true);
        return view;
    }

    private void initializePlayer() {

        player = new SimpleExoPlayer.Builder(getContext()).build();
        playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getContext(), "SantoshiMata"));

        // The URI points at R.raw.chalisa, so the audio comes from the app's raw resources through
        // the factory above.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(RawResourceDataSource.buildRawResourceUri(R.raw.chalisa));

        player.prepare(mediaSource);
        player.setPlayWhenReady(playWhenReady);
        // Restores the saved window and position; on the first build this is window 0, position 0.
        player.seekTo(currentWindow,playbackPosition);
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
    }


    @Override
    public void onStart() {
        super.onStart();

        // On API 24 and above the player is created here and released in onStop, so it exists for
        // as long as the fragment is started.
        if (Util.SDK_INT >= Build.VERSION_CODES.N)
            initializePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On older APIs the player is built here and released in onPause; the null check also
        // builds one on newer APIs if none exists yet.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null){
            initializePlayer();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT < Build.VERSION_CODES.N){
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= Build.VERSION_CODES.N){
            releasePlayer();
        }

    }

    private void releasePlayer() {
        if (player != null) {
            // Playback state is read before release(), because the player is discarded right
            // after.
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();

            player.release();
            // Nulling the field lets onResume's null check and this method's own guard see that no
            // player exists.
            player = null;
        }
    }

    /**
     * Reads the whole asset into one byte array sized by available() and decodes it with the
     * platform default charset.
     */
    public String LoadData(String inFile) {
        String tContents = "";

        try {
            InputStream stream = getActivity().getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
            // an unreadable asset leaves the text empty
        }

        return tContents;

    }



    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Both views are looked up in the host activity, so its layout must contain R.id.toolbar
        // and R.id.titletext.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        TextView titletext = getActivity().findViewById(R.id.titletext);
        titletext.setText("चालीसा");
        titletext.setTextColor(Color.WHITE);
    }

}
