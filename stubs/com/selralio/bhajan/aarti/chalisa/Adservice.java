// Stand-in for the app's ad service: there is no ad network here, so it shows no ad and only
// logs each call.
package com.selralio.bhajan.aarti.chalisa;

import android.app.Activity;
import android.util.Log;

public class Adservice {

    public Adservice(Activity activity) {
    }

    public void ad_loading_progress() {
        Log.d("Adservice", "ad_loading_progress: no ad network, no ad shown");
    }
}
