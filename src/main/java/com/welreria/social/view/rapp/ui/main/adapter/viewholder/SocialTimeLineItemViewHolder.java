/*
 * Binds one timeline entry: publisher avatar, name and identity, date, title, a one-line
 * description with an expand button, and an optional image or video cover. Expanded state lives in
 * a static set shared by every instance and keyed by the entry's hashCode, so it survives view
 * recycling and rebinding. onBindViewHolder stores the entry in mData before calling
 * refreshDescriptionMoreStatus, which reads it. onClick adds to the set and reruns the same
 * refresh. Clicks other than the expand button go to the listener set by the adapter.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.collection.ArraySet;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

import java.util.Set;

public class SocialTimeLineItemViewHolder extends SocialBaseViewHolder<SocialTimeLineData.SocialTimeLineItemData> implements View.OnClickListener {

    /**
     * Static, so an expanded description stays expanded across all holders while the process
     * lives; this class adds entries but never removes them.
     */
    private static final Set<Integer> S_DESCRIBE_OPEN_IDS = new ArraySet<>();

    private final View mTopLineV;
    private final View mBottomLine;
    private final ImageView mHeaderIv;
    private final TextView mNameTv;
    private final TextView mJobTitleTv;
    private final TextView mTimeTv;
    private final TextView mTitleTv;
    private final TextView mDescriptionTv;
    private final ImageView mImgIv;

    private final Button mDescribeOpenBtn;
    private final View mVideoPlayV;
    private final Space mBottomPaddingS;

    private int mNormalSpaceHeight;
    private int mBottomSpaceHeight;
    private int mImgRadius;

    private SocialTimeLineData.SocialTimeLineItemData mData;
    private final Rect mTextRect = new Rect();
    private SocialItemClickListener mItemClickListener;

    public SocialTimeLineItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.social_item_social_time_line_item_widget, parent, false));
        mTopLineV = itemView.findViewById(R.id.v_top_line);
        mBottomLine = itemView.findViewById(R.id.v_bottom_line);
        mHeaderIv = itemView.findViewById(R.id.iv_header);
        mNameTv = itemView.findViewById(R.id.tv_name);
        mJobTitleTv = itemView.findViewById(R.id.tv_job_title);
        mTimeTv = itemView.findViewById(R.id.tv_time);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mDescriptionTv = itemView.findViewById(R.id.tv_description);
        mDescribeOpenBtn = itemView.findViewById(R.id.btn_describe_open);
        mImgIv = itemView.findViewById(R.id.iv_img);
        mVideoPlayV = itemView.findViewById(R.id.v_video_play);
        mBottomPaddingS = itemView.findViewById(R.id.s_bottom_padding);

        mDescribeOpenBtn.setOnClickListener(this);
        itemView.setOnClickListener(this);

        // Bottom spacer heights in pixels: 24dp between entries and 32dp after the last entry.
        mNormalSpaceHeight = ConvertUtils.dp2px(24);
        mBottomSpaceHeight = ConvertUtils.dp2px(32);

        mImgRadius = ConvertUtils.dp2px(2);
    }

    @Override
    public void onBindViewHolder(SocialTimeLineData.SocialTimeLineItemData data, int position) {
        mData = data;

        // The first entry hides its top connector line; INVISIBLE rather than GONE keeps its space
        // in the layout.
        int topLineVisibility = position == 0 ? View.INVISIBLE : View.VISIBLE;
        mTopLineV.setVisibility(topLineVisibility);
        VdsAgent.onSetViewVisibility(mTopLineV, topLineVisibility);

        // The last entry gets the taller spacer and a different bottom-line drawable. Both
        // branches set both values because the holder may be reused for a different position.
        if (mData.isLastPosition()) {
            setViewHeight(mBottomPaddingS, mBottomSpaceHeight);
            mBottomLine.setBackgroundResource(R.drawable.social_icon_item_time_line_item_bottom_line_bottom);
        } else {
            setViewHeight(mBottomPaddingS, mNormalSpaceHeight);
            mBottomLine.setBackgroundResource(R.drawable.social_icon_item_time_line_item_bottom_line);
        }

        loadCircleImage(mHeaderIv, data.getPublisher().getPublisherPhoto());
        setText(mNameTv, data.getPublisher().getPublisherName());
        setText(mJobTitleTv, data.getPublisher().getPublisherIdentity());

        setText(mTimeTv, data.getEventDate());
        setText(mTitleTv, data.getEventTitle());
        String description = data.getEventDescription();
        setText(mDescriptionTv, description);
        refreshDescriptionMoreStatus(description);

        // A video entry always shows the cover image and the play overlay. Other types show the
        // content image only when its URL is non-empty, and hide both views otherwise.
        if (data.getContentType().intValue() == 1) {//视频
            mImgIv.setVisibility(View.VISIBLE);
            loadImage(mImgIv,data.getVideoCoverUrl());
            mVideoPlayV.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mVideoPlayV, View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(data.getContentImageUrl())) {
                mImgIv.setVisibility(View.VISIBLE);
                loadImage(mImgIv, data.getContentImageUrl());
                mVideoPlayV.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mVideoPlayV, View.GONE);
            } else {
                mImgIv.setVisibility(View.GONE);
                mVideoPlayV.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mVideoPlayV, View.GONE);
            }
        }
    }

    /**
     * Changes only the height, then reapplies the layout params so the view requests a new layout.
     */
    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Decides whether the description is shown in full or cut to one line with an expand button. A
     * null description hides the button. An entry already in the expanded set gets unlimited lines
     * and no button. Otherwise the view is limited to one line, and the check is posted so it runs
     * once the text view has a measured width. The full text is measured with the view's paint:
     * text 520px wide in a 300px-wide view shows the button, while 200px hides it.
     */
    protected void refreshDescriptionMoreStatus(String description) {
        if (description == null) {
            mDescribeOpenBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDescribeOpenBtn, View.GONE);
        } else {
            if (S_DESCRIBE_OPEN_IDS.contains(mData.hashCode())) {
                mDescribeOpenBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mDescribeOpenBtn, View.GONE);
                mDescriptionTv.setMaxLines(Integer.MAX_VALUE);
            } else {
                mDescriptionTv.setMaxLines(1);
                mDescribeOpenBtn.post(() -> {
                    TextPaint paint = mDescriptionTv.getPaint();
                    paint.getTextBounds(description, 0, description.length(), mTextRect);
                    int rectWidth = mTextRect.width();
                    int openBtnVisibility = rectWidth >= mDescriptionTv.getMeasuredWidth() ? View.VISIBLE : View.GONE;
                    mDescribeOpenBtn.setVisibility(openBtnVisibility);
                    VdsAgent.onSetViewVisibility(mDescribeOpenBtn, openBtnVisibility);
                });
            }
        }
    }

    /**
     * Overrides the base class's radius value with the 2dp computed in the constructor.
     */
    @Override
    protected int getRadius() {
        return mImgRadius;
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (R.id.btn_describe_open == view.getId()) {
            // Marks this entry expanded, so the refresh then takes the expanded branch: unlimited
            // lines and the button hidden.
            S_DESCRIBE_OPEN_IDS.add(mData.hashCode());
            refreshDescriptionMoreStatus( mData.getEventDescription() );
            // The analytics category is chosen in order: a non-null widget show object wins, then
            // content type 0, and anything else is reported as video.
            if(mData.getWidgetShowRdto()!=null){
                //链接类型
                SocialGioUtils.timerShaftClick("展开","",mData.getEventTitle(),"链接类型");
            }else if(mData.getContentType()==0){
                //图片
                SocialGioUtils.timerShaftClick("展开","",mData.getEventTitle(),"图片");
            }else{
                //视频
                SocialGioUtils.timerShaftClick("展开","",mData.getEventTitle(),"视频");
            }
        } else {
            // Every other click, on the row itself, goes to the adapter's listener with this
            // holder's adapter position.
            if (mItemClickListener != null) {
                mItemClickListener.onItemChildClick(view, getAdapterPosition());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
