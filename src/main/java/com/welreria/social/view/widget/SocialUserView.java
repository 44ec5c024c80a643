/*
 * Builds one user header row: an avatar with a sign badge, a nickname, an identity line, and
 * trailing controls for follow, like, more and time. The socialShowType attribute, read once in
 * initView, sets avatar size, text sizes and which trailing controls show. Later setters fill in
 * data and may change visibility again, so for follow and more the last call decides. Clicks on
 * avatar, nickname, follow, like and more all go through onClick to the optional listener. Avatar
 * and identity images load through Glide. setLike plays a Lottie animation when the like state
 * changes and writes the count when it ends.
 */
package com.welreria.social.view.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.util.SocialFontUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialNumberUtils;

public class SocialUserView extends ConstraintLayout implements View.OnClickListener {

    private ImageView ivAvatar;
    private ImageView ivAvatarSign;
    private TextView tvNickname;
    private LinearLayout llIdentity;
    private ImageView ivIdentity;
    private TextView tvIdentity;
    /**
     * Keeps the last identity icon request so the next setIdentity can clear it first; otherwise a
     * slower earlier load could later write its bitmap into ivIdentity.
     */
    private CustomTarget<Bitmap> identityTarget;
    private TextView tvFollow;

    private LottieAnimationView ivSubLikeView;
    private TextView tvSubLikeNum;
    private TextView tvAuthor;
    private TextView tvMore;
    private TextView tvTime;
    private LinearLayout llLike;

    /**
     * When this is null, onClick returns at once and every click is ignored.
     */
    private OnSocialUserClickListener listener;

    // 0-默认布局
    // 1-小头像，显示点赞
    // 2-显示关注
    // 3-显示时间
    // 4-隐藏关注、时间、更多和点赞
    private int showType = 0;

