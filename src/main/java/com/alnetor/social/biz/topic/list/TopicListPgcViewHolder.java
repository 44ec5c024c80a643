/*
 * Shows a topic row whose element is a SocialPgcVideoPlayer. The holder configures the player on
 * each bind with the row's video URL, cover image and total duration. One option builder is
 * created per holder and reused, and each bind sets its options again before build applies them to
 * the player.
 */
package com.alnetor.social.biz.topic.list;

import android.view.View;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.view.widget.video.SocialPgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class TopicListPgcViewHolder extends TopicListNormalViewHolder {

    public static final int S_VIEW_TYPE = 5;
    private SocialPgcVideoPlayer mPlayer;
    private GSYVideoOptionBuilder mBuilder;
    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }
    @Override
    protected int getElementLayoutId() {
        return R.layout.social_item_widget_pgc_video;
    }

    public TopicListPgcViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);
        mPlayer = itemView.findViewById(R.id.gsy_video);
        mBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void onBindData(SocialTopicDetailListData.Rows rows, int i) {
        super.onBindData(rows, i);
        // The play tag "tag_pgc" and the adapter position identify this item to the player
        // library, which ties list playback to the right row. In-view touch gestures and the
        // full-screen animation are off, and playback is released when audio focus is lost.
        mBuilder.setIsTouchWiget(false)
                .setUrl(rows.getVideo())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("tag_pgc")
                .setPlayPosition(i)
                .setShowFullAnimation(false)
                .setReleaseWhenLossAudio(true)
                .build(mPlayer);
        mPlayer.loadCoverImage(rows.getVideoImage(), rows.getVideo());
        mPlayer.setTvTotalTime(rows.getVideoDuration());
        // The player's back button is hidden in the list cell.
        mPlayer.getBackButton().setVisibility(View.GONE);

    }
}
