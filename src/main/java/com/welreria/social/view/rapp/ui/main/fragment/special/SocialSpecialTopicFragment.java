/*
 * Builds a special-topic tab on top of the recommend list fragment by adding a share bar under the
 * network-error bar and driving it from the list's scroll position. The bar stays hidden until the
 * list has scrolled down a third of the screen height, and it also stays hidden while the
 * network-error view shows or after the user has closed it. Reloading the list resets the scroll
 * total and the closed flag. Tapping either share icon builds a link, a title, text and a picture
 * from the first list item, hands them to the share manager, and records a tab share event.
 */
package com.welreria.social.view.rapp.ui.main.fragment.special;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialAdData;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialHSlideInformationSubData;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.model.vo.SocialLiveRoomViewData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.model.vo.SocialSlideData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment;

/**
 * 专题页
 */
public class SocialSpecialTopicFragment extends SocialRecommendFragment implements View.OnClickListener {

    /**
     * Share bar inflated from a layout and placed in the root view; the scroll listener toggles
     * its visibility.
     */
    private ViewGroup mShareViewLl;
    private ImageView mShareCloseIv;
    /**
     * Scroll distance in pixels at which the bar may appear: screen height / 3, e.g. 1920 / 3 =
     * 640.
     */
    private int mShareShowMaxHeight;
    /**
     * Set by the close icon so the bar stays hidden past the threshold; cleared on scrolling back
     * above it or on reload.
     */
    private boolean mShareClose = false;
    /**
     * Running sum of the dy values from the scroll listener, used as the list's vertical offset.
     */
    private int mRvScrollY = 0;

    /**
     * Puts the pid, tab id and tab name into the arguments Bundle, which Android keeps when it
     * re-creates the fragment.
     */
    public static SocialSpecialTopicFragment newInstance(long pid, long tabId, String tabName) {
        SocialSpecialTopicFragment tabContentFragment = new SocialSpecialTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(SocialCommonConstants.KEY_TAB_PID, pid);
        bundle.putLong(SocialCommonConstants.KEY_TAB_ID, tabId);
        bundle.putString(SocialCommonConstants.KEY_TAB_NAME, tabName);
        tabContentFragment.setArguments(bundle);
        return tabContentFragment;
    }

