package com.rm.module.advertisement.bean.bo;

import java.util.List;

/**
 * Reply of the launch-ad query: the ads to show at start, first one first.
 */
public class AppBootstrapAdvertiseResponse {

    private List<AppBootstrapAdvertise> appBootstrapAdvertiseList;

    public List<AppBootstrapAdvertise> getAppBootstrapAdvertiseList() {
        return appBootstrapAdvertiseList;
    }

    /**
     * One launch ad. It is stored as JSON once downloaded and the splash reads these names:
     * bootstrapPageType 0 is an image shown bootstrapSecond seconds, 1 a video; the times are
     * milliseconds; customScheme is a JSON list of buttons ({name, path, params}).
     */
    public static class AppBootstrapAdvertise {

        private int id;
        private String url;
        private int bootstrapPageType;
        private int bootstrapSecond;
        private long efficientTimeStamp;
        private long invalidationTimeStamp;
        private String customScheme;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBootstrapPageType() {
            return bootstrapPageType;
        }

        public int getBootstrapSecond() {
            return bootstrapSecond;
        }

        public long getEfficientTimeStamp() {
            return efficientTimeStamp;
        }

        public long getInvalidationTimeStamp() {
            return invalidationTimeStamp;
        }

        public String getCustomScheme() {
            return customScheme;
        }
    }
}
