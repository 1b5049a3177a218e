// Stand-in for ExoPlayer 2's PlayerView, which no registry here serves: a view, inflatable from a
// layout, that holds the player it is given and shows no controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private SimpleExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stores the player; ExoPlayer's PlayerView also shows controls and video for it.
        this.player = player;
    }
}
