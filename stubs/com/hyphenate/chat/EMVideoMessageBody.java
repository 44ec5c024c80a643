// Stand-in for the Hyphenate IM SDK (not served): video body (file, thumbnail, length in seconds).
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long fileLength) {
        super(new File(videoFilePath));
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
