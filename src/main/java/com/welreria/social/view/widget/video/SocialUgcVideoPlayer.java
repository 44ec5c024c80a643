package com.welreria.social.view.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player for short user videos (UGC) in the feed and post detail: the standard player with a cover
 * image that shows until playback starts.
 */
public class SocialUgcVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    public SocialUgcVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SocialUgcVideoPlayer(Context context) {
        super(context);
    }

    public SocialUgcVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows coverUrl as the cover, or the first frames of the video when there is no cover.
     */
    public void loadCoverImage(String coverUrl, String videoUrl) {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        Context appContext = getContext().getApplicationContext();
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(appContext).load(coverUrl).into(mCoverImage);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            Glide.with(appContext).setDefaultRequestOptions(new RequestOptions().frame(1000000)).load(videoUrl).into(mCoverImage);
        } else {
            mCoverImage.setImageDrawable(null);
        }
    }
}
