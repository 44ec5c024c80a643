/*
 * Callback that reports the end of an asynchronous operation: with nothing, a string, a status
 * with a message, or those plus a data map. setProgressData passes interim data before the end.
 */
package com.alnetor.platform.basic.webview.core;

import java.util.Map;

public interface CompletionHandler {
    void complete();

    void complete(String data);

    void complete(boolean success, String msg);

    void complete(boolean success, String msg,
                  Map<String, Object> data);

    void setProgressData(String data);

}
