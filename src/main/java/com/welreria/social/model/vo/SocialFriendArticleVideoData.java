/*
 * Friend detail list entry for one video, holding its URL, cover image URL and duration. Only the
 * duration decides between the pgc and ugc video row layouts, through SocialVideoUtils.isPgcVideo.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;
import com.welreria.social.util.SocialVideoUtils;

public class SocialFriendArticleVideoData implements ISocialFriendDetailData{

    public SocialFriendArticleVideoData(String videoUrl, String videoImageUrl, long druration) {
        this.videoUrl = videoUrl;
        this.videoImageUrl = videoImageUrl;
        this.druration = druration;
    }


    @Override
    public int getItemType() {
        // Recomputed on every call from the current druration, so calling setDruration after
        // construction can change which row type is returned.
        boolean pgcVideo = SocialVideoUtils.isPgcVideo(druration);
        if(pgcVideo){
            return R.id.social_friend_detail_item_pgc_video;
        }else{
            return R.id.social_friend_detail_item_ugc_video;
        }
    }

    private String videoUrl;
    private String videoImageUrl;
    private long druration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public long getDruration() {
        return druration;
    }

    public void setDruration(long druration) {
        this.druration = druration;
    }
}
