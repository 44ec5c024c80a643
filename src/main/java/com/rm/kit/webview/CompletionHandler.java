package com.rm.kit.webview;

/**
 * Answers one call from the web page: complete(value) returns the result to the JavaScript
 * callback and ends the call, complete() ends it without a value, and setProgressData sends an
 * intermediate value while the call stays open.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
