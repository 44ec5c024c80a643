// Stand-in for the Hyphenate IM SDK (not served): result callback carrying a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
