// Stand-in for the Adobe Target SDK (not served): no offers, every request gets its default content.
package com.adobe.marketing.mobile;

import java.util.List;

public class Target {

    /**
     * No Target server is reached, so no offer matches: each request's callback receives the
     * default content it was built with.
     */
    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) {
            return;
        }
        for (TargetRequest request : requests) {
            if (request != null && request.contentCallback != null) {
                request.contentCallback.call(request.defaultContent);
            }
        }
    }
}