    @Override
    protected void platformInitViews(View mRootView) {
        super.platformInitViews(mRootView);
        // Inflating against the root with attachToRoot false gives the bar layout params from the
        // root without attaching it; the ConstraintLayout params below copy them, so a null root
        // would break that step.
        mShareViewLl = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.social_share_title_bar, (ViewGroup) mRootView, false);
        mShareCloseIv = new ImageView(getContext());
        mShareCloseIv.setImageResource(R.drawable.dropmenu_dot_dialog_close);
        // Hides the bar and sets the closed flag so the scroll listener does not show it again on
        // the next scroll.
        mShareCloseIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mShareViewLl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mShareViewLl, View.GONE);
            mShareClose = true;
        });
        // Index 0 makes the close icon the bar's first child.
        mShareViewLl.addView(mShareCloseIv, 0);
        mShareViewLl.setBackgroundColor(Color.WHITE);
        mShareViewLl.findViewById(R.id.iv_wechatmoment).setOnClickListener(this);
        mShareViewLl.findViewById(R.id.iv_wechat).setOnClickListener(this);
        // The bar spans the parent's width and sits under the network-error bar; the casts assume
        // the root is a ConstraintLayout-compatible ViewGroup.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(mShareViewLl.getLayoutParams());
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = R.id.fl_net_error_bar;

        ((ViewGroup) mRootView).addView(mShareViewLl, params);
        mShareShowMaxHeight = ScreenUtils.getScreenHeight() / 3;

        mListProxy.getRefreshLayout().getListRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the offset; with a 640 threshold, scrolling 700 shows the bar, and
                // scrolling back to 600 hides it and clears the closed flag.
                mRvScrollY += dy;
                if (mRvScrollY < mShareShowMaxHeight) {
                    setVisibility(mShareViewLl, View.GONE);
                    mShareClose = false;
                } else {
                    // A visible network-error view or a closed bar wins over the threshold.
                    if ((mNetworkErrorV != null && mNetworkErrorV.getVisibility() != View.GONE) || mShareClose) {
                        setVisibility(mShareViewLl, View.GONE);
                    } else {
                        setVisibility(mShareViewLl, View.VISIBLE);
                    }
                }
            }

            // Changes the view and notifies the instrumentation only on a real change, not on
            // every scroll event.
            private void setVisibility(View view, int visibility) {
                if (view.getVisibility() != visibility) {
                    view.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(view, visibility);
                }
            }
        });
    }

    @Override
    protected void getRecommendList() {
        // Asks the presenter for this topic's list with a fixed brand code and tab code and the
        // fragment's pid.
        SocialRecommendListRequest socialRecommendListRequest = new SocialRecommendListRequest();
        socialRecommendListRequest.setBrandCode("4");
        socialRecommendListRequest.setPid(mPid);
        socialRecommendListRequest.setTabCode("special_topic");
        presenter.getSocialRecommendListData(socialRecommendListRequest);
        //scrollY置零
        mRvScrollY = 0;
        mShareClose = false;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Expects a non-empty adapter list; the first item supplies the share link and picture.
        ISocialSocialData socialSocialRecommendData = (ISocialSocialData) mAdapter.getListData().get(0);
        // E.g. a shared link L with pid 12 gives "L?shareType=all&pid=12".
        String shareRUrl = socialSocialRecommendData.getSharedLink() + "?shareType=all&pid=" + mPid;
        String shareRContentTitle = "探索" + "|" + mTabName;
        String shareRContent = "分享了一个" + mTabName + "专题页";
        // The format string receives the title, the share URL, the app name and the app download
        // URL, in that order.
        String shareWiboRContent = String.format(getString(R.string.social_wibo_share_news_content), shareRContentTitle, shareRUrl, AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);

        String sharePicUrl = "";
        // Takes the picture from the first sub-item of the matching item type; any type not listed
        // leaves it as an empty string.
        int type = socialSocialRecommendData.getViewHolderType();
        if (type == R.id.social_item_h_slide_group) {
            sharePicUrl = ((SocialHSlideSubData) ((SocialRecommendData) socialSocialRecommendData).getSocialHSlideGroupDataList().get(0)).getImagePath1();
        } else if (type == R.id.social_item_h_slide_group_information) {
            sharePicUrl = ((SocialHSlideInformationSubData) ((SocialRecommendData) socialSocialRecommendData).getSocialInformationSlideDataList().get(0)).getImgUrl();
        } else if (type == R.id.social_item_v_group_information) {
            SocialAreaInformationSubData informationSubData = (SocialAreaInformationSubData) ((SocialRecommendData) socialSocialRecommendData).getSocialInformationSlideDataList().get(0);
            sharePicUrl = informationSubData.getItems()[0].getImgUrl();
        } else if (type == R.id.social_item_time_line) {
            SocialTimeLineData socialTimeLineData = (SocialTimeLineData) socialSocialRecommendData;
            String imgUrl = ((SocialTimeLineData.SocialTimeLineItemData) socialTimeLineData.getSubList().get(0)).getContentImageUrl();
            // Time-line items without a content image fall back to the video cover.
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = ((SocialTimeLineData.SocialTimeLineItemData) socialTimeLineData.getSubList().get(0)).getVideoCoverUrl();
            }
            sharePicUrl = imgUrl;
        } else if (type == R.id.social_item_ad) {
            sharePicUrl = ((SocialAdData.CoverImageList) ((SocialAdData) socialSocialRecommendData).getCoverImageList().get(0)).getSmallImage();
        } else if (type == R.id.social_item_v_group) {
            sharePicUrl = ((SocialFriendsData) ((SocialRecommendData) socialSocialRecommendData).getSocialVGroupDataList().get(0)).getPhotoUrl();
        } else if (type == R.id.social_item_slide) {
            sharePicUrl = ((SocialSlideData) ((SocialRecommendData) socialSocialRecommendData).getSocialSlideDataList().get(0)).getImgPath();
        } else if (type == R.id.social_item_live_room) {
            sharePicUrl = ((SocialLiveRoomViewData) ((SocialRecommendData) socialSocialRecommendData).getSocialLiveRoomDataList().get(0)).getLiveRoomPicUrl();
        } else if (type == R.id.social_item_group_ugc_video) {
            sharePicUrl = ((SocialSquaredGroupData) socialSocialRecommendData).getVideoImageUrl();
        } else if (type == R.id.social_item_group_pgc_video) {
            sharePicUrl = ((SocialSquaredGroupData) socialSocialRecommendData).getVideoImageUrl();
        }

        String channel;
        int id = v.getId();
        if (id == R.id.iv_wechatmoment) {
            channel = "MODEL_WECHAT_MOMENT";
        } else if (id == R.id.iv_wechat) {
            channel = "MODEL_WECHAT";
        } else {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        mShareManager.share(SocialShareContentUtils.createShareData(channel, shareRUrl, shareRContentTitle, shareRContent, sharePicUrl, shareWiboRContent));
        // After sharing, logs the tab share with a label for the channel that was used.
        if (id == R.id.iv_wechatmoment) {
            SocialGioUtils.tabShareClick(mTabName, "朋友圈");
        } else if (id == R.id.iv_wechat) {
            SocialGioUtils.tabShareClick(mTabName, "微信");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
