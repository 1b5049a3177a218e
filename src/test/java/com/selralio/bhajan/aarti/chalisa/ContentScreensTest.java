/*
 * Opens each plain text screen from its home card in turn. For each one it checks the fragment
 * class, the toolbar title, and that the shown text equals the asset, then goes back home before
 * the next card.
 */
package com.selralio.bhajan.aarti.chalisa;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selralio.bhajan.aarti.chalisa.ui.aarti.AartiFragment;
import com.selralio.bhajan.aarti.chalisa.ui.amritwani.AmrtiWaniFragment;
import com.selralio.bhajan.aarti.chalisa.ui.vratkatha.VratkathaFragment;
import com.selralio.bhajan.aarti.chalisa.ui.vratvidhi.VratvidhiFragment;
import com.selralio.bhajan.aarti.chalisa.ui.wachan.WachanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Test
    public void eachCardOpensItsTitledText() throws Exception {
        // Each row holds the home card position, the fragment class, the title and the asset.
        // Positions 1 and 2 open the chalisa and mantra screens, which ChalisaTest and MantraTest
        // cover.
        Object[][] screens = {
                {0, AartiFragment.class, "आरती", "aarti.txt"},
                {3, VratkathaFragment.class, "व्रत कथा", "vrat_katha.txt"},
                {4, VratvidhiFragment.class, "व्रत विधि", "vrat_vidhi.txt"},
                {5, AmrtiWaniFragment.class, "अमृतवाणी", "amritwani.txt"},
                {6, WachanFragment.class, "11 वचन", "vachan.txt"},
        };
        MainActivity activity = App.start().get();
        for (Object[] screen : screens) {
            App.tap(activity, R.id.idRVHome, (int) screen[0]);
            assertEquals(screen[1], App.shown(activity, R.id.idFragmentHome).getClass());
            assertEquals(screen[2], App.title(activity));
            TextView text = activity.findViewById(R.id.idContentTextview);
            assertEquals(App.asset((String) screen[3]), text.getText().toString());
            // Back must return to the home list, which holds idRVHome, before the next row's card
            // is tapped.
            activity.getOnBackPressedDispatcher().onBackPressed();
            App.idle();
        }
    }
}
