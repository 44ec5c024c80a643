/*
 * Holds one page of person search results: an int total and a list of rows, each row carrying
 * nickname, fan count, numeric user id, photo fields, a watched flag kept as text, a role code, a
 * type and owner labels. total is stored separately from rows and never computed from it, so it
 * can differ from rows.size(). No member checks or converts anything; every accessor reads or
 * writes one field.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 搜索人员 实体封装类
 */
public class SocialSearchFriendListResponse {

    /**
     * total : 2
     * rows : [{"nickName":"1000000001","fans":1,"saicUserId":1000000001,"photoId":"28262822c0168ec9","wathchedStatus":"0","name":"1000000001","photoUrl":"http://files.example/workflow/download/7322740f1b35ba89","userType":0,"identityRole":"4","userCarOwnerLabels":[]},{"nickName":"1000000002","fans":1,"saicUserId":1000000002,"photoId":"71d81b933a35cafa","wathchedStatus":"0","name":"1000000002","photoUrl":"http://files.example/workflow/download/e57eb54e2fbc37ad","userType":0,"identityRole":"4","userCarOwnerLabels":[]}]
     */

    private int total;
    /**
     * Null until setRows is called; no empty list is supplied by default, and the setter keeps the
     * caller's list itself.
     */
    private List<SocialSearchFriendItem> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SocialSearchFriendItem> getRows() {
        return rows;
    }

    public void setRows(List<SocialSearchFriendItem> rows) {
        this.rows = rows;
    }

    /**
     * A non-static inner class, so every item holds a hidden reference to an enclosing
     * SocialSearchFriendListResponse, and creating one from outside needs an outer instance, as in
     * outer.new SocialSearchFriendItem().
     */
    public class SocialSearchFriendItem {

        /**
         * nickName : 1000000001
         * fans : 1
         * saicUserId : 1000000001
         * photoId : 28262822c0168ec9
         * wathchedStatus : 0
         * name : 1000000001
         * photoUrl : http://files.example/workflow/download/7322740f1b35ba89
         * userType : 0
         * identityRole : 4
         * userCarOwnerLabels : []
         */

        private String nickName;
        private int fans;
        /**
         * A primitive long, so a missing value reads as 0 and can never be null.
         */
        private long saicUserId;
        private String photoId;
        /**
         * Kept as text, as in the sample's "0", so checks must compare strings with equals rather
         * than compare numbers.
         */
        private String wathchedStatus;
        private String name;
        private String photoUrl;
        //        "1"	群聊提醒普通用户（会员不用区分）
//        "2"		经销商管理员
//        "3"		4S店管理员
//        "4"	粉丝
//        "5"	开发者
//        "6"	普通用户（认证车主）
//        "8"		运营
//        "11"	4S店服务顾问
//        "12"	4S店维修工长
//        "13"	4S店维修经理
        private String identityRole;
        /**
         * An int with no range check; an unset value reads as 0, the same as the sample value, so
         * an unset type and type 0 cannot be told apart.
         */
        private int userType;

        public String getIdentityRole() {
            return identityRole;
        }

        public void setIdentityRole(String identityRole) {
            this.identityRole = identityRole;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWathchedStatus() {
            return wathchedStatus;
        }

        public void setWathchedStatus(String wathchedStatus) {
            this.wathchedStatus = wathchedStatus;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public long getSaicUserId() {
            return saicUserId;
        }

        public void setSaicUserId(long saicUserId) {
            this.saicUserId = saicUserId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhotoId() {
            return photoId;
        }

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        /**
         * Declared among the accessors; it is null until set, and the setter stores the caller's
         * list without copying it.
         */
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

        public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
            this.userCarOwnerLabels = userCarOwnerLabels;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
