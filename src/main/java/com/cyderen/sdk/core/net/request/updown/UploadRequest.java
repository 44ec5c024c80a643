/*
 * Describes an upload by its file and listener; the file size defaults to zero.
 */
package com.cyderen.sdk.core.net.request.updown;

import java.io.File;

public interface UploadRequest {

    File getFile();

    default int getFileSize() {
        return 0;
    }

    UpDownListener getListener();
}
