/*
 * Helpers the Robolectric tests share. The app is started once per test, and user actions are then
 * followed by running the main looper, so clicks and fragment transactions take effect before the
 * tests read what a screen shows or holds.
 */
package com.selralio.bhajan.aarti.chalisa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/** What the tests share: the app started as its launcher starts it, and a look at its screens. */
final class App {

    static ActivityController<MainActivity> start() {
        // The host's part: Robolectric creates no manifest providers.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup runs create, start, postCreate, resume and visible, so the home screen is laid out
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now; it does not move the fake
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a card of a RecyclerView as a person would, scrolling to it first. */
    static void tap(MainActivity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // scrollToPosition only requests a layout. The idle performs that layout, so the view
        // holder for the position exists before it is looked up.
        recyclerView.scrollToPosition(position);
        idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The second idle runs the work the click posted, such as a committed fragment
        // transaction, before the caller checks the result.
        idle();
    }

    static Fragment shown(MainActivity activity, int container) {
        // Returns the fragment most recently added to that container, so after a card tap it is
        // the opened screen rather than the home screen.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.titletext)).getText().toString();
    }

    static String asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Read as UTF-8. This matches LoadData's default-charset decoding only because
            // Android's default charset is UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * getDeclaredField looks only at the owner's own class, so the named field must be declared by
     * that exact class and not by a superclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private App() {
    }
}
