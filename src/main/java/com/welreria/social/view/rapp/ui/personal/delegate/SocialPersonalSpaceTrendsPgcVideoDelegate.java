/*
 * Shows a trends item with uiStyle 6 as an inline PGC video. The single-layout base binds the
 * header, text and counts. Then loadPgcVideo sets up the SocialPgcVideoPlayer from the item's
 * video URL, cover image and duration.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.view.widget.video.SocialPgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * 个人动态列表数据-PGC视频布局
 *
 */
public class SocialPersonalSpaceTrendsPgcVideoDelegate extends
    SocialPersonalSpaceTrendsSingleLayoutDelegate {

  /**
   * The builder is created lazily and reused for every row this delegate binds. Each call sets the
   * same options and the new URL again before build, so the previous row's URL is replaced.
   */
  private GSYVideoOptionBuilder gsyVideoOptionBuilder;


  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_trends_pgc_video;
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData trendsModel) {
    super.recyclerConvert(holder, trendsModel);
    loadPgcVideo((SocialPgcVideoPlayer) holder.getView(R.id.trends_video),
        trendsModel);
  }

  /**
   * 直接加载pgc视频
   **/
  private void loadPgcVideo(SocialPgcVideoPlayer videoPlayer,
      SocialPersonalSpaceTrendsViewData timeLineSubBean) {
    if (gsyVideoOptionBuilder == null) {
      gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }
    // Each player gets play tag tag_pgc and caches while playing. Auto-rotation, landscape lock,
    // the full-screen animation and touch gestures are off. The player is released when audio
    // focus is lost.
    gsyVideoOptionBuilder
        .setIsTouchWiget(false)
        .setUrl(timeLineSubBean.getVideo())
        .setCacheWithPlay(true)
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setPlayTag("tag_pgc")
        .setShowFullAnimation(false)
        .setReleaseWhenLossAudio(true)
        .build(videoPlayer);
    //增加封面
    videoPlayer.loadCoverImage(
        timeLineSubBean.getVideoImage(),
        timeLineSubBean.getVideo());
    //增加时长
    videoPlayer.setTvTotalTime(timeLineSubBean.getVideoDuration());
    // 隐藏后退按钮
    videoPlayer.getBackButton().setVisibility(View.GONE);
  }

  @Override
  protected SocialPersonalSpaceTrendsViewData convert(Object item) {
    if (item instanceof SocialPersonalSpaceTrendsViewData) {
      SocialPersonalSpaceTrendsViewData data = (SocialPersonalSpaceTrendsViewData) item;
      // Only uiStyle 6 is accepted here; any other item gives null.
      if (6 == data.getUiStyle()) {
        return data;
      }
    }
    return null;
  }
}
