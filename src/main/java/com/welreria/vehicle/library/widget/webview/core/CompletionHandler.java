/*
 * Callback that receives result text, a bare completion, or progress text.
 */
package com.welreria.vehicle.library.widget.webview.core;

public interface CompletionHandler {

    void complete(String data);

    void complete();

    void setProgressData(String data);
}
