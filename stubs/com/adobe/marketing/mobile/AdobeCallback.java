// Stand-in for the Adobe Experience Platform SDK (not served): result callback.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {

    void call(T value);
}
