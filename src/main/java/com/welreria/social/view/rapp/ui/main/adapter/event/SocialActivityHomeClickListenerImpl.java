/*
 * Routes clicks from the activity home list to pages and analytics events. Top-level child clicks
 * read a data object from the view's tag. The city label opens the address page with the tagged
 * city or a fixed fallback. The view-all label picks the topic, upcoming or history page by the
 * tagged section's view holder type and passes the fragment's current address data. Nested clicks
 * handle banners, which dispatch by business type, and activity items, which open the activity
 * detail by id, while deeper nested clicks are only logged.
 */
package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivitySlideData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityHomeFragment;

/**
 * <pre>
 *     desc   : 活动首页适配器点击事件
 * </pre>
 */
public class SocialActivityHomeClickListenerImpl implements SocialItemClickListener {

    private final SocialActivityHomeFragment socialActivityHomeFragment;

    public SocialActivityHomeClickListenerImpl(SocialActivityHomeFragment socialActivityHomeFragment) {
        this.socialActivityHomeFragment = socialActivityHomeFragment;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        LogUtils.e("onItemChildClick");
        if (view.getId() == R.id.tv_location_city) {
            // 城市定位
            SocialActivityAddressData addressData = (SocialActivityAddressData) view.getTag();
            if (null != addressData
                    && !TextUtils.isEmpty(addressData.getCityName())) {
                SocialMainRouterNavigator.navToActivityAddressPage(socialActivityHomeFragment, addressData.getCityName());

            } else {
                // Null data or an empty city name falls back to this literal city.
                SocialMainRouterNavigator.navToActivityAddressPage(socialActivityHomeFragment, "上海市");

            }
            SocialGioUtils.activityTabClickGio("城市定位","","");


        } else if (view.getId() == R.id.tv_all) {
            // 查看全部
            SocialActivityHomeData socialActivityHomeData = (SocialActivityHomeData) view.getTag();
            if (null != socialActivityHomeData) {
                if (socialActivityHomeData.getViewHolderType() == R.id.social_item_activity_topic) {
                    SocialMainRouterNavigator.navToActivityTopicPage(socialActivityHomeData.getTitle(), socialActivityHomeFragment.getActivityAddressData());
                    SocialGioUtils.activityAllClickGio("主题活动",socialActivityHomeData.getTitle());
                } else if (socialActivityHomeData.getViewHolderType() == R.id.social_item_activity_upcoming) {
                    // Upcoming opens the same topic page as the topic section, but passes null
                    // instead of a title.
                    SocialMainRouterNavigator.navToActivityTopicPage(null, socialActivityHomeFragment.getActivityAddressData());
                    SocialGioUtils.activityAllClickGio("即将开始",socialActivityHomeData.getTitle());
                } else if (socialActivityHomeData.getViewHolderType() == R.id.social_item_activity_history) {
                    SocialMainRouterNavigator.navToActivityHistoryPage(socialActivityHomeFragment.getActivityAddressData());
                    SocialGioUtils.activityAllClickGio("往期回顾",socialActivityHomeData.getTitle());
                }
            }

        }
    }

    @Override
    public void onItemChildChildClick(View view, int position, int childPosition) {
        LogUtils.e("onItemChildChildClick");
        if (view.getId() == R.id.iv_activity_banner) {
            // 点击banner
            SocialActivitySlideData socialActivitySlideData = (SocialActivitySlideData) view.getTag(R.id.social_item_banner_view);
            if (null != socialActivitySlideData) {
                gteBusinessTypeJump(socialActivitySlideData);
                SocialGioUtils.activityTabClickGio("轮播图",socialActivitySlideData.getBannerName(),"");

            }
        } else if (view.getId() == R.id.rl_activity_item || view.getId() == R.id.ll_activity_item) {
            // 点击主题item
            SocialActivityData socialActivityData = (SocialActivityData) view.getTag();
            if (null != socialActivityData) {
                SocialMainRouterNavigator.navToActivityDetail(socialActivityData.getId());
                SocialGioUtils.activityTabClickGio("内容","",socialActivityData.getActivityTitle());
            }
        }
    }

    /**
     * Dispatches on the banner's business type: 1003 opens activity detail, 1004 information
     * detail, 1007 friend detail with the type as a string, 999 an H5 page, and 1019 a topic
     * detail. Any other type does nothing.
     */
    private void gteBusinessTypeJump(SocialActivitySlideData socialActivitySlideData) {
        int businessType = socialActivitySlideData.getBusinessType();
        String businessId = socialActivitySlideData.getBusinessId();

        String title = "";
        String linkUrl = "";
        boolean isShowNavBar = false;
        // Only type 999 reads title, link URL and nav bar flag, so for other types they stay empty
        // and false.
        if (businessType == 999) {
            title = socialActivitySlideData.getTitle();
            linkUrl = socialActivitySlideData.getLinkUrl();
            isShowNavBar = socialActivitySlideData.isShowNavBar();
        }
        if (businessType == 1003) {
            // 活动
            SocialMainRouterNavigator.navToActivityDetail(businessId);

        } else if (businessType == 1004) {
            // 资讯
            SocialMainRouterNavigator.navToInformationDetail(businessId);
        } else if (businessType == 1007) {
            // 车友
            SocialMainRouterNavigator.navToFriendDetail(businessId, String.valueOf(businessType));

        } else if (businessType == 999) {
            // An empty link URL makes a 999 banner a no-op here, though the caller still sends its
            // tracking event.
            if (!TextUtils.isEmpty(linkUrl)) {
                SocialMainRouterNavigator.navToH5Detail(linkUrl, title, isShowNavBar, false);
            }
        } else if (businessType == 1019) {
            // 推荐话题
            if (!TextUtils.isEmpty(businessId)) {
                // For 1019 an empty business id skips navigation, while 1003, 1004 and 1007 pass
                // the id on without that check.
                SocialMainRouterNavigator.navToTopicDetial(businessId, String.valueOf(businessType));
            }
        }
    }

    @Override
    public void onItemChildChildChildClick(View view, int position, int childPosition, int childChildPosition) {
        LogUtils.e("onItemChildChildChildClick");

    }

}
