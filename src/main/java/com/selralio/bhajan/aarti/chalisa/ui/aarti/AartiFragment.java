/*
 * Binds TextFragment to the asset aarti.txt and to the toolbar title आरती.
 */
package com.selralio.bhajan.aarti.chalisa.ui.aarti;

import com.selralio.bhajan.aarti.chalisa.ui.TextFragment;

/**
 * Shows the aarti text.
 */
public class AartiFragment extends TextFragment {

    public AartiFragment() {
        super("aarti.txt", "आरती");
    }
}
