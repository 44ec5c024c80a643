/*
 * Runs one scan per instance. The constructor connects, the connect callback scans the stored
 * path, and the completion callback disconnects.
 */
package com.rm.kit.video.cameralibrary.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to index one file, so galleries show it; disconnects when done.
 */
public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final String path;

    public PictureMediaScannerConnection(Context context, String path) {
        this.path = path;
        // The application context keeps the connection from holding on to an activity while the
        // scan runs.
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner take the type from the file extension.
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
