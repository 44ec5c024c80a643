package com.welreria.social.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;

/**
 * Author row of a personal-space entry: round avatar (with the official sign), name and time.
 */
public class SocialPersonalUserView extends ConstraintLayout {

    private final ImageView ivAvatar;
    private final ImageView ivAvatarSign;
    private final TextView tvNickname;
    private final TextView tvTime;

    public SocialPersonalUserView(Context context) {
        this(context, null);
    }

    public SocialPersonalUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.social_view_layout_personal_user, this);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivAvatarSign = findViewById(R.id.iv_avatar_sign);
        tvNickname = findViewById(R.id.tv_nickname);
        tvTime = findViewById(R.id.tv_time);
    }

    /**
     * Loads the avatar; a missing url shows the default head. position is the adapter position of
     * the row, kept with the image request.
     */
    public void setCircleHeadImage(String url, int position) {
        ivAvatar.setTag(R.id.iv_avatar, position);
        GlideManager.get(ivAvatar.getContext())
                .load(TextUtils.isEmpty(url) ? R.drawable.social_activity_detail_user_head_img_default : url)
                .isCircle()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.social_activity_detail_user_head_img_default)
                .preLoadQuality()
                .into(ivAvatar);
    }

    /**
     * Official accounts (user type 3 or 6) show the sign on the avatar.
     */
    public void setAuthority(int authority) {
        ivAvatarSign.setVisibility(authority == 3 || authority == 6 ? View.VISIBLE : View.GONE);
    }

    public void setUserName(CharSequence name) {
        tvNickname.setText(name);
    }

    public void setTime(CharSequence time) {
        tvTime.setText(time);
    }
}
