/*
 * Binds TextFragment to the asset vachan.txt and to the toolbar title 11 वचन.
 */
package com.selralio.bhajan.aarti.chalisa.ui.wachan;

import com.selralio.bhajan.aarti.chalisa.ui.TextFragment;

/**
 * Shows the 11 vachan, the eleven sayings.
 */
public class WachanFragment extends TextFragment {

    public WachanFragment() {
        super("vachan.txt", "11 वचन");
    }
}
