// Stand-in for the Hyphenate IM SDK (not served): the one-to-one call engine. No call ever connects here, so pausing or resuming a stream has nothing to act on.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMCallManager {
    public void pauseVoiceTransfer() throws HyphenateException {
    }

    public void resumeVoiceTransfer() throws HyphenateException {
    }

    public void pauseVideoTransfer() throws HyphenateException {
    }

    public void resumeVideoTransfer() throws HyphenateException {
    }
}
