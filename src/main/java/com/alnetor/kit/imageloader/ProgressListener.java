/*
 * Reports download progress as bytes read so far against the expected total length.
 */
package com.alnetor.kit.imageloader;

public interface ProgressListener {
    void onProgress(long bytesRead, long expectedLength);
}
