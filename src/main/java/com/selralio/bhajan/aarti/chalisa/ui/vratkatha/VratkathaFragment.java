/*
 * Binds TextFragment to the asset vrat_katha.txt and to the toolbar title व्रत कथा.
 */
package com.selralio.bhajan.aarti.chalisa.ui.vratkatha;

import com.selralio.bhajan.aarti.chalisa.ui.TextFragment;

/**
 * Shows the vrat katha, the fast's story.
 */
public class VratkathaFragment extends TextFragment {

    public VratkathaFragment() {
        super("vrat_katha.txt", "व्रत कथा");
    }
}
