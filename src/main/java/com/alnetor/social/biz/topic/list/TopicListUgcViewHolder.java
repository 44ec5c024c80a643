/*
 * Shows a topic row with an inline looping SocialUgcVideoPlayer. It is set up like the Pgc holder,
 * but with its own play tag, looping turned on and no total-time label. One builder per holder is
 * reused and reconfigured on every bind.
 */
package com.alnetor.social.biz.topic.list;

import android.view.View;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.view.widget.video.SocialUgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class TopicListUgcViewHolder extends TopicListNormalViewHolder {

    public static final int S_VIEW_TYPE = 4;
    private SocialUgcVideoPlayer mPlayer;
    private GSYVideoOptionBuilder mBuilder;
    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }

    @Override
    protected int getElementLayoutId() {
        return R.layout.social_item_widget_ugc_video;
    }

    public TopicListUgcViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);
        mPlayer = itemView.findViewById(R.id.gsy_video);
        mBuilder = new GSYVideoOptionBuilder();

    }

    @Override
    public void onBindData(SocialTopicDetailListData.Rows rows, int i) {
        super.onBindData(rows, i);
        // "tag_ugc" keeps these players apart from the "tag_pgc" ones when the library matches a
        // playing item by tag and position. Looping restarts the clip when it ends.
        mBuilder.setIsTouchWiget(false)
                .setUrl(rows.getVideo())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("tag_ugc")
                .setPlayPosition(i)
                .setLooping(true)
                .setShowFullAnimation(false)
                .setReleaseWhenLossAudio(true)
                .build(mPlayer);
        // The cover image is loaded together with the video URL each time the row is bound.
        mPlayer.loadCoverImage(rows.getVideoImage(), rows.getVideo());
    }
}
