// Stand-in for ExoPlayer 2's DefaultDataSourceFactory, which no registry here serves: it opens
// the raw resources that RawResourceDataSource URIs name.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

public class DefaultDataSourceFactory {

    private final Context context;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        // userAgent is ignored here; ExoPlayer's factory uses it for HTTP requests.
        this.context = context.getApplicationContext();
    }

    public AssetFileDescriptor open(Uri uri) {
        return context.getResources().openRawResourceFd(Integer.parseInt(uri.getLastPathSegment()));
    }
}
