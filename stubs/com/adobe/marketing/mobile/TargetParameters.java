// Stand-in for the Adobe Target SDK (not served): request parameters.
package com.adobe.marketing.mobile;

import java.util.Map;

public class TargetParameters {

    private TargetParameters() {
    }

    public static class Builder {

        public Builder profileParameters(Map<String, String> profileParameters) {
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters();
        }
    }
}
