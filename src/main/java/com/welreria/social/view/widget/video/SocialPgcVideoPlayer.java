/*
 * Extends the standard GSY player with a cover image and a total-length label. Each of the two
 * views is created on its first use and reused after that: the cover is handed to the player as
 * its thumb view, and the label is added in the bottom-end corner. The two methods do not depend
 * on each other and can be called in any order.
 */
package com.welreria.social.view.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Locale;

/**
 * Player for professional videos (PGC, 16 s and longer): the standard player with a cover image and
 * the video's total length in the bottom corner.
 */
public class SocialPgcVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;
    private TextView mTotalTime;

    public SocialPgcVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SocialPgcVideoPlayer(Context context) {
        super(context);
    }

    public SocialPgcVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows coverUrl as the cover, or the first frames of the video when there is no cover.
     */
    public void loadCoverImage(String coverUrl, String videoUrl) {
        // Creating and registering the cover only once keeps repeated calls from adding new thumb
        // views.
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        // Glide requests made with the application context follow the app's lifecycle, not the
        // screen's.
        Context appContext = getContext().getApplicationContext();
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(appContext).load(coverUrl).into(mCoverImage);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            // Without a cover, Glide takes a frame from the video at the time passed to frame().
            Glide.with(appContext).setDefaultRequestOptions(new RequestOptions().frame(1000000)).load(videoUrl).into(mCoverImage);
        } else {
            // Clears the previous cover, so a reused player does not keep showing it.
            mCoverImage.setImageDrawable(null);
        }
    }

    /**
     * Shows the total length, given in milliseconds, as m:ss (or h:mm:ss). A length of 0 or less
     * hides the label.
     */
    public void setTvTotalTime(long durationMs) {
        // Built once with white 12 sp text and 8 dp padding on every side.
        if (mTotalTime == null) {
            mTotalTime = new TextView(getContext());
            mTotalTime.setTextColor(Color.WHITE);
            mTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            mTotalTime.setPadding(padding, padding, padding, padding);
            addView(mTotalTime, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        }
        // Hides the label; a later positive length shows it again.
        if (durationMs <= 0) {
            mTotalTime.setVisibility(GONE);
            return;
        }
        mTotalTime.setVisibility(VISIBLE);
        mTotalTime.setText(formatTime(durationMs));
    }

    /**
     * Integer division drops fractions: 3 725 400 ms is 3725 s, which gives 1 h, 2 min and 5 s,
     * shown as "1:02:05"; 65 999 ms gives "1:05"; under 1000 ms gives "0:00".
     */
    private static String formatTime(long durationMs) {
        long totalSeconds = durationMs / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Minutes and seconds are padded to two digits and hours are not; the default locale
            // decides the digits used.
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }
}
