/*
 * Renders one content entry of the recommendation feed and handles taps on it. Each instance
 * serves one ui type, because convert accepts an item only when its ui style equals the type
 * passed to the constructor. recyclerConvert loads the cover image (styled by bits of the ui type)
 * and the avatar, and hides the state and live widgets. It then sets the title and view count and
 * wires the avatar and item clicks. An item click reports tracking, raises the shown view count,
 * marks the entry read and opens the detail page. refreshPartial re-sets only the title, view
 * count and name.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendNewsItemData;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.RwSocialRecommendNumberUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

public class RwSocialRecommendNewsComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendNewsItemData> {

    /**
     * When a container sets this, item clicks go to it instead of the static
     * sendGioClickTrackEvent.
     */
    private RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker;

    public RwSocialRecommendNewsComponent(int uiType) {
        setUiType(uiType);
    }

    /**
     * Returns this, so the delegate can be created, configured and registered in one expression.
     */
    public RwSocialRecommendBaseItemDelegate setOnGioClickEventTracker(RwSocialRecommendGioClickEventTracker tracker) {
        this.onRwSocialRecommendGioClickEventTracker = tracker;
        return this;
    }

    /**
     * Only text is refreshed here; images and click listeners from the last full bind are kept.
     */
    @Override
    public void refreshPartial(BaseViewHolder helper, RwSocialRecommendNewsItemData bean) {
        TextView title = helper.getView(R.id.bbs_component_title);
        TextView browser_num = helper.getView(R.id.bbs_component_browser_num);
        TextView name = helper.getView(R.id.bbs_component_name);
        // 设置标题和文本颜色
        if (title != null) {
            setTitle(title, bean.getTitle(), bean.getItemState(),  bean.isRead());
        }
        if (browser_num != null) {
            // The count is formatted by formatNum with a threshold of 10000 and the unit suffix
            // "w".
            browser_num.setText(RwSocialRecommendNumberUtils.formatNum(bean.getBrowserNum(), 10000, "w"));
        }

        if (name != null) {
            name.setText(bean.getName());
        }
    }


    @Override
    public void recyclerConvert(BaseViewHolder helper, RwSocialRecommendNewsItemData bean) {
        TextView title = helper.getView(R.id.bbs_component_title);
        ImageView bg_img = helper.getView(R.id.bbs_component_bg_img);
        TextView browser_num = helper.getView(R.id.bbs_component_browser_num);
        ImageView video_play = helper.getView(R.id.bbs_component_video_play);
        ImageView avatar = helper.getView(R.id.bbs_component_avatar);
        TextView name = helper.getView(R.id.bbs_component_name);
        LinearLayout stateGroup = helper.getView(R.id.bbs_component_state_group);
        TextView state = helper.getView(R.id.bbs_component_state_tv);
        ImageView liveStateImg = helper.getView(R.id.bbs_component_live_state_img);
        TextView brDescTv = helper.getView(R.id.bbs_component_browser_desc);
        if (brDescTv != null) {
            brDescTv.setVisibility(View.VISIBLE);
        }
        if (bg_img != null) {
            // UI type flags: 4 = round corner, 2 = center crop
            if ((getUiType() & 4) != 0) {
                RwSocialRecommendImageLoader.loadRoundCornerImage(bg_img, bean.getImg(), R.drawable.rw_social_recommend_image_error_128_128, (int) UIUtils.dp2px(bg_img.getContext(), 3));
            } else {
                RwSocialRecommendImageLoader.loadImage(bg_img, bean.getImg(), R.drawable.rw_social_recommend_image_error_128_128, (getUiType() & 2) != 0);
            }
        }
        if (avatar != null) {
            RwSocialRecommendImageLoader.loadHeadPortrait(avatar, bean.getAvatar(), R.drawable.rw_social_recommend_icon_head_default);
            // Opens nothing when the user id is empty, cannot be parsed as a long, or parses to 0.
            avatar.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (TextUtils.isEmpty(bean.getUserId())) {
                        return;
                    }
                    long userId = 0;
                    try {
                        userId = Long.parseLong(bean.getUserId());
                    } catch (Exception ignore) {

                    }
                    if (userId == 0) {
                        return;
                    }
                    RwSocialRecommendNavigator.navToPersonActivity(v.getContext(), userId);
                }
            });
        }
        if (name != null) {
            name.setText(bean.getName());
        }

        // The state label, the live-state image and their group are always hidden for this
        // delegate.
        if (stateGroup != null) {
            if (state != null) {
                state.setVisibility(View.GONE);
            }
            if (liveStateImg != null) {
                liveStateImg.setVisibility(View.GONE);
            }
            stateGroup.setVisibility(View.GONE);
        }
        ImageView liveImg = helper.getView(R.id.bbs_live_img);
        if (liveImg != null) {
            liveImg.setVisibility(View.GONE);
        }

        // 设置标题和文本颜色
        if (title != null) {
            setTitle(title, bean.getTitle(), bean.getItemState(),  bean.isRead());
        }
        if (browser_num != null) {
            browser_num.setText(RwSocialRecommendNumberUtils.formatNum(bean.getBrowserNum(), 10000, "w"));
        }

        helper.itemView.setOnClickListener(v -> {
            if (DebouncingUtils.isValid(v, 1000)) {
                // With an empty id the click does nothing at all: no tracking, no count change and
                // no navigation.
                if (TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                // The injected tracker gets the bean's own list position, while the fallback uses
                // the holder's adapter position.
                if (onRwSocialRecommendGioClickEventTracker != null) {
                    onRwSocialRecommendGioClickEventTracker.onItemClick(getUiType(), bean.getListViewPosition(), bean.getTitle());
                } else {
                    sendGioClickTrackEvent(helper.getAdapterPosition(),  getUiType(), bean.getTitle());
                }
                // Raises the count on the bean and redraws it at once, so the new number shows
                // without reloading the list.
                if (browser_num != null) {
                    bean.addBrowserNum();
                    browser_num.setText(RwSocialRecommendNumberUtils.formatNum(bean.getBrowserNum(), 10000, "w"));
                }
                // An unparseable id leaves 0, and the history write and navigation below still use
                // that 0.
                long id = 0;
                try {
                    id = Long.parseLong(bean.getId());
                } catch (Exception ignore) {

                }
                // Only the first click marks the entry read: the id is stored in the view history
                // under the current token with the "news" tag, and the title is redrawn with the
                // new read flag.
                if (!bean.isRead()) {
                    bean.setRead(true);
                    RwSocialRecommendViewHistoryDiskLruUtils.getInstance().put(id, SocialLoginUtils.getToken(), "news");
                    setTitle(title, bean.getTitle(), bean.getItemState(),  bean.isRead());
                }
                RwSocialRecommendNavigator.navToInfoDetail(v.getContext(), id, bean.getContentType(), false);
            }
        });

    }

    /**
     * Only ui types 9, 12 and 40 have a module name; any other type sends no event.
     */
    private static final void sendGioClickTrackEvent(int position, int uiType, String formTitleName) {
        String moduleName = null;
        if (uiType == 9) {
            moduleName = "内容组件（大图）";
        } else if (uiType == 12) {
            moduleName = "内容组件（小图）";
        } else if (uiType == 40) {
            moduleName = "广告栏组件";
        }
        if (moduleName == null) {
            return;
        }
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", moduleName);
        gioMap.put("formtitlename_var", formTitleName);
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }

    /**
     * Matches a "SINGLE" record whose first component has type 1, or a bare news item; in both
     * cases the ui style must equal this delegate's ui type, and otherwise the result is null.
     */
    @Override
    protected RwSocialRecommendNewsItemData convert(Object item) {
        RwSocialRecommendNewsItemData news = null;
        if (item instanceof RwSocialRecommendData) {
            if ("SINGLE".equals(((RwSocialRecommendData) item).getItemType())
                    && ((RwSocialRecommendData) item).getCompnentDatas() != null
                    && ((RwSocialRecommendData) item).getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = ((RwSocialRecommendData) item).getCompnentDatas().get(0);
                // A record with ui style 12, for example, is taken only by the instance built with
                // 12 and left for other delegates by the rest.
                if (componentData.getComponentType() == 1
                        && getUiType() == componentData.getUiStyle()) {
                    news = (RwSocialRecommendNewsItemData) componentData;
                }
            }
        } else if (item instanceof RwSocialRecommendNewsItemData && getUiType() == ((RwSocialRecommendNewsItemData) item).getUiStyle()) {
            news = (RwSocialRecommendNewsItemData) item;

        }
        return news;
    }


}
