/*
 * Shows one bundled text file as a scrolling page. A subclass passes an asset name and a title to
 * the constructor. onCreateView reads that asset into a TextView. onCreateOptionsMenu, which
 * setHasOptionsMenu turns on, reveals the activity's toolbar and writes the title into its
 * titletext.
 */
package com.selralio.bhajan.aarti.chalisa.ui;

import android.graphics.Color;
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

import com.selralio.bhajan.aarti.chalisa.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * A content screen that HomeFragment opens: the text of one asset, scrollable, under the toolbar
 * titled with the screen's name.
 */
public class TextFragment extends Fragment {

    private final String asset;
    private final String title;

    /**
     * Each subclass calls this from its public no-argument constructor, which is the one the
     * fragment manager uses when it rebuilds a fragment after recreation.
     */
    protected TextFragment(String asset, String title) {
        this.asset = asset;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enables onCreateOptionsMenu, which shows and titles the activity toolbar.
        setHasOptionsMenu(true);
        TextView view = (TextView) inflater.inflate(R.layout.fragment_text, container, false);

        // A clickable root consumes touches so they don't fall through to the home screen.
        view.setClickable(true);
        view.setFocusable(true);
        view.setText(LoadData(asset));
        view.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }

    /**
     * Returns the whole asset as one string in the platform default charset, or "" if the asset
     * cannot be read.
     */
    public String LoadData(String inFile) {
        // getActivity() is set only while the fragment is attached, so this call works from
        // onCreateView, as it is used here, but not before attach.
        try (InputStream stream = getActivity().getAssets().open(inFile)) {
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            // A missing or unreadable asset leaves the page blank and does not fail the screen.
            return "";
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Both views belong to the activity's layout, not this fragment's, so they are found
        // through getActivity(). HomeTest shows the toolbar is hidden again once back returns to
        // the home screen.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        TextView titletext = getActivity().findViewById(R.id.titletext);
        titletext.setText(title);
        titletext.setTextColor(Color.WHITE);
    }
}
