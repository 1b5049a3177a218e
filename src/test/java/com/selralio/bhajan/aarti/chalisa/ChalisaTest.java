/*
 * Checks the chalisa screen. Home card 1 shows chalisa.txt under the title चालीसा. Its player
 * advances with the fake clock, and stopping the activity must leave its player field null. After
 * a restart, playing carries on from where it stopped.
 */
package com.selralio.bhajan.aarti.chalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selralio.bhajan.aarti.chalisa.ui.chalisa.ChalisaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChalisaTest {

    @Before
    public void audioLastsAMinute() {
        // Each media file reports a length of 60 s, so no playing in this test reaches the end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Test
    public void chalisaShowsItsTextPlaysAndPlaysOnAfterStopAndStart() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        MainActivity activity = controller.get();
        App.tap(activity, R.id.idRVHome, 1);
        ChalisaFragment chalisa = (ChalisaFragment) App.shown(activity, R.id.idFragmentHome);
        assertEquals(App.asset("chalisa.txt"), ((TextView) activity.findViewById(R.id.idChalisaTextview)).getText().toString());
        assertEquals("चालीसा", App.title(activity));

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1000, App.<SimpleExoPlayer>field(chalisa, "player").getCurrentPosition());

        // While stopped, the 5000 ms that pass must not count. 500 ms after restart the new player
        // stands at 1000 + 500 = 1500, so the position reached before the stop is carried into the
        // restarted player.
        controller.pause().stop();
        assertNull(App.field(chalisa, "player"));
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        controller.restart().resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1500, App.<SimpleExoPlayer>field(chalisa, "player").getCurrentPosition());
    }
}
