/*
 * Shows a row of circular avatar images that overlap horizontally, styled by XML attributes read
 * once at construction. initDatas inflates one ImageView per URL and loads it through
 * GlideManager, replacing the last allowed slot with a "more" icon. onMeasure then forces each
 * child to a 2*mRadius square and sums the row width, and onLayout places children using the same
 * spacing rule. setMaxCount trims existing children without reloading them.
 */
package com.welreria.social.view.widget.avatarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;

import java.util.List;

/**
 * 描述：头像重叠展示的ViewGroup——包括各种样式和自定义属性
 */

public class SocialAvatarView extends ViewGroup {

    private boolean mIsShowFrame, mIsShowAnimation;
    private int mMaxCount;
    /**
     * Fraction of a child's width that each child after the first advances; values below 1 make
     * avatars overlap.
     */
    private float mSpace;
    private int mRadius;
    private int mFrameColor;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Subtracted from every child's left and right edges in onLayout, shifting the whole row left.
     */
    private int mCurrentOffset;
    private SocialAvatarListener listener;
    private ValueAnimator animator;

    public SocialAvatarView(Context context) {
        this(context, null);
    }

    public SocialAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SocialAvatarView);
        if (typedArray != null) {
            int radiusDp = typedArray.getInteger(R.styleable.SocialAvatarView_socialRadius, 13);
            mSpace = typedArray.getFloat(R.styleable.SocialAvatarView_socialSpace, 0.5F);
            mMaxCount = typedArray.getInteger(R.styleable.SocialAvatarView_socialMaxCount, 6);
            mIsShowAnimation = typedArray.getBoolean(R.styleable.SocialAvatarView_socialIsShowAnimation, true);
            mIsShowFrame = typedArray.getBoolean(R.styleable.SocialAvatarView_socialIsShowFrame, true);
            mFrameColor = typedArray.getColor(R.styleable.SocialAvatarView_socialFrameColor, Color.RED);
            // The radius attribute is read as an integer in dp and stored in pixels, so a child's
            // side is 2*mRadius px.
            mRadius = UIUtils.dp2px(context, radiusDp);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeightLayoutSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeightLayoutMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidthLayoutMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidthLayoutSize = MeasureSpec.getSize(widthMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each child's size from the item layout is overwritten with a fixed square before it
            // is measured.
            params.width = this.mRadius * 2;
            params.height = params.width;
            view.setLayoutParams(params);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            // Only the first mMaxCount children add to the width, while every child counts toward
            // the height. For example, four 78px children with mSpace 0.5 give 78 + 3*39 = 195.
            if (i < this.mMaxCount) {
                if (i == 0) {
                    maxWidth += w;
                } else {
                    // The compound assignment truncates the float product to int at each step.
                    maxWidth += w * mSpace;
                }
            }
            maxHeight = Math.max(maxHeight, h);
        }

        // Any mode other than EXACTLY, including AT_MOST, uses the content size without clamping
        // it to the parent's limit.
        if (maxWidthLayoutMode != MeasureSpec.EXACTLY)
            maxWidthLayoutSize = maxWidth;

        if (maxHeightLayoutMode != MeasureSpec.EXACTLY)
            maxHeightLayoutSize = maxHeight;

        setMeasuredDimension(maxWidthLayoutSize, maxHeightLayoutSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int left, top, right;
        left = -this.mCurrentOffset;
        top = 0;
        right = -this.mCurrentOffset;
        int childsNum = getChildCount();
        for (int i = 0; i < childsNum; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (i == 0) {
                right += width;
            } else {
                // Child i spans from i*width*mSpace to width + i*width*mSpace, so each child is
                // drawn over the one before it.
                right += width * mSpace;
            }
            child.layout(left, top, right, top + height);
            left += width * mSpace;
        }
    }


    public void initDatas(List<String> imgUrls) {
        if (imgUrls == null) {
            return;
        }

        // Existing children are discarded, so each call rebuilds the row from the new list.
        removeAllViews();
        int count = imgUrls.size();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) mInflater.inflate(R.layout.social_item_iv_avatar, this, false);
            // With mMaxCount 6, items 0 to 4 get avatars and item 5 gets the "more" icon. A list
            // of six or more URLs therefore ends with that icon, while a shorter list shows only
            // avatars.
            if (i < mMaxCount - 1) {
                GlideManager.get(mContext)
                        .error(R.drawable.social_activity_detail_user_head_img_default)
                        .load(imgUrls.get(i)).isCircle().preLoadQuality().into(imageView);
                addView(imageView);
            } else {
                // the last visible slot shows a "more" icon instead of an avatar
                GlideManager.get(mContext).load(R.drawable.social_ic_avatar_more).into(imageView);
                addView(imageView);
                break;
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
        int childCount = getChildCount();
        if (childCount > mMaxCount) {
            // Removing at index 0 drops the earliest children. The last child, possibly the "more"
            // icon, is kept.
            for (int i = 0; i < childCount - mMaxCount; i++) {
                removeViewAt(0);
            }
        }
    }
}
