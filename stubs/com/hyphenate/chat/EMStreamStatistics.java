// Stand-in for the Hyphenate IM SDK (not served): bandwidth figures of a stream.
package com.hyphenate.chat;

public class EMStreamStatistics {
    public String getStreamId() {
        return null;
    }
}
