/*
 * Binds one trends-list item of UI style 5 as a looping, cached video player. A single
 * GSYVideoOptionBuilder is kept per delegate and reused across binds. The base class binds the
 * common parts of the row before the video is set up.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.view.widget.video.SocialUgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * Delegate for UGC video items in the personal space trends list.
 */

public class SocialPersonalSpaceTrendsUgcVideoDelegate extends SocialPersonalSpaceTrendsSingleLayoutDelegate {

    /**
     * Created on the first bind and then reused. Each bind overwrites the options it sets, so the
     * options of the previous item do not carry over.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_item_personal_space_trends_ugc_video;
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, SocialPersonalSpaceTrendsViewData item) {
        super.recyclerConvert(helper, item);
        loadUgcVideo(helper.getView(R.id.trends_video), item);
    }

    private void loadUgcVideo(SocialUgcVideoPlayer videoPlayer, SocialPersonalSpaceTrendsViewData viewData){
        if (gsyVideoOptionBuilder == null) {
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }
        // Touch gestures, auto-rotate and the full-screen animation are off. Playback loops,
        // caches while it plays, and releases when audio focus is lost. The tag groups these
        // players under "tag_ugc".
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(viewData.getVideo())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setPlayTag("tag_ugc")
                .setShowFullAnimation(false)
                .setReleaseWhenLossAudio(true)
                .build(videoPlayer);
        // The cover is loaded after build, with the same video URL that was passed to setUrl.
        videoPlayer.loadCoverImage(viewData.getVideoImage(), viewData.getVideo());
    }

    @Override
    protected SocialPersonalSpaceTrendsViewData convert(Object item) {
        if (item instanceof SocialPersonalSpaceTrendsViewData) {
            SocialPersonalSpaceTrendsViewData socialPersonalSpaceTrendsViewData = (SocialPersonalSpaceTrendsViewData) item;
            // Style 5 marks the UGC video layout. Any other style, a non-matching type or null
            // falls through and returns null.
            if (5 == socialPersonalSpaceTrendsViewData.getUiStyle()){
                return socialPersonalSpaceTrendsViewData;
            }
        }
        return null;
    }
}
