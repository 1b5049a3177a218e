// Stand-in for ExoPlayer 2's RawResourceDataSource, which no registry here serves: the URI form of
// a raw resource, which DefaultDataSourceFactory opens.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public class RawResourceDataSource {

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse("rawresource:///" + rawResourceId);
    }
}
