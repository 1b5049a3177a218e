// Stand-in for ExoPlayer 2's ExtractorMediaSource, which no registry here serves: the media at a
// URI, opened through the data source factory it was made with.
package com.google.android.exoplayer2.source;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * ExoPlayer's ExtractorMediaSource has no open method; this one returns the file descriptor
     * that the factory opens.
     */
    public AssetFileDescriptor open() {
        return dataSourceFactory.open(uri);
    }

    public static class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
