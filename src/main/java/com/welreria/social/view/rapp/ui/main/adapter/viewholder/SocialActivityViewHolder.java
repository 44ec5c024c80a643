/*
 * View holder for an activity card that fills the image, title, address and duration from
 * SocialActivityData. It then derives the state button's label, background and text color, plus an
 * optional sign-in badge, from the activity state and the two sign fields. The constructor builds
 * a shadowed background with a 2dp vertical offset, and getRadius and getCornerType report 4dp
 * with TOP corners for the image. A click on the whole card goes to the listener with the adapter
 * position.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.ShadowDrawable;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SocialActivityViewHolder extends SocialBaseViewHolder<SocialActivityData> implements View.OnClickListener {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvAddress;
    private final TextView tvDuration;
    private final ImageView ivActivating;
    private final TextView tvActivity;
    private SocialItemClickListener socialItemClickListener;
    private final float _4dp;
    /**
     * The label, background and color persist as fields between binds. Each recognised state sets
     * all three, but the default branch resets only the label and background, so the text color
     * stays as the previous bind left it.
     */
    private String activityStr;
    private int bgRes;
    private int textColor;

    public SocialActivityViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_widget, parent, false));
        itemView.setOnClickListener(this);
        View v = itemView.findViewById(R.id.v_activity);
        View fl_content = itemView.findViewById(R.id.fl_content);
        //关闭硬件加速,设置视图层类型
        fl_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        float _8dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getContext().getResources().getDisplayMetrics());
        _4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getContext().getResources().getDisplayMetrics());
        // 2dp in pixels, used only as the shadow's vertical offset.
        float _2dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, parent.getContext().getResources().getDisplayMetrics());

        //设置阴影
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        // The first four radius entries are zero and the last four are _4dp, so these radii are
        // not uniform as they are in the past-activity card.
        shadowDrawable.setRadii(new float[]{0, 0, 0, 0, _4dp, _4dp, _4dp, _4dp});
        shadowDrawable.setShadowRadius(_8dp);
        shadowDrawable.setShadowColor(0x0e000000);
        shadowDrawable.setDy(_2dp);
        v.setBackground(shadowDrawable);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvDuration = itemView.findViewById(R.id.tv_duration);
        tvActivity = itemView.findViewById(R.id.tv_activity);
        ivActivating = itemView.findViewById(R.id.iv_activating);

    }

    @Override
    public void onBindViewHolder(SocialActivityData data, int position) {
        loadImage(ivIcon, data.getImagePath());
        tvTitle.setText(data.getActivityTitle());
        tvAddress.setText(data.getAddress());
        tvDuration.setText(data.getDuration());
        // The state is an int code, while the two sign fields are strings compared by exact text.
        setActivityButtonStyle(data.getState(), data.getSignState(), data.getSignIn());
    }

    /**
     * 根据活动状态和签到状态,设置活动按钮的icon和text样式
     *
     * @param state     活动状态
     * @param signState 为"1"时显示签到图标
     * @param signIn    已签到: signed
     */
    private void setActivityButtonStyle(int state, String signState, String signIn) {
        // The badge starts hidden with no image, so state 4 and any unknown code leave it hidden.
        int visibility = View.GONE;
        int imageRes = 0;
        switch (state) {

            case 5:
                activityStr = "火速预约";
                textColor = Color.parseColor("#FFFFFF");
                bgRes = R.drawable.social_shape_social_activity_future_btn_bg;
                // Sign-in takes precedence. A signIn of "signed" shows the seal even when
                // signState is "1"; signState "1" alone shows the sign icon; any other combination
                // keeps the badge hidden.
                if (TextUtils.equals(signIn, "signed")) {
                    imageRes = R.drawable.social_icon_activity_signin_seal;
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(signState, "1")) {
                    imageRes = R.drawable.social_icon_activity_sign;
                    visibility = View.VISIBLE;
                }
                break;
            // State 1 differs from state 5 only in its label and background drawable; its badge
            // logic is identical.
            case 1:
                activityStr = "报名结束";
                bgRes = R.drawable.social_shape_social_activity_btn_bg;
                textColor = Color.parseColor("#FFFFFF");
                if (TextUtils.equals(signIn, "signed")) {
                    imageRes = R.drawable.social_icon_activity_signin_seal;
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(signState, "1")) {
                    imageRes = R.drawable.social_icon_activity_sign;
                    visibility = View.VISIBLE;
                }
                break;
            // State 4 never shows the badge, whatever the sign fields hold.
            case 4:
                activityStr = "即将开启";
                bgRes = R.drawable.social_shape_social_activity_btn_bg;
                textColor = Color.parseColor("#FFFFFF");
                break;
            // Only state 2 uses a non-white text color, with its own background. For example,
            // state 2 with signIn "signed" gives the label 进行中, color #08A8D0 and a visible seal.
            case 2:
                activityStr = "进行中";
                textColor = Color.parseColor("#08A8D0");
                bgRes = R.drawable.social_shape_social_activating_btn_bg;
                if (TextUtils.equals(signIn, "signed")) {
                    imageRes = R.drawable.social_icon_activity_signin_seal;
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(signState, "1")) {
                    imageRes = R.drawable.social_icon_activity_sign;
                    visibility = View.VISIBLE;
                }
                break;
            case 3:
                activityStr = "活动已结束";
                bgRes = R.drawable.social_shape_social_activity_btn_finish_bg;
                textColor = Color.parseColor("#FFFFFF");
                if (TextUtils.equals(signIn, "signed")) {
                    imageRes = R.drawable.social_icon_activity_signin_seal;
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(signState, "1")) {
                    imageRes = R.drawable.social_icon_activity_sign;
                    visibility = View.VISIBLE;
                }
                break;
            // An unknown code sets background resource 0, which removes the background, and clears
            // the label text.
            default:
                bgRes = 0;
                activityStr = "";
                break;
        }
        optionVisibility(ivActivating, visibility, imageRes);
        tvActivity.setBackgroundResource(bgRes);
        tvActivity.setText(activityStr);
        tvActivity.setTextColor(textColor);
    }

    /**
     * Sets the visibility only when it differs from the current one, and swaps the image only for
     * a non-zero resource. With imageRes 0, the old image stays on the now-hidden view. A null
     * view is skipped entirely.
     */
    protected void optionVisibility(final ImageView imageView, final int visibility, final int imageRes) {
        if (null != imageView) {
            if (imageView.getVisibility() != visibility) {
                imageView.setVisibility(visibility);
            }
            if (imageRes != 0) {
                imageView.setImageResource(imageRes);
            }
        }
    }

    @Override
    protected int getRadius() {
        // Uses the same truncated _4dp as the shadow, so 10.5px becomes 10.
        return (int) _4dp;
    }

    @Override
    protected RoundedCornersTransformation.CornerType getCornerType() {
        // TOP is the glide-transformations corner type that rounds only the upper corners of the
        // loaded image.
        return RoundedCornersTransformation.CornerType.TOP;
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        this.socialItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            // A click is ignored when no listener is set. Otherwise it is forwarded with the
            // current adapter position, which is RecyclerView.NO_POSITION if the item was removed
            // and layout is still pending.
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
