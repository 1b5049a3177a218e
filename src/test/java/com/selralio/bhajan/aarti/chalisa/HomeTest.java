/*
 * Checks the home screen. It must be the launcher's activity and show seven cards under a hidden
 * toolbar, with card images loaded. A card tap opens its screen with one ad call, and back returns
 * home. The rate, share and privacy buttons must each start the expected intent.
 */
package com.selralio.bhajan.aarti.chalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralio.bhajan.aarti.chalisa.ui.aarti.AartiFragment;
import com.selralio.bhajan.aarti.chalisa.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets a freshly
     * started activity.
     */
    private final MainActivity activity = App.start().get();

    @Test
    public void startShowsHomeCardsUnderHiddenToolbar() throws Exception {
        // The launcher's entry, declared in the manifest, must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertTrue(App.shown(activity, R.id.idFragmentHome) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        RecyclerView cards = activity.findViewById(R.id.idRVHome);
        // Seven cards, positions 0 to 6, which ContentScreensTest, ChalisaTest and MantraTest
        // open.
        assertEquals(7, cards.getAdapter().getItemCount());

        ImageView icon = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idHomeCardIcon);
        // Picasso decodes on its own threads and hands the image over 200 ms later on the fake clock.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
            // Each round sleeps 100 ms of real time for the decoding threads, then moves the fake
            // clock 250 ms, past the 200 ms hand-over. At most 50 rounds cap the wait at about 5 s
            // of real time, and the loop ends early once the drawable is set.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void cardOpensItsScreenAfterTheAdAndBackReturnsHome() {
        App.tap(activity, R.id.idRVHome, 0);
        assertTrue(App.shown(activity, R.id.idFragmentHome) instanceof AartiFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        // The Adservice class logs once per ad_loading_progress call, so one log means the card
        // tap asked for exactly one ad.
        assertEquals(1, ShadowLog.getLogsForTag("Adservice").size());

        activity.getOnBackPressedDispatcher().onBackPressed();
        App.idle();
        assertTrue(App.shown(activity, R.id.idFragmentHome) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void rateOpensTheStorePage() {
        activity.findViewById(R.id.idlike).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes the oldest recorded one not yet read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.selralio.bhajan.aarti.chalisa", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        activity.findViewById(R.id.idshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the app name as its title and wraps the actual share intent in
        // EXTRA_INTENT.
        assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.selralio.bhajan.aarti.chalisa",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePolicy() {
        activity.findViewById(R.id.idprivacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy-policy.example/", intent.getDataString());
    }
}
