/*
 * Request object that adds an activity id and a list of SocialCompanionRequst entries to what
 * SocialBaseRequest carries; both stay null until their setters run.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

import java.util.List;

public class SocialActivityDetailsRequest extends SocialBaseRequest {
    //活动id
    private String activityId;
    //参与人列表
    private List<SocialCompanionRequst> companionDto;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<SocialCompanionRequst> getCompanionDto() {
        return companionDto;
    }

    /**
     * Keeps the list reference passed in, without copying it.
     */
    public void setCompanionDto(List<SocialCompanionRequst> companionDto) {
        this.companionDto = companionDto;
    }
}
