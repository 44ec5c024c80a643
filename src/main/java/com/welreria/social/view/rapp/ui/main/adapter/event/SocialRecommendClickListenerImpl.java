/*
 * Turns child-view clicks in the recommend feed into navigation, sharing, like, comment and follow
 * actions. The three SocialItemClickListener callbacks all feed onItemViewJump, with -1 meaning
 * that a nested index is absent. onItemViewJump reads the row from the fragment's list and picks a
 * branch from the row's runtime type, its view-holder type and the id of the clicked view. Most
 * branches end in gteBusinessTypeJump, which pulls a business type, id and optional web fields
 * from the model and passes them to SocialMainRouterNavigator, and they usually also report the
 * click to SocialGioUtils.
 */
package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.LinkContent;
import com.welreria.social.model.vo.SocialAdData;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialHSlideInformationSubData;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.model.vo.SocialHSubData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.model.vo.SocialSlideData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.model.vo.WidgetShowRdto;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.constants.SocialUrlConstants;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 推荐事件点击接口实现
 * </pre>
 */
public class SocialRecommendClickListenerImpl implements SocialItemClickListener {

    /**
     * Holds the list data that the indexes point into, plus the actions run from here: share and
     * comment dialogs, like, follow change, share manager, activity and strings.
     */
    private final SocialRecommendFragment socialRecommendFragment;
    /**
     * Passed as the last argument of every navToPersonalSpacePage call made from this class.
     */
    private       String                  tabName;

    /**
     * Both values are kept as given, with no null check, so a null fragment fails on the first
     * click.
     */
    public SocialRecommendClickListenerImpl(SocialRecommendFragment socialRecommendFragment, String tabName) {
        this.socialRecommendFragment = socialRecommendFragment;

        this.tabName = tabName;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // A plain row click has no child or grandchild index, so both are passed as -1.
        onItemViewJump(view, position, -1, -1);
    }

    @Override
    public void onItemChildChildClick(View view, int position, int childPosition) {
        // The grandchild index stays -1, so the area-information branch cannot be reached
        // correctly from this path because it indexes an array with it.
        onItemViewJump(view, position, childPosition, -1);
    }

    @Override
    public void onItemChildChildChildClick(View view, int position, int v_childPosition, int v_child_child_Position) {
        // This is the only entry point that supplies the third index, which the area-information
        // branch needs.
        onItemViewJump(view, position, v_childPosition, v_child_child_Position);
    }

