/*
 * Binds TextFragment to the asset vrat_vidhi.txt and to the toolbar title व्रत विधि.
 */
package com.selralio.bhajan.aarti.chalisa.ui.vratvidhi;

import com.selralio.bhajan.aarti.chalisa.ui.TextFragment;

/**
 * Shows the vrat vidhi, how the fast is kept.
 */
public class VratvidhiFragment extends TextFragment {

    public VratvidhiFragment() {
        super("vrat_vidhi.txt", "व्रत विधि");
    }
}
