/*
 * Binds one station comment per row from the server's comment result. Each field gets a fallback:
 * an anonymous flag or an empty name shows the anonymous text, a time of zero or less shows
 * nothing, and a missing label, text or picture is blanked or hidden. stars and firstPicture are
 * static helpers that turn the score into a five-star string and pick the first usable picture
 * URL.
 */
package com.welreria.vehicle.charge.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.bean.response.FindCommentResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comments on a station: who (hidden when anonymous), when, the rating as stars, the labels,
 * the text and the first picture.
 */
public class CommentAdapter extends BaseQuickAdapter<FindCommentResp.DataBean.ResultBean, BaseViewHolder> {

    static final int MAX_STARS = 5;

    public CommentAdapter(List<FindCommentResp.DataBean.ResultBean> data) {
        super(R.layout.vehicle_chargemap_item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCommentResp.DataBean.ResultBean item) {
        // An anonymous flag of 1 hides the name even when one is present.
        helper.setText(R.id.tv_comment_user, item.getIsAnonymous() == 1 || TextUtils.isEmpty(item.getUserName())
                ? mContext.getString(R.string.vehicle_chargemap_comment_anonymous) : item.getUserName());
        // The time is taken as epoch milliseconds and shown as year-month-day hour:minute; a new
        // formatter is built on each bind.
        helper.setText(R.id.tv_comment_time, item.getCommentTime() <= 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getCommentTime())));
        helper.setText(R.id.tv_comment_score, stars(item.getAvgScore()));
        // Comma-separated labels are shown with two spaces between them, so "fast,clean" becomes
        // "fast  clean".
        helper.setText(R.id.tv_comment_label, item.getCommentLabel() == null ? "" : item.getCommentLabel().replace(",", "  "));
        // The label view shows only when a label is present and is gone when it is null or empty.
        helper.setGone(R.id.tv_comment_label, !TextUtils.isEmpty(item.getCommentLabel()));
        helper.setText(R.id.tv_comment_content, item.getCommentContent() == null ? "" : item.getCommentContent());
        ImageView picture = helper.getView(R.id.iv_comment_pic);
        String url = firstPicture(item.getPhotoUrl());
        // The picture view shows only when a usable URL was found, so rows without photos collapse
        // it.
        helper.setGone(R.id.iv_comment_pic, url != null);
        if (url != null) {
            Glide.with(mContext).load(url).into(picture);
        }
    }

    /**
     * "★★★☆☆" for a rating of 3 out of 5.
     */
    static String stars(int score) {
        // The score is clamped to 0..5: -2 gives five hollow stars and 7 gives five full ones.
        int full = Math.max(0, Math.min(MAX_STARS, score));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < MAX_STARS; i++) {
            builder.append(i < full ? '\u2605' : '\u2606');
        }
        return builder.toString();
    }

    /**
     * Splits on semicolons or commas and returns the first non-blank part, trimmed: "
     * ;a.jpg,b.jpg" gives "a.jpg". An empty or all-blank input gives null.
     */
    static String firstPicture(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return null;
        }
        for (String url : urls.split("[;,]")) {
            if (!TextUtils.isEmpty(url.trim())) {
                return url.trim();
            }
        }
        return null;
    }
}