    /**
     * mainIndex selects the row in the fragment list. vChildIndex selects an element of that row's
     * sub-list, and s_childPosition selects an item inside that element. Each index other than -1
     * must be in range, because get and array access throw otherwise.
     */
    public void onItemViewJump(View view, int mainIndex, int vChildIndex, int s_childPosition) {
        // With no list there is nothing to resolve, so the click is ignored.
        if (socialRecommendFragment.getListData() == null || socialRecommendFragment.getListData() == null) {
            return;
        }

        ISocialSocialData pItemViewData = null;

        // Only -1 is screened here; any other out-of-range value makes the following get throw.
        if (mainIndex == -1) return;

        pItemViewData = socialRecommendFragment.getListData().get(mainIndex);

        if (pItemViewData instanceof SocialRecommendData) {
            SocialRecommendData sublist;
            // A click on the group itself carries no child index. Only the "more" view of a
            // v_group_information row reacts to it, and it navigates by the row's own business
            // type.
            if (vChildIndex != -1) {
                sublist = (SocialRecommendData) pItemViewData;
            } else {
                if (pItemViewData.getViewHolderType() == R.id.social_item_v_group_information && view.getId() == R.id.tv_more) {
                    gteBusinessTypeJump(pItemViewData);
                    SocialGioUtils.areaClickGio(((SocialRecommendData) pItemViewData).getTitle());
                }
                return;
            }

            // Holds the clicked element of whichever sub-list matches the row's view-holder type.
            // It stays null if that list is missing.
            ISocialSocialData p_childItemViewData = null;

            if (pItemViewData.getViewHolderType() == R.id.social_item_h_group) { // 横向大小样式
                if (sublist.getSocialHGroupDataList() != null) {
                    // gteBusinessTypeJump is given the element as it is. An element type with no
                    // branch there navigates with type 0 and an empty id.
                    p_childItemViewData = sublist.getSocialHGroupDataList().get(vChildIndex);
                    gteBusinessTypeJump(p_childItemViewData);
                }
            } else if (pItemViewData.getViewHolderType() == R.id.social_item_h_slide_group) { // 横向滑动
                if (sublist.getSocialHSlideGroupDataList() != null) {
                    p_childItemViewData = sublist.getSocialHSlideGroupDataList().get(vChildIndex);
                    gteBusinessTypeJump(p_childItemViewData);

                    if (null != p_childItemViewData) {
                        // The cast assumes every element of the horizontal slide list is a
                        // SocialHSlideSubData, because only null is screened out.
                        final SocialHSlideSubData item = (SocialHSlideSubData) p_childItemViewData;
                        SocialGioUtils.slideCardClickGio(sublist.getTitle(), item.getTitle(), item.getBusinessType());
                    }
                }
            } else if (pItemViewData.getViewHolderType() == R.id.social_item_v_group) { // 大小竖排
                final int viewId = view.getId();
                // If this list is null or empty, p_childItemViewData stays null, socialFriendsData
                // stays null and every branch below does nothing.
                if (sublist.getSocialVGroupDataList() != null && sublist.getSocialVGroupDataList().size() > 0) {
                    p_childItemViewData = sublist.getSocialVGroupDataList().get(vChildIndex);
                }

                SocialFriendsData socialFriendsData = null;
                if (p_childItemViewData instanceof SocialFriendsData) {
                    socialFriendsData = (SocialFriendsData) p_childItemViewData;
                }

                // The inner avatar belongs to the embedded comment, so the profile opened uses the
                // comment's user id, not the post author's createBy.
                if (viewId == R.id.iv_sub_inner_avatar) {
                    if (socialFriendsData != null && socialFriendsData.getCommentData() != null) {
                        SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(socialFriendsData.getCommentData().getUserId()), "探索", tabName);
                    }
                } else if (viewId == R.id.iv_avatar || viewId == R.id.tv_nickname) {
                    if (socialFriendsData != null) {
                        SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(socialFriendsData.getCreateBy()), "探索", tabName);
                    }
                } else if (viewId == R.id.ll_share) {
                    if (socialFriendsData != null) {
                        socialRecommendFragment.showShareDialog(socialFriendsData);
                    }
                } else if (viewId == R.id.ll_comment) {
                    if (socialFriendsData != null) {
                        gteBusinessTypeJump(p_childItemViewData);
                    }
                } else if (viewId == R.id.ll_like) {
                    if (socialFriendsData != null) {
                        // The like action receives the row index, not the child index.
                        socialRecommendFragment.Like(socialFriendsData, mainIndex);
                    }
                } else if (viewId == R.id.tv_follow) {
                    if (socialFriendsData != null) {
                        // The two listed attention codes both open the author's profile. Any other
                        // value, null included, calls changeAttend instead.
                        if (TextUtils.equals(socialFriendsData.getAttention(), "10071001")) {
                            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(socialFriendsData.getCreateBy()), "探索", tabName);
                        } else if (TextUtils.equals(socialFriendsData.getAttention(), "10071003")) {
                            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(socialFriendsData.getCreateBy()), "探索", tabName);
                        } else {
                            socialRecommendFragment.changeAttend(socialFriendsData);

                            // The attention value is read after changeAttend has run, so the
                            // report carries whatever state that call left on the object.
                            SocialGioUtils.followClickGio("推荐", socialFriendsData.getAttention());
                        }
                    }
                } else if (viewId == R.id.ll_comment_box) {
                    if (socialFriendsData != null) {
                        socialRecommendFragment.showCommentInputDialog(socialFriendsData, mainIndex);
                    }
                } else {
                    // This covers any view id not matched above, such as the card body. The
                    // large-picture report fires only when the images list is non-null, but
                    // navigation happens either way.
                    if (socialFriendsData != null) {
                        gteBusinessTypeJump(p_childItemViewData);
                        if (((SocialFriendsData) p_childItemViewData).getImagesList() != null) {
                            SocialGioUtils.largePicClickGio(((SocialFriendsData) p_childItemViewData).getTitle(), ((SocialFriendsData) p_childItemViewData).getBusinessType());
                        }
                    }
                }

            } else if (pItemViewData.getViewHolderType() == R.id.social_item_slide) { // 滑动
                if (sublist.getSocialSlideDataList() != null) {
                    p_childItemViewData = sublist.getSocialSlideDataList().get(vChildIndex);
                    // The instanceof check skips elements of any other type, including null, so a
                    // slide click never throws a ClassCastException here.
                    if (p_childItemViewData instanceof SocialSlideData) {
                        SocialSlideData item = (SocialSlideData) p_childItemViewData;
                        final int viewId = view.getId();
                        // The avatar opens the creator's profile. Any other view inside the slide
                        // opens the detail page and records a banner click.
                        if (viewId == R.id.iv_avatar) {
                            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(item.getCreateBy()), "探索", tabName);
                        } else {
                            gteBusinessTypeJump(p_childItemViewData);
                            SocialGioUtils.bannerClickGio(item.getTitle(), item.getBusinessType());
                        }
                    }
                }
            } else if (pItemViewData.getViewHolderType() == R.id.social_item_h_slide_group_information) { // 资讯样式
                if (sublist.getSocialInformationSlideDataList() != null) {
                    p_childItemViewData = sublist.getSocialInformationSlideDataList().get(vChildIndex);
                    gteBusinessTypeJump(p_childItemViewData);
                    // Unlike the slide branch, this cast is unchecked, so every element of the
                    // information slide list must be a SocialHSlideInformationSubData.
                    SocialHSlideInformationSubData item = (SocialHSlideInformationSubData) p_childItemViewData;
                    SocialGioUtils.crossCardClickGio(sublist.getTitle(), item.getTitle(), item.getBusinessType());
                }
            } else if (pItemViewData.getViewHolderType() == R.id.social_item_v_group_information) { // 不同资讯样式
                if (sublist.getSocialAreaDataList() != null) {
                    p_childItemViewData = sublist.getSocialAreaDataList().get(vChildIndex);
                    SocialAreaInformationSubData areaInformationSubData = (SocialAreaInformationSubData) p_childItemViewData;
                    // Navigation uses the item at s_childPosition inside the area element. This
                    // index therefore has to come from onItemChildChildChildClick and lie within
                    // getItems().
                    gteBusinessTypeJump(areaInformationSubData.getItems()[s_childPosition]);
                    // The element's own view-holder type decides which report is sent, big or
                    // little. Any other type navigates without a report.
                    if (sublist.getSocialAreaDataList().get(vChildIndex).getViewHolderType() == R.id.social_item_v_group_information_big) {
                        SocialGioUtils.largeContextClickGio(areaInformationSubData.getItems()[s_childPosition].getTitle(), areaInformationSubData.getItems()[s_childPosition].getBusinessType());
                    } else if (sublist.getSocialAreaDataList().get(vChildIndex).getViewHolderType() == R.id.social_item_v_group_information_little) {
                        SocialGioUtils.smallContextClickGio(areaInformationSubData.getItems()[s_childPosition].getTitle(), areaInformationSubData.getItems()[s_childPosition].getBusinessType());
                    }
                }
            }

        } else if (pItemViewData instanceof SocialAdData) {
            //广告模块
            final SocialAdData socialAdData = (SocialAdData) pItemViewData;
            // Each ad view id maps to one action. An id not listed does nothing.
            final int viewId = view.getId();
            if (viewId == R.id.tv_more) {
                //更多
                gteBusinessTypeJump(socialAdData.getWidgetShowRdto());
                SocialGioUtils.advModuleClick("更多", socialAdData.getTitle());

            } else if (viewId == R.id.btn_operation) {
                // The button content must be non-null, because its widget supplies the target.
                gteBusinessTypeJump(socialAdData.getButtonContent().getWidgetShowRdto());
                SocialGioUtils.advModuleClick("按钮", socialAdData.getTitle());

            } else if (viewId == R.id.iv_img1) {
                // The five image views iv_img1 to iv_img5 open the viewer at start indexes 0 to 4
                // of the same image URL list.
                SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), 0, socialAdData.getImgUrls());
                SocialGioUtils.advModuleClick("图片", socialAdData.getTitle());

            } else if (viewId == R.id.iv_img2) {
                SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), 1, socialAdData.getImgUrls());
                SocialGioUtils.advModuleClick("图片", socialAdData.getTitle());

            } else if (viewId == R.id.iv_img3) {
                SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), 2, socialAdData.getImgUrls());
                SocialGioUtils.advModuleClick("图片", socialAdData.getTitle());

            } else if (viewId == R.id.iv_img4) {
                SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), 3, socialAdData.getImgUrls());
                SocialGioUtils.advModuleClick("图片", socialAdData.getTitle());

            } else if (viewId == R.id.iv_img5) {
                SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), 4, socialAdData.getImgUrls());
                SocialGioUtils.advModuleClick("图片", socialAdData.getTitle());
            }
        } else if (pItemViewData instanceof SocialTimeLineData) {
            final int viewId = view.getId();
            final SocialTimeLineData data = (SocialTimeLineData) pItemViewData;
            if (viewId == R.id.iv_share) {
                // For example, a shared link "L" and mPid "P" give "L?shareType=timeline&pid=P".
                String shareUrl = (data.getSharedLink() + "?shareType=timeline&pid=") + socialRecommendFragment.mPid;
                // The share title joins the fragment's tab name and the timeline title with "|",
                // as in "Tab|Title".
                String title = socialRecommendFragment.mTabName + "|" + data.getTitle();
                String des = "分享了一个" + data.getTitle() + "详情";
                String shareImageUrl = "";
                // 取第一个非空的图片或视频封面作为分享图
                for (SocialTimeLineData.SocialTimeLineItemData item : data.getSubList()) {
                    // Content type 0 takes the content image and any other type takes the video
                    // cover. The loop stops at the first non-empty value. If none is found, the
                    // value left is the last item's, possibly empty, and it stays "" when the
                    // sub-list is empty.
                    if (0 == item.getContentType()) {
                        shareImageUrl = item.getContentImageUrl();
                    } else {
                        shareImageUrl = item.getVideoCoverUrl();
                    }
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        break;
                    }
                }
                // The format string gets four arguments in order: the composed title, the share
                // URL, the app name and the constant app URL.
                String videoDes = String.format(socialRecommendFragment.getString(R.string.social_wibo_share_news_content), title, shareUrl,
                        AppUtils.getAppName(), SocialUrlConstants.shareWiboAppUrl);
                // All share targets receive one data list that is built from the URL, title,
                // description, image and formatted text.
                socialRecommendFragment.mShareManager.share(SocialShareContentUtils.createShareDataList(shareUrl, title, des, shareImageUrl, videoDes));

                SocialGioUtils.timerShaftClick("分享", data.getTitle(), "", "");
            } else {
                // The child index must be valid here. A plain row click passes -1, which this get
                // does not accept.
                final SocialTimeLineData.SocialTimeLineItemData item = data.getSubList().get(vChildIndex);
                // An item with no widget is shown directly. Type 0 opens its single image at index
                // 0 and any other type plays its video. An item that has a widget navigates
                // through the widget's business type instead.
                if (item.getWidgetShowRdto() == null) {
                    if (item.getContentType() == 0) {
                        SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(),
                                0, new ArrayList<String>() {{
                                    add(item.getContentImageUrl());
                                }});
                        SocialGioUtils.timerShaftClick("内容", data.getTitle(), item.getEventTitle(), "图片");
                    } else {
                        SocialMainRouterNavigator.navToVideoPlayerActivity(item.getEventTitle(), item.getContentVideoUrl(), item.getVideoCoverUrl());
                        SocialGioUtils.timerShaftClick("内容", data.getTitle(), item.getEventTitle(), "视频");
                    }
                } else {
                    // The report tags this path as a link, as opposed to the picture and video
                    // paths above.
                    gteBusinessTypeJump(item.getWidgetShowRdto());
                    SocialGioUtils.timerShaftClick("内容", data.getTitle(), item.getEventTitle(), "链接类型");
                }
            }
        } else if (pItemViewData instanceof SocialDiagramViewData) {
            final SocialDiagramViewData data = (SocialDiagramViewData) pItemViewData;
            final int viewId = view.getId();
            if (viewId == R.id.tv_more) {
                // The data's title is written onto its LinkContent before the jump, which changes
                // that shared model object in place.
                final LinkContent linkContent = data.getLinkContent();
                linkContent.setTitle(data.getTitle());
                gteBusinessTypeJump(linkContent);
                SocialGioUtils.tilePicClick("更多", data.getTitle());

            } else {
                // Sub-items respond only when a child index is given, so a plain row click on a
                // tile outside "more" does nothing.
                if (vChildIndex >= 0) {
                    final SocialDiagramViewData.Item item = data.getSubList().get(vChildIndex);
                    item.getLinkContent().setTitle(item.getTitle());
                    gteBusinessTypeJump(item.getLinkContent());
                    SocialGioUtils.tilePicClick("内容", data.getTitle());
                }
            }
        }
    }


    /**
     * 已浏览
     *
     * @param item
     * @param position
     */
    private void getbrowseNumber(SocialSlideData item, int position) {
        String browseNumberStr = item.getBrowseNumberStr();
        if (!TextUtils.isEmpty(browseNumberStr) && !browseNumberStr.contains(".")) {
            int browseNumber = item.getBrowseNumber();
            if (browseNumber < 10000) {
                browseNumber += 1;
            }
            item.setBrowseNumber(browseNumber);
            socialRecommendFragment.addbrowseNumber(position);
        }
    }

    //跳转项目详情
    private void gteBusinessTypeJump(ISocialSocialData socialSocialData) {
        // These defaults are what gets sent when no branch matches, for example for null, which
        // fails every instanceof: type 0, empty id and link, empty title, no nav bar.
        int itemType = 0;
        String businessId = "";
        String wekbLink = "";
        String title = "";
        boolean showNavBar = false;
        // 业务类型 999 为网页链接
        if (socialSocialData instanceof SocialSlideData) {
            final SocialSlideData item = (SocialSlideData) socialSocialData;
            // In most branches the title, link and nav-bar flag are only filled for type 999.
            // Other types navigate by type and id alone.
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitle();
                wekbLink = item.getLinkUrl();
                showNavBar = item.isShowNavBar();
            }
        } else if (socialSocialData instanceof SocialFriendsData) {
            final SocialFriendsData item = ((SocialFriendsData) socialSocialData);
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitle();
                wekbLink = item.getLinkUrl();
                showNavBar = item.isShowNavBar();
            }
        } else if (socialSocialData instanceof SocialHSubData) { // 大小样式
            final SocialHSubData item = (SocialHSubData) socialSocialData;
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitleStr();
                wekbLink = item.getLinkUrl();
                // For this type the nav bar is never shown, even for web links.
                showNavBar = false;
            }
        } else if (socialSocialData instanceof SocialHSlideSubData) { // 横向样式
            final SocialHSlideSubData item = (SocialHSlideSubData) socialSocialData;
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitleStr();
                wekbLink = item.getLinkUrl();
                showNavBar = item.isShowNavBar();
            }
        } else if (socialSocialData instanceof SocialHSlideInformationSubData) { // 资讯样式
            final SocialHSlideInformationSubData item = (SocialHSlideInformationSubData) socialSocialData;
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            // This branch always takes the title, even when the type is not 999. The check below
            // therefore only adds the link and the flag.
            title = item.getTitle();
            if (itemType == 999) {
                title = item.getTitle();
                wekbLink = item.getLinkUrl();
                showNavBar = item.getIsShowNavBar();
            }
        } else if (socialSocialData instanceof SocialAreaInformationSubData.Item) { // 不同资讯样式
            final SocialAreaInformationSubData.Item item = (SocialAreaInformationSubData.Item) socialSocialData;
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitle();
                wekbLink = item.getLinkUrl();
                showNavBar = item.getShowNavBar();
            }
        } else if (socialSocialData instanceof SocialRecommendData) {
            final SocialRecommendData item = (SocialRecommendData) socialSocialData;
            // For a whole recommend row only the type and id are taken, so a 999 row gets no link
            // or title.
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
        } else if (socialSocialData instanceof WidgetShowRdto) {
            final WidgetShowRdto item = (WidgetShowRdto) socialSocialData;
            itemType = item.getBusinessType();
            businessId = item.getBusinessId();
            if (itemType == 999) {
                title = item.getTitle();
                wekbLink = item.getLinkUrl();
                showNavBar = item.isShowNavBar();
            }
        }
        // Every call, matched or not, ends here with one navigation.
        SocialMainRouterNavigator.navToDetailByBusinessType(itemType, businessId, wekbLink, title, showNavBar);

    }


    /**
     * 点击浏览图片
     *
     * @param item
     * @param position
     */
    private void getViewBigPicture(SocialFriendsData item, int position) {
        // A null or empty image list does nothing. Otherwise image paths are collected in list
        // order and the viewer opens at the given position, which must index that list.
        if (item.getImagesList() != null && !item.getImagesList().isEmpty()) {
            ArrayList<String> urlList = new ArrayList<>();
            for (SocialSquaredGroupData data : item.getImagesList()) {
                urlList.add(data.getImagePath());
            }
            SocialMainRouterNavigator.navMultiMedia(socialRecommendFragment.getActivity(), position, urlList);
        }
    }

}
