// Stand-in for ExoPlayer 2's SimpleExoPlayer, which no registry here serves: it hands the playing
// of the prepared media source on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;

public class SimpleExoPlayer {

    private ExtractorMediaSource mediaSource;
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int currentWindowIndex;

    private SimpleExoPlayer() {
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
        prepare();
    }

    /** Prepares the media source last given; does nothing while it is prepared. */
    public void prepare() {
        if (mediaPlayer != null || mediaSource == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try (AssetFileDescriptor fd = mediaSource.open()) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("SimpleExoPlayer", "cannot play " + mediaSource.getUri(), e);
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        setPlayWhenReady(playWhenReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** There is one window, the media source, so only the position moves the playing. */
    public void seekTo(int windowIndex, long positionMs) {
        currentWindowIndex = windowIndex;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    public void release() {
        // After release this player can be prepared and played again, unlike ExoPlayer, whose
        // released player must not be used.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
