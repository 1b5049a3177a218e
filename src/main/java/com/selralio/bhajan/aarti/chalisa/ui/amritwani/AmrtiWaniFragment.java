/*
 * Binds TextFragment to the asset amritwani.txt and to the toolbar title अमृतवाणी.
 */
package com.selralio.bhajan.aarti.chalisa.ui.amritwani;

import com.selralio.bhajan.aarti.chalisa.ui.TextFragment;

/**
 * Shows the amritwani text.
 */
public class AmrtiWaniFragment extends TextFragment {

    public AmrtiWaniFragment() {
        super("amritwani.txt", "अमृतवाणी");
    }
}
