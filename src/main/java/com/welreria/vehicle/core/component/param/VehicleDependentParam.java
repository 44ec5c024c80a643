/*
 * Immutable holder for user details (token, user id, mobile, user name, nickname and photo URL),
 * any of which may be null. Instances come only from the nested Builder. Its chained setters
 * collect values, and its build method copies them into a new object.
 */
package com.welreria.vehicle.core.component.param;

import androidx.annotation.Nullable;

/**
 * 此类封装了所需的用户信息相关的参数
 *
 */
public final class VehicleDependentParam  {

    @Nullable
    private final String token;
    @Nullable
    private final String userId;
    @Nullable
    private final String mobile;
    @Nullable
    private final String userName;
    @Nullable
    private final String nickname;
    @Nullable
    private final String userPhotoUrl;

    /**
     * Private, so Builder.build is the only way to create an instance. Arguments keep the order
     * token, userId, mobile, userName, nickname, userPhotoUrl.
     */
    private VehicleDependentParam(@Nullable String token,
                                  @Nullable String userId,
                                  @Nullable String mobile,
                                  @Nullable String userName,
                                  @Nullable String nickname,
                                  @Nullable String userPhotoUrl) {
        this.token = token;
        this.userId = userId;
        this.mobile = mobile;
        this.userName = userName;
        this.nickname = nickname;
        this.userPhotoUrl = userPhotoUrl;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getMobile() {
        return mobile;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    /**
     * A mutable collector: fields never set stay null. Each build call creates a separate instance
     * from the current values, so later setter calls do not change objects already built.
     */
    public static class Builder {

        @Nullable
        private String token;
        @Nullable
        private String userId;
        @Nullable
        private String mobile;
        @Nullable
        private String userName;
        @Nullable
        private String nickname;
        @Nullable
        private String userPhotoUrl;

        /**
         * Returns this so calls can be chained, as in new
         * Builder().setToken(t).setUserId(id).build().
         */
        public Builder setToken(@Nullable String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMobile(@Nullable String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setUserName(@Nullable String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setNickname(@Nullable String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setUserPhotoUrl(@Nullable String userPhotoUrl) {
            this.userPhotoUrl = userPhotoUrl;
            return this;
        }

        /**
         * Fields are passed by position, so adding a field means updating both this call and the
         * constructor in the same order.
         */
        public VehicleDependentParam build() {
            return new VehicleDependentParam(
                    token, userId, mobile, userName,
                    nickname, userPhotoUrl);
        }
    }
}
