/*
 * Holds a list of follow-relation rows, each naming two user ids plus display fields and labels.
 * Rows nest: a row can hold newFans and oldFans lists of the same row type, and nothing here
 * limits the depth. Values are only read through getters and stay null or 0 until filled from
 * outside.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 粉丝或关注列表。For the signed-in user's own fans the first row instead carries newFans and
 * oldFans.
 */
public class SocialUserFollowsResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * watchingUid and watchedUid are two separate strings; neither is checked against the
         * other.
         */
        private String watchingUid;
        private String watchedUid;
        private String nickName;
        private String photoUrl;
        /**
         * status is an unparsed string; its values are not defined in this class.
         */
        private String status;
        private int userType;
        private String identityRole;
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;
        /**
         * newFans and oldFans may be null on any row, since nothing here sets them; check before
         * iterating.
         */
        private List<RowsBean> newFans;
        private List<RowsBean> oldFans;

        public String getWatchingUid() {
            return watchingUid;
        }

        public String getWatchedUid() {
            return watchedUid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getStatus() {
            return status;
        }

        public int getUserType() {
            return userType;
        }

        public String getIdentityRole() {
            return identityRole;
        }

        public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public List<RowsBean> getNewFans() {
            return newFans;
        }

        public List<RowsBean> getOldFans() {
            return oldFans;
        }
    }
}
