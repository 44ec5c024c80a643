/*
 * Holds the rows of users in a sign-up list. Each row has a string userId, photo URL, name, int
 * userType, identityRole and car-owner labels. Fields have getters only, so absent values read as
 * null or 0.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivitySignUserListResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String userId;
        private String photoUrl;
        private String userName;
        private int userType;
        private String identityRole;
        /**
         * This uses the same label type as the praise list and friends list rows.
         */
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

        public String getUserId() {
            return userId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserName() {
            return userName;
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
    }
}
