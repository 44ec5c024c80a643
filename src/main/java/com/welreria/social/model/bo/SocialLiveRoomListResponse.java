/*
 * Holds a list of live broadcast entries, each a LiveBroadcastsBean with ids, a state, time
 * strings, image and address strings, share texts and counts. The outer class only wraps that list
 * in rliveBroadcasts, and each entry is fields with paired getters and setters and no logic, so
 * values pass through exactly as set.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * <p>Title: SocialLiveRoomListResponse</p>
 */
public class SocialLiveRoomListResponse {

    /**
     * Null until set, not an empty list; the getter returns this same reference, so callers adding
     * or removing entries change the stored list.
     */
    private List<LiveBroadcastsBean> rliveBroadcasts;

    public List<LiveBroadcastsBean> getRliveBroadcasts() {
        return rliveBroadcasts;
    }

    public void setRliveBroadcasts(List<LiveBroadcastsBean> rliveBroadcasts) {
        this.rliveBroadcasts = rliveBroadcasts;
    }

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class LiveBroadcastsBean {

        /**
         * The int fields liveBroadcastId, liveBroadcastShowId, liveBroadcastCurrentState, brandId
         * and watchHeat are primitives: a value that was never set reads 0, which cannot be told
         * apart from a real 0.
         */
        private int liveBroadcastId;
        private String liveBroadcastName;
        private int liveBroadcastShowId;
        /**
         * Kept as a bare int; this class assigns no meaning to its values and does no range check.
         */
        private int liveBroadcastCurrentState;
        /**
         * Begin and end times, like dateTime below, are Strings stored as given; nothing parses
         * them or checks that the end follows the begin.
         */
        private String liveBroadcastBeginTime;
        private String liveBroadcastEndTime;
        private String liveBroadcastImageUrl;
        /**
         * Two separate address strings for the same broadcast; neither is built from the other.
         */
        private String liveBroadcastPullingAddress;
        private String liveBroadcastH5Address;
        private int brandId;
        private int watchHeat;
        /**
         * Its own string, not derived from the begin or end time.
         */
        private String dateTime;
        private String host;
        /**
         * Share title, subtitle and picture are independent Strings; each stays null when unset.
         */
        private String shareTitle;
        private String shareSubtitle;
        private String sharePic;
        private String liveBroadcastDesc;
        private String entryPic;

        public int getLiveBroadcastId() {
            return liveBroadcastId;
        }

        public void setLiveBroadcastId(int liveBroadcastId) {
            this.liveBroadcastId = liveBroadcastId;
        }

        public String getLiveBroadcastName() {
            return liveBroadcastName;
        }

        public void setLiveBroadcastName(String liveBroadcastName) {
            this.liveBroadcastName = liveBroadcastName;
        }

        public int getLiveBroadcastShowId() {
            return liveBroadcastShowId;
        }

        public void setLiveBroadcastShowId(int liveBroadcastShowId) {
            this.liveBroadcastShowId = liveBroadcastShowId;
        }

        public int getLiveBroadcastCurrentState() {
            return liveBroadcastCurrentState;
        }

        public void setLiveBroadcastCurrentState(int liveBroadcastCurrentState) {
            this.liveBroadcastCurrentState = liveBroadcastCurrentState;
        }

        public String getLiveBroadcastBeginTime() {
            return liveBroadcastBeginTime;
        }

        public void setLiveBroadcastBeginTime(String liveBroadcastBeginTime) {
            this.liveBroadcastBeginTime = liveBroadcastBeginTime;
        }

        public String getLiveBroadcastEndTime() {
            return liveBroadcastEndTime;
        }

        public void setLiveBroadcastEndTime(String liveBroadcastEndTime) {
            this.liveBroadcastEndTime = liveBroadcastEndTime;
        }

        public String getLiveBroadcastImageUrl() {
            return liveBroadcastImageUrl;
        }

        public void setLiveBroadcastImageUrl(String liveBroadcastImageUrl) {
            this.liveBroadcastImageUrl = liveBroadcastImageUrl;
        }

        public String getLiveBroadcastPullingAddress() {
            return liveBroadcastPullingAddress;
        }

        public void setLiveBroadcastPullingAddress(String liveBroadcastPullingAddress) {
            this.liveBroadcastPullingAddress = liveBroadcastPullingAddress;
        }

        public String getLiveBroadcastH5Address() {
            return liveBroadcastH5Address;
        }

        public void setLiveBroadcastH5Address(String liveBroadcastH5Address) {
            this.liveBroadcastH5Address = liveBroadcastH5Address;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public int getWatchHeat() {
            return watchHeat;
        }

        public void setWatchHeat(int watchHeat) {
            this.watchHeat = watchHeat;
        }


        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }


        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }


        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public void setShareSubtitle(String shareSubtitle) {
            this.shareSubtitle = shareSubtitle;
        }


        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }


        public String getLiveBroadcastDesc() {
            return liveBroadcastDesc;
        }

        public void setLiveBroadcastDesc(String liveBroadcastDesc) {
            this.liveBroadcastDesc = liveBroadcastDesc;
        }

        public String getEntryPic() {
            return entryPic;
        }

        public void setEntryPic(String entryPic) {
            this.entryPic = entryPic;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

    }
}
