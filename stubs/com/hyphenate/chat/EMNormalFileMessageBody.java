// Stand-in for the Hyphenate IM SDK (not served): file body.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file);
    }
}
