// Stand-in for SafeDK's Logger, which no registry here serves: it hands each message on to
// android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
