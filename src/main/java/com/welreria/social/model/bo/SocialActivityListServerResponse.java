/*
 * Carries one list of activity results: total holds a count and rows holds the entries, each a
 * Rows bean whose getters and setters store values unchanged, with no validation or derived
 * values. Rows is also the element type of the grouped topic response, so changing its fields
 * affects both responses. total is set on its own and never computed from rows, so it can differ
 * from rows.size().
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityListServerResponse {

    private int total;
    private List<Rows> rows;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * Several Rows fields are Strings where the details holder uses numbers: signStatus, total,
     * activityType, activityLat and activityLng. Moving a value between the two types needs
     * parsing or formatting, and an unset String here is null rather than a numeric zero.
     */
    public static class Rows {
        private String activityTitle;
        private String id;
        private long activityStartTime;
        private long activityEndTime;
        private String signStatus;
        /**
         * This per-row total is a String, unlike the outer int total. An unset value is null
         * rather than 0, and nothing here requires it to hold digits.
         */
        private String total;
        private int instreStatus;
        private String littleImage;
        private String signIn;
        private String activityType;
        private long signStartTime;
        private long signEndTime;
        private String activityAddress;
        private String outPic;
        private int pageviews;
        private String articleId;
        private String articleTitle;

        /**
         * currentTime is stored as given. activityStatus is not derived from it or from the start
         * and end times anywhere in this class.
         */
        private long currentTime;
        private int activityStatus;
        private String hyperlinkUrl;
        private int naviVisible;
        /**
         * Coordinates are Strings, so no numeric range is enforced and empty or null text passes
         * through unchanged. Converting with Double.parseDouble throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String activityLng;
        private String activityLat;
        private String detailsPic;
        /**
         * activityDistance is a String supplied by the setter. No code here computes it from
         * activityLat and activityLng.
         */
        private String activityDistance;

        public String getSignIn() {
            return signIn;
        }

        public void setSignIn(String signIn) {
            this.signIn = signIn;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setSignStartTime(long signStartTime) {
            this.signStartTime = signStartTime;
        }

        public long getSignStartTime() {
            return signStartTime;
        }

        public void setSignEndTime(long signEndTime) {
            this.signEndTime = signEndTime;
        }

        public long getSignEndTime() {
            return signEndTime;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setOutPic(String outPic) {
            this.outPic = outPic;
        }

        public String getOutPic() {
            return outPic;
        }

        public void setPageviews(int pageviews) {
            this.pageviews = pageviews;
        }

        public int getPageviews() {
            return pageviews;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setInstreStatus(int instreStatus) {
            this.instreStatus = instreStatus;
        }

        public int getInstreStatus() {
            return instreStatus;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setLittleImage(String littleImage) {
            this.littleImage = littleImage;
        }

        public String getLittleImage() {
            return littleImage;
        }

        public void setHyperlinkUrl(String hyperlinkUrl) {
            this.hyperlinkUrl = hyperlinkUrl;
        }

        public String getHyperlinkUrl() {
            return hyperlinkUrl;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setNaviVisible(int naviVisible) {
            this.naviVisible = naviVisible;
        }

        public int getNaviVisible() {
            return naviVisible;
        }


        public void setActivityLng(String activityLng) {
            this.activityLng = activityLng;
        }

        public String getActivityLng() {
            return activityLng;
        }


        public void setActivityLat(String activityLat) {
            this.activityLat = activityLat;
        }

        public String getActivityLat() {
            return activityLat;
        }

        public String getDetailsPic() {
            return detailsPic;
        }

        public void setDetailsPic(String detailsPic) {
            this.detailsPic = detailsPic;
        }

        public String getActivityDistance() {
            return activityDistance;
        }

        public void setActivityDistance(String activityDistance) {
            this.activityDistance = activityDistance;
        }
    }
}
