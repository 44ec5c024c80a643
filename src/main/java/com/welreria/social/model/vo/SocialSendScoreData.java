/*
 * Friend-detail list item for sending points, wrapping one BonusSettingResponse. Its item type is
 * a fixed resource id, and each helper reads a value from the wrapped response while returning a
 * fallback when none has been set: null for the lists, -1 for the submit status, and false for
 * both flags.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.bo.BonusUsersResponse;

import java.util.List;

public class SocialSendScoreData implements ISocialFriendDetailData {
    private BonusSettingResponse bonusSettingResponse;

    /**
     * Always returns the same id, so every instance is rendered with the point-sending item
     * layout.
     */
    @Override
    public int getItemType() {
        return R.id.social_friend_detail_item_score_send;
    }

    public BonusSettingResponse getBonusSettingResponse() {
        return bonusSettingResponse;
    }

    public void setBonusSettingResponse(BonusSettingResponse bonusSettingResponse) {
        this.bonusSettingResponse = bonusSettingResponse;
    }

    public List<String> getList(){
        return bonusSettingResponse != null ? bonusSettingResponse.getBonusPoint():null;
    }

    /**
     * Returns -1 when no response is set, a value the caller can use to tell "no data" apart from
     * a real status.
     */
    public int getHasSubmitSendStatus(){
        return bonusSettingResponse != null ? bonusSettingResponse.getHasSubmitSendStatus() : -1;
    }

    public boolean isCarOwner(){
        return bonusSettingResponse != null && bonusSettingResponse.isCarOwner();
    }

    /**
     * True only when a response is set and its bonus status equals 1; any other status, or no
     * response, reads as closed.
     */
    public boolean isSendScoreOpen(){
        return bonusSettingResponse != null && bonusSettingResponse.getBonusStatus() == 1;
    }

    public List<BonusUsersResponse> userPhotos() {
        return bonusSettingResponse != null ? bonusSettingResponse.getUsersResponseList() : null;
    }
}
