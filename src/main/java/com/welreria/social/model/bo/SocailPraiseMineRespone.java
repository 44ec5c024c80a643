/*
 * Holds the rows of users in a praise list. Each row carries a user id, name, photo URL, int
 * userType, identityRole string and a list of car-owner label objects. Fields have getters only,
 * so anything absent reads as null, or as 0 for userType.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocailPraiseMineRespone {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String userId;
        private String userName;
        private String photoUrl;
        private int userType;
        private String identityRole;
        /**
         * This uses the same label type as the user rows in the other response classes of this
         * package.
         */
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhotoUrl() {
            return photoUrl;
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
