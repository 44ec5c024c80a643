/*
 * Network contract for the client: doNetwork posts a body and returns a code and string; download
 * returns a code and stream, which the callbacks close.
 */
package com.rm.module.emoji.core;

import java.io.InputStream;
import java.util.Map;

public interface EmojiClientDelegate {

    void doNetwork(String url, Map<String,Object> body,EmojiNetworkResponse response);

    void download(String url,EmojiDownloadResponse response);

    interface EmojiNetworkResponse{
        void emojiResponse(int code,String data);
    }

    interface EmojiDownloadResponse{
        void emojiResponse(int code,InputStream input);
    }
}
