/*
 * Bundles three separately typed responses into one object so they can be passed together: the
 * user info, the social user type and a list of vehicle infos. It only stores the references given
 * to its setters and does no merging itself, so any part left unset is null.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import java.util.List;

public class MineTabUserInfoMergeResponse {
    private CcmUserInfoResponse userInfoResponse;
    private SocialUserTypeResponse socialUserInfoResponse;
    private List<VehicleInfoResponse> vehicleInfoResponse;

    public CcmUserInfoResponse getUserInfoResponse() {
        return userInfoResponse;
    }

    public void setUserInfoResponse(CcmUserInfoResponse userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    public SocialUserTypeResponse getSocialUserInfoResponse() {
        return socialUserInfoResponse;
    }

    public void setSocialUserInfoResponse(SocialUserTypeResponse socialUserInfoResponse) {
        this.socialUserInfoResponse = socialUserInfoResponse;
    }

    public List<VehicleInfoResponse> getVehicleInfoResponse() {
        return vehicleInfoResponse;
    }

    public void setVehicleInfoResponse(List<VehicleInfoResponse> vehicleInfoResponse) {
        this.vehicleInfoResponse = vehicleInfoResponse;
    }
}
