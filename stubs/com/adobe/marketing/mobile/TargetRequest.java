// Stand-in for the Adobe Target SDK (not served): one location request.
package com.adobe.marketing.mobile;

public class TargetRequest {

    final String defaultContent;
    final AdobeCallback<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters targetParameters, String defaultContent,
                         AdobeCallback<String> contentCallback) {
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }
}