    /**
     * This is the only constructor. With null attrs, obtainStyledAttributes returns defaults, so
     * showType stays 0.
     */
    public SocialUserView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){

        // Attaches the layout as children of this view so the findViewById calls below resolve.
        inflate(context, R.layout.social_view_layout_user, this);

        this.ivAvatar = findViewById(R.id.iv_avatar);
        this.ivAvatarSign = findViewById(R.id.iv_avatar_sign);
        this.tvNickname = findViewById(R.id.tv_nickname);
        this.llIdentity = findViewById(R.id.ll_identity);
        this.ivIdentity = findViewById(R.id.iv_identity);
        this.tvIdentity = findViewById(R.id.tv_identity);
        this.tvFollow = findViewById(R.id.tv_follow);
        this.llLike = findViewById(R.id.ll_like_v2);
        this.ivSubLikeView = findViewById(R.id.iv_sub_like_view_v2);
        this.tvSubLikeNum = findViewById(R.id.tv_sub_like_num_v2);
        this.tvAuthor = findViewById(R.id.tv_author);
        this.tvMore = findViewById(R.id.tv_more);
        this.tvTime = findViewById(R.id.tv_time);

        // All five views share this onClick, which tells them apart by id.
        this.ivAvatar.setOnClickListener(this);
        this.tvNickname.setOnClickListener(this);
        this.tvFollow.setOnClickListener(this);
        this.llLike.setOnClickListener(this);
        this.tvMore.setOnClickListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SocialUserView);
        showType = typedArray.getInteger(R.styleable.SocialUserView_socialShowType, 0);
        // The TypedArray must not be read after recycle, so showType is copied out first.
        typedArray.recycle();

        //字体
        SocialFontUtils.setViewTextBold(tvNickname, SocialFontUtils.BoldType.FAKE);

        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) ivAvatarSign.getLayoutParams();
        if(showType == 1){
            //头像尺寸
            ViewGroup.LayoutParams ivAvatarLayoutParams = ivAvatar.getLayoutParams();
            // Width and height are set together to keep the avatar square, e.g. 28dp at density 3
            // gives 84 by 84 px.
            ivAvatarLayoutParams.width = ivAvatarLayoutParams.height = SizeUtils.dp2px(28f);
            ivAvatar.setLayoutParams(ivAvatarLayoutParams);
            //ivAvatarSign所在位置调整
            layoutParams.setMarginStart(SizeUtils.dp2px(16f));

            tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvIdentity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            // Type 1 keeps only the like control among the trailing views.
            tvFollow.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            llLike.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        }else if(showType == 2){
            ViewGroup.LayoutParams ivAvatarLayoutParams = ivAvatar.getLayoutParams();
            ivAvatarLayoutParams.width = ivAvatarLayoutParams.height = SizeUtils.dp2px(36f);
            ivAvatar.setLayoutParams(ivAvatarLayoutParams);

            //ivAvatarSign所在位置调整
            layoutParams.setMarginStart(SizeUtils.dp2px(24f));

            tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            tvTime.setVisibility(View.GONE);
            // Type 2 shows follow, but setFollow or setSelf can hide it again later.
            tvFollow.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
        }else if(showType == 3){
            ViewGroup.LayoutParams ivAvatarLayoutParams = ivAvatar.getLayoutParams();
            ivAvatarLayoutParams.width = ivAvatarLayoutParams.height = SizeUtils.dp2px(36f);
            ivAvatar.setLayoutParams(ivAvatarLayoutParams);

            //ivAvatarSign所在位置调整
            layoutParams.setMarginStart(SizeUtils.dp2px(24f));

            tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvIdentity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            // Type 3 is the only type that shows the time.
            tvTime.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
        }else if(showType == 4){
            ViewGroup.LayoutParams ivAvatarLayoutParams = ivAvatar.getLayoutParams();
            ivAvatarLayoutParams.width = ivAvatarLayoutParams.height = SizeUtils.dp2px(36f);
            ivAvatar.setLayoutParams(ivAvatarLayoutParams);

            //ivAvatarSign所在位置调整
            layoutParams.setMarginStart(SizeUtils.dp2px(24f));

            tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // Type 4 hides all four trailing controls.
            tvTime.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
        }

        // Applies the badge margin changed in place above. For types outside 1 to 4 the params are
        // applied unchanged.
        ivAvatarSign.setLayoutParams(layoutParams);
    }

    /**
     * With an empty url it loads the default head image and stops. Otherwise it loads the url,
     * with the default image on error. The login status is stored on the avatar tag in both paths,
     * keyed by the avatar's id.
     */
    public void setCircleHeadImage(String url, int loginStatus){

        int tagId = ivAvatar.getId();
        if(TextUtils.isEmpty(url)){
            GlideManager.get(ivAvatar.getContext())
                    .load(R.drawable.social_activity_detail_user_head_img_default)
                    .isCircle()
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.social_activity_detail_user_head_img_default)
                    .preLoadQuality()
                    .into(ivAvatar);

            // The status is saved on this path too, so a later call with a url compares against
            // it.
            ivAvatar.setTag(tagId, loginStatus);
            return;
        }

        if(ivAvatar.getTag(tagId) != null){
            // Unboxes the Integer stored by an earlier call; the tag is only ever set to an int
            // here.
            int lastLoginStatus = (int) ivAvatar.getTag(tagId);

            if(lastLoginStatus != loginStatus) {
                // Clears the current request and image only when the login status differs from the
                // last call; with the same status the new load goes ahead without clearing.
                Glide.with(ivAvatar).clear(ivAvatar);
            }
        }

        GlideManager.get(ivAvatar.getContext())
                .load(url)
                .isCircle()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.social_activity_detail_user_head_img_default)
                .preLoadQuality()
                .into(ivAvatar);

        ivAvatar.setTag(tagId, loginStatus);
    }

    /**
     * The badge shows only for 3 or 6; any other value, including 0, hides it.
     */
    public void setAuthority(int authority){
        if(authority == 3 ||
                authority == 6){
            ivAvatarSign.setVisibility(View.VISIBLE);
        }else{
            ivAvatarSign.setVisibility(View.GONE);
        }
    }

    public void setUserName(CharSequence name){
        tvNickname.setText(name);
    }

    /**
     * The identity row shows when authType is 1 to 3 or authDesc is not empty. For example, type 2
     * with empty text shows only the icon; type 0 with text "X" shows "X" alone; type 1 with "X"
     * shows the icon and "  •  X".
     */
    public void setIdentity(int authType, String authIcon, String authDesc){
        if((authType > 0 && authType <= 3) || !TextUtils.isEmpty(authDesc)){
            if(authType > 0 && authType <= 3){
                // The range check above means authType is 1, 2 or 3 here, so a drawable is always
                // chosen.
                int holderData = 0;

                if(authType == 1){
                    holderData = R.drawable.social_icon_car_owner;
                }else if(authType == 2){
                    holderData = R.drawable.social_icon_car_big;
                }else if(authType == 3){
                    holderData = R.drawable.social_icon_car_small;
                }

                if(identityTarget != null){
                    Glide.with(ivIdentity.getContext()).clear(identityTarget);
                }
                // Loads into a CustomTarget instead of the ImageView so onResourceReady can resize
                // ivIdentity to the bitmap. The icon for the authType is used both while loading
                // and on error.
                identityTarget = Glide.with(ivIdentity.getContext())
                        .asBitmap()
                        .load(authIcon)
                        .placeholder(holderData)
                        .error(holderData)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                ivIdentity.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ivIdentity.setImageDrawable(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide may reuse the bitmap after a clear, so the view has to
                                // drop it here and show the placeholder.
                                ivIdentity.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // Sizes the view in raw bitmap pixels, e.g. a 60 by 30 bitmap
                                // makes ivIdentity 60 by 30 px at any screen density.
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                ViewGroup.LayoutParams layoutParams = ivIdentity.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = height;
                                ivIdentity.setLayoutParams(layoutParams);
                                ivIdentity.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivIdentity.setImageBitmap(resource);
                            }
                        });
                ivIdentity.setVisibility(View.VISIBLE);
            }else{
                ivIdentity.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(authDesc)){
                tvIdentity.setVisibility(View.GONE);
            }else{
                String tvIdentityStr;

                // The separator depends on the icon visibility set just above, so this check must
                // stay after the icon branch.
                if(ivIdentity.getVisibility() == View.VISIBLE){

                    tvIdentityStr = "  •  " + authDesc;
                }else{
                    tvIdentityStr = authDesc;
                }

                tvIdentity.setText(tvIdentityStr);
                tvIdentity.setVisibility(View.VISIBLE);
            }
            llIdentity.setVisibility(View.VISIBLE);

        }else{
            llIdentity.setVisibility(View.GONE);
        }
    }

    public void setFollow(String userId, String followStatus){
        // Defaults authorStyle to 1007, one of the values that let the follow button show.
        setFollow(userId, 1007, followStatus);
    }

    public void setFollow(String userId, int authorStyle, String followStatus){
            // Only authorStyle 1003, 1004 or 1007 can show the button; any other style hides it.
            if (authorStyle == 1004 ||
                    authorStyle == 1007 ||
                    authorStyle == 1003) {
                // Hides the button when a logged-in user is viewing their own userId.
                if (SocialLoginUtils.checkLogin() && TextUtils.equals(SocialLoginUtils.getUserId(), userId)) {
            tvFollow.setVisibility(View.GONE);
        }else{
            // Only these two status strings get the grey, followed look. Anything else, including
            // null, shows the follow prompt in the other colour.
            if(TextUtils.equals(followStatus, "10071001")){
                tvFollow.setText(getContext().getResources().getText(R.string.social_friend_item_attended));
                tvFollow.setBackgroundResource(R.drawable.social_icon_item_sub_attended);
                tvFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.color_8592A6));
            }else if(TextUtils.equals(followStatus, "10071003")){
                tvFollow.setText(getContext().getResources().getText(R.string.social_friend_item_attend_mutual));
                tvFollow.setBackgroundResource(R.drawable.social_icon_item_sub_attended);
                tvFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.color_8592A6));
            }else{
                tvFollow.setText(getContext().getResources().getText(R.string.social_friend_item_go_attended));
                tvFollow.setBackgroundResource(R.drawable.social_icon_item_sub_go_attend);
                tvFollow.setTextColor(ContextCompat.getColor(getContext(),R.color.c_008FBA));
            }
            tvFollow.setVisibility(View.VISIBLE);
        }}else{
            tvFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch below are ignored as well.
        if(listener == null){
            return;
        }

        int id = v.getId();
        if(id == R.id.iv_avatar
                || id == R.id.tv_nickname){
            listener.onAvatarOrNickClick(this, v);
        }else if(id == R.id.tv_follow){
            listener.onFollowClick(this, v);
        }else if(id == R.id.ll_like_v2){
            listener.onLikeClick(this, v);
        }else if(id ==R.id.tv_more){
            listener.onMoreClick(this,v);
        }
    }

    /**
     * 1 shows more and hides follow; any other value does the reverse. This overrides showType and
     * any earlier setFollow, so the order of calls decides.
     */
    public void setSelf(int self){
        if(self == 1){
            tvFollow.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }else{
            tvFollow.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only when position is not -1 and differs from type. For example, type 1 with
     * position 0 plays unlike.json and writes the count when it ends. Type 1 with position -1 just
     * sets like.json without playing and writes the count at once.
     */
    public void setLike(int type, long num, int position){
        if(position != -1
                && position != type){
            ivSubLikeView.clearAnimation();
            // Removing old listeners first means an earlier run that gets cancelled never writes
            // its older count.
            ivSubLikeView.removeAllAnimatorListeners();
            if(type == 0){
                ivSubLikeView.setAnimation("lottie/r/translate/like.json");
            }else{
                ivSubLikeView.setAnimation("lottie/r/translate/unlike.json");
            }

            if (ivSubLikeView.isAnimating()) {
                ivSubLikeView.cancelAnimation();
            }
            ivSubLikeView.playAnimation();
            ivSubLikeView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The count appears only after the animation finishes.
                    tvSubLikeNum.setText(SocialNumberUtils.formatReplayNum(num));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }else{
            if(type == 0){
                ivSubLikeView.setAnimation("lottie/r/translate/unlike.json");
            }else{
                ivSubLikeView.setAnimation("lottie/r/translate/like.json");
            }

            tvSubLikeNum.setText(SocialNumberUtils.formatReplayNum(num));
        }
    }

    /**
     * Same logic as the other setLike, but on the v3 views inside parentLayout rather than this
     * view's own. If parentLayout lacks either id, the calls below throw NullPointerException.
     */
    public void setLike(LinearLayout parentLayout, int type, long num, int position){
        LottieAnimationView animationView = parentLayout.findViewById(R.id.iv_sub_like_view_v3);
        // This local variable hides the field of the same name.
        TextView tvSubLikeNum = parentLayout.findViewById(R.id.tv_sub_like_num_v3);

        if(position != -1
                && position != type){
            animationView.clearAnimation();
            animationView.removeAllAnimatorListeners();
            if(type == 0){
                animationView.setAnimation("lottie/r/translate/like.json");
            }else{
                animationView.setAnimation("lottie/r/translate/unlike.json");
            }

            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            animationView.playAnimation();
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvSubLikeNum.setText(SocialNumberUtils.formatReplayNum(num));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }else{
            if(type == 0){
                animationView.setAnimation("lottie/r/translate/unlike.json");
            }else{
                animationView.setAnimation("lottie/r/translate/like.json");
            }

            tvSubLikeNum.setText(SocialNumberUtils.formatReplayNum(num));
        }
    }

    public void setTime(String time){
        // Only sets the text; the time shows only where showType made it visible.
        tvTime.setText(time);
    }

    public void setOnSocialUserClickListener(OnSocialUserClickListener listener){
        this.listener = listener;
    }

    /**
     * Every callback has an empty default, so a listener can override only the clicks it needs.
     */
    public interface OnSocialUserClickListener{
        default void onAvatarOrNickClick(SocialUserView socialUserView, View v){}
        default void onFollowClick(SocialUserView socialUserView, View v){}
        default void onLikeClick(SocialUserView socialUserView, View v){}
        default void onMoreClick(SocialUserView socialUserView, View v){}
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public TextView getTvNickname() {
        return tvNickname;
    }

    /**
     * Later calls to setFollow or setSelf can overwrite changes made through this reference.
     */
    public TextView getTvFollow() {
        return tvFollow;
    }

    public TextView getTvMore() {
        return tvMore;
    }

    /**
     * Returns the LinearLayout that holds the like animation and count.
     */
    public View getTvLike(){
        return llLike;
    }

}
