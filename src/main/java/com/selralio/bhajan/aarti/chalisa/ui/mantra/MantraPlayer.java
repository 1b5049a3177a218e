/*
 * Plays one mantra's audio asset a chosen number of times, either 11, 21, 51 or 108. onCreateView
 * reads the position and text arguments, then starts playback through startSound. A completion
 * listener restarts the track until timesPlayed reaches the chosen count. isMediaButtonPlay
 * records whether playback should be running. The play button, the completion listener, onResume
 * and the audio focus callback all share it, along with pausedPosition. onDestroyView gives up
 * audio focus and releases the player.
 */
package com.selralio.bhajan.aarti.chalisa.ui.mantra;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selralio.bhajan.aarti.chalisa.R;

import java.io.IOException;
import java.io.InputStream;

public class MantraPlayer extends Fragment implements AudioManager.OnAudioFocusChangeListener {
    private MediaPlayer player;
    /**
     * Zero also means there is no saved point. onAudioFocusChange resumes only when this is
     * nonzero.
     */
    private int pausedPosition = 0;
    private ImageButton playButton;
    private int playListIndex;
    private ImageButton plusButton;
    private ImageButton minusButton;
    private EditText numberEditBox;
    /**
     * Repeat choices. repeatIndex indexes this array, and the plus and minus buttons keep
     * it within 0 to 3.
     */
    private int[] repeatArray = new int[]{11, 21, 51, 108};
    private int repeatIndex = 0;
    String  name;
    /**
     * Set true when playback starts or the button resumes it. Cleared by a button pause and when
     * the last repeat ends.
     */
    private boolean isMediaButtonPlay;
    /**
     * Counts the current play as well, so it starts at 1 for the play that startSound begins.
     */
    private int timesPlayed;

    public MantraPlayer() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragmnet_player, container, false);
        root.setClickable(true);
        root.setFocusable(true);
        player = new MediaPlayer();
        // Needs the arguments that MantraFragment sets, with the keys position and mantra.
        playListIndex = getArguments().getInt("position");
        name = getArguments().getString("mantra");
        timesPlayed = 1;

        TextView mantraName = root.findViewById(R.id.mantraText);
        mantraName.setText(name);
        playButton = root.findViewById(R.id.idMantraPlay);
        plusButton = root.findViewById(R.id.btn_plus);
        minusButton = root.findViewById(R.id.btn_minus);
        numberEditBox = root.findViewById(R.id.edit_number);
        // With repeatIndex at 0 the box shows 11.
        numberEditBox.setText("" + repeatArray[repeatIndex]);
        // The box can't be focused or clicked, so the count changes only through plus and minus
        // and stays one of the four values.
        numberEditBox.setFocusable(false);
        numberEditBox.setClickable(false);

        playButton.bringToFront();
        playButton.bringToFront();
        minusButton.bringToFront();
        myNumberPicker();
        // Position 2 gives mantra/mantra3.mp3, and playback begins as soon as the view is created.
        startSound("mantra/mantra" + (playListIndex + 1) + ".mp3");
        isMediaButtonPlay = true;

        playButton.setOnClickListener(view -> {
            if (player.isPlaying()) {
                player.pause();
                // pausedPosition keeps the pause point so the next tap or focus gain can resume
                // from it.
                pausedPosition = player.getCurrentPosition();
                playButton.setBackgroundResource(R.drawable.mplay);
                isMediaButtonPlay = false;
            } else {
                // After a pause this resumes at the saved point. After the last repeat,
                // pausedPosition is 0, so the track starts over. timesPlayed already equals the
                // count then, so that replay stops after one play.
                player.seekTo(pausedPosition);
                player.start();
                pausedPosition = 0;
                playButton.setBackgroundResource(R.drawable.mpause);
                isMediaButtonPlay = true;
            }
        });
        numberPicker();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }
    /**
     * Opens the asset's descriptor, sets the player's data source, prepares synchronously,
     * installs the completion listener, requests audio focus and starts playback. setDataSource
     * must come before prepare, and prepare before start.
     */
    private void startSound(String assetPath) {
        AssetManager am = getResources().getAssets();
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = am.openFd(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The offset and length pick out the asset's bytes inside the file the descriptor
            // refers to.
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setOnCompletionListener(mediaPlayer -> {
            // The target is reread at each completion, so changing the count during playback
            // changes how many repeats remain. timesPlayed is set back to 1 only in onCreateView.
            if (timesPlayed < repeatArray[repeatIndex]) {
                player.start();
                timesPlayed = timesPlayed + 1;
            } else {
                playButton.setBackgroundResource(R.drawable.mplay);
                isMediaButtonPlay = false;
            }
        });
        // Registers onAudioFocusChange, which pauses on focus loss and resumes on gain.
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        player.start();
        // Looping stays off, so the completion listener fires after each play and does the
        // counting.
        player.setLooping(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Restarts only what the screen's pause stopped, not a user's pause or a finished count.
            if (!player.isPlaying() && isMediaButtonPlay) {
                player.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isMediaButtonPlay is left as it is, so onResume can restart playback that this pause
        // stopped.
        player.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        player.release();
        player = null;
    }
    private void myNumberPicker() {
    }

    private void numberPicker() {
        plusButton.setOnClickListener(view -> {
            // Keeps repeatIndex inside the four-entry array. From 51, plus goes to 108, and
            // pressing plus again does nothing.
            if (repeatIndex < 3) {
                repeatIndex++;
                numberEditBox.setText("" + repeatArray[repeatIndex]);
            }
        });
        minusButton.setOnClickListener(view -> {
            if (repeatIndex > 0) {
                repeatIndex--;
                numberEditBox.setText("" + repeatArray[repeatIndex]);
            }
        });
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus-loss constants are negative and gains are positive, so every kind of loss, ducking
        // included, pauses and saves the position.
        if (focusChange <= 0) {
            if (player.isPlaying()) {
                player.pause();
                pausedPosition = player.getCurrentPosition();
            }
        } else if (pausedPosition != 0) {
            // A gain does not resume after a user pause. pausedPosition stays set then, so the
            // play button can still resume from it.
            if (isMediaButtonPlay) {
                player.seekTo(pausedPosition);
                player.start();
                pausedPosition = 0;
            }
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and returns it as text. It returns
     * an empty string if the asset can't be opened or read.
     */
    public String LoadData(String inFile) {
        String tContents = "";
        try {
            InputStream stream = getActivity().getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];

            stream.read(buffer);
            stream.close();
            // Decodes with the platform's default charset.
            tContents = new String(buffer);

        } catch (IOException e) {
        }
        return tContents;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { //TO make toolbar visible
        // Shows the toolbar and sets its title to the mantra text from the arguments.
        Toolbar bar = getActivity().findViewById(R.id.toolbar);
        bar.setVisibility(View.VISIBLE);
        TextView title = getActivity().findViewById(R.id.titletext);
        title.setText(name);
        title.setTextColor(Color.WHITE);
    }

}
