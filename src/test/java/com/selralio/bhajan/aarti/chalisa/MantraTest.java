/*
 * Drives the mantra screens. Home card 2 opens a list of nine mantras without an ad. A list tap
 * asks for one ad and opens MantraPlayer in the idFragmentMantra container, with a MediaPlayer on
 * that row's audio. The tests check release on back, the repeat-count buttons, repeated passes,
 * and pausing by the play button, by audio focus loss and by the activity's pause.
 */
package com.selralio.bhajan.aarti.chalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralio.bhajan.aarti.chalisa.ui.mantra.MantraFragment;
import com.selralio.bhajan.aarti.chalisa.ui.mantra.MantraPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MantraTest {

    /**
     * The controller is kept so the tests can drive the activity's pause, resume and recreate.
     */
    private final ActivityController<MainActivity> controller = App.start();
    private final MainActivity activity = controller.get();

    @Before
    public void eachPassLastsASecond() {
        // Each pass lasts 1000 ms, so the fake clock tells how many passes have played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Names a played asset by its place in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
    }

    /**
     * Home card 2 opens the mantra list. The returned value is MantraPlayer's private MediaPlayer
     * field.
     */
    private MediaPlayer openMantra(int position) throws ReflectiveOperationException {
        App.tap(activity, R.id.idRVHome, 2);
        App.tap(activity, R.id.idMantraRV, position);
        return App.field(App.shown(activity, R.id.idFragmentMantra), "player");
    }

    private void tap(int button) {
        activity.findViewById(button).performClick();
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.edit_number)).getText().toString();
    }

    private static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void listOpensThePlayerOnTheTappedMantra() throws Exception {
        App.tap(activity, R.id.idRVHome, 2);
        assertTrue(App.shown(activity, R.id.idFragmentHome) instanceof MantraFragment);
        assertEquals("मंत्र", App.title(activity));
        RecyclerView list = activity.findViewById(R.id.idMantraRV);
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(ShadowLog.getLogsForTag("Adservice").isEmpty());

        App.tap(activity, R.id.idMantraRV, 2);
        assertEquals(1, ShadowLog.getLogsForTag("Adservice").size());
        assertTrue(App.shown(activity, R.id.idFragmentMantra) instanceof MantraPlayer);
        String name = "ॐ श्री साईं नाथाय नमः";
        assertEquals(name, ((TextView) activity.findViewById(R.id.mantraText)).getText().toString());
        assertEquals(name, App.title(activity));
        MediaPlayer player = App.field(App.shown(activity, R.id.idFragmentMantra), "player");
        assertTrue(player.isPlaying());
        // The row at position 2 must play mantra/mantra3.mp3. Its start offset inside the apk
        // names the expected data source through the transform set before each test.
        long offset = activity.getAssets().openFd("mantra/mantra3.mp3").getStartOffset();
        assertEquals(DataSource.toDataSource("at " + offset), shadowOf(player).getDataSource());

        // A second tap on the list makes no further ad call, so the count stays at 1.
        App.tap(activity, R.id.idMantraRV, 1);
        assertEquals(1, ShadowLog.getLogsForTag("Adservice").size());
    }

    @Test
    public void theListIsRebuiltWithTheActivityAndStillOpensAMantra() {
        App.tap(activity, R.id.idRVHome, 2);
        // Recreation rebuilds the fragments. A tap on the rebuilt list must still open the player,
        // and it is the first ad call, since opening the list asked for none.
        MainActivity recreated = controller.recreate().get();
        App.tap(recreated, R.id.idMantraRV, 0);
        assertEquals(1, ShadowLog.getLogsForTag("Adservice").size());
        assertTrue(App.shown(recreated, R.id.idFragmentMantra) instanceof MantraPlayer);
    }

    @Test
    public void backReleasesThePlayerAndItsAudioFocus() throws Exception {
        MediaPlayer player = openMantra(0);
        MantraPlayer screen = (MantraPlayer) App.shown(activity, R.id.idFragmentMantra);
        activity.getOnBackPressedDispatcher().onBackPressed();
        App.idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // END is the state after release. Audio focus must be abandoned with the screen itself as
        // the listener.
        assertEquals(screen, shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void plusAndMinusStepTheCountAndStopAtBothEnds() throws Exception {
        openMantra(0);
        // The count starts at 11. Minus at 11 stays at 11, and plus steps 11, 21, 51, 108 and
        // stops at 108. Minus from 108 goes back to 51, so the counts are a fixed list, not a
        // numeric step.
        assertEquals("11", count());
        tap(R.id.btn_minus);
        assertEquals("11", count());
        String[] up = {"21", "51", "108", "108"};
        for (String expected : up) {
            tap(R.id.btn_plus);
            assertEquals(expected, count());
        }
        tap(R.id.btn_minus);
        assertEquals("51", count());
    }

    @Test
    public void aPassStartsAgainUntilTheChosenCount() throws Exception {
        MediaPlayer player = openMantra(0);
        // One plus sets the count to 21. At 1000 ms a pass, the 21st pass ends at 21000 ms, so the
        // player still plays at 20500 and has stopped by 21500. An activity pause and resume must
        // not start it again.
        tap(R.id.btn_plus);
        play(20_500);
        assertTrue(player.isPlaying());
        play(1000);
        assertFalse(player.isPlaying());
        controller.pause().resume();
        assertFalse(player.isPlaying());
    }

    @Test
    public void playPauseResumesWhereItPaused() throws Exception {
        MediaPlayer player = openMantra(0);
        // Paused by the button at about 300 ms, an activity pause and resume must not restart it.
        // The 5000 ms spent paused must not move the position, and 200 ms after the second tap it
        // must stand at paused + 200.
        play(300);
        tap(R.id.idMantraPlay);
        assertFalse(player.isPlaying());
        int paused = player.getCurrentPosition();
        controller.pause().resume();
        assertFalse(player.isPlaying());
        play(5000);
        tap(R.id.idMantraPlay);
        play(200);
        assertTrue(player.isPlaying());
        assertEquals(paused + 200, player.getCurrentPosition());
    }

    @Test
    public void pausesOnFocusLossAndWithTheScreenAndResumesOnGain() throws Exception {
        MediaPlayer player = openMantra(0);
        play(300);
        AudioManager.OnAudioFocusChangeListener listener =
                shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A transient loss pauses the player. The 5000 ms without focus add nothing, and 200 ms
        // after the gain the position must be paused + 200.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        int paused = player.getCurrentPosition();
        play(5000);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        play(200);
        assertTrue(player.isPlaying());
        assertEquals(paused + 200, player.getCurrentPosition());

        // The activity's pause pauses the player as well.
        controller.pause();
        assertFalse(player.isPlaying());
    }
}
