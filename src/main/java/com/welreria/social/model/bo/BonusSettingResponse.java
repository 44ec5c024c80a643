/*
 * Carries point strings, a submit status, a car-owner flag, a list of user avatar entries and a
 * submit-send status that starts unfetched. addMyUsersResponseList puts an entry built from
 * SocialLoginUtils.getPhotoUrl() at the front of the avatar list, creating the list first if it is
 * null.
 */
package com.welreria.social.model.bo;

import com.welreria.social.util.SocialLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务/提交弹层 返回
 */
public class BonusSettingResponse {
    //未提交活动
    public static final int BONUS_NOT_SUBMIT = 0;
    //已提交活动
    public static final int BONUS_SUBMIT = 1;

    private List<String> bonusPoint;
    private int bonusStatus;//0 未提交，1 已经提交
    private List<BonusUsersResponse> usersResponseList;
    private boolean carOwner;//true代表车主，false代表非车主

    private int hasSubmitSend = -1;//-1代表未调取
    public List<String> getBonusPoint() {
        return bonusPoint;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    /**
     * Returns the raw hasSubmitSend value, so callers must tell -1 apart from a fetched status.
     */
    public int getHasSubmitSendStatus(){
        return hasSubmitSend;
    }

    public void setHasSubmitSend(int hasSubmitSend) {
        this.hasSubmitSend = hasSubmitSend;
    }

    public void setUsersResponseList(List<BonusUsersResponse> usersResponseList){
        this.usersResponseList = usersResponseList;
    }
    public List<BonusUsersResponse> getUsersResponseList(){
        return usersResponseList;
    }

    public void setCarOwner(boolean carOwner){
        this.carOwner=carOwner;
    }
    public boolean isCarOwner(){
        return carOwner;
    }

    /**
     * 添加自己的头像信息
     */
    public void addMyUsersResponseList(){
        if(usersResponseList==null){
            usersResponseList=new ArrayList<>();
        }
        BonusUsersResponse info=new BonusUsersResponse();
        info.setUserImage(SocialLoginUtils.getPhotoUrl());
        // Index 0 puts this entry ahead of any entries already in the list, and each call adds one
        // more.
        usersResponseList.add(0,info);
    }

}
