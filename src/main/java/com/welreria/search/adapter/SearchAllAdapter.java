/*
 * Renders a mixed search result list in which each SearchInfoVo carries a type code that picks
 * both its layout and the nested value object that convert reads. The constructor's delegate turns
 * getType into a view type and registers one layout per code. convert then switches on the
 * holder's view type and fills only that layout's views. Header rows show a section name and an
 * optional more link whose clicks go to the adapter's child-click listener. Content rows repeat
 * the binding rules of the single-type adapters in this package, with the small differences noted
 * below.
 */
package com.welreria.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.bean.vo.SearchInfoVo;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.bean.vo.SearchTopicInfoVo;
import com.welreria.search.util.DateFormatUtils;
import com.welreria.search.util.KeyWordUtils;
import com.welreria.search.util.SearchUtils;

/**
 * 综合搜索adapter
 */
public class SearchAllAdapter extends BaseQuickAdapter<SearchInfoVo, BaseViewHolder> {

    public SearchAllAdapter() {
        // No default layout is given, so every row's layout comes from the item types registered
        // below.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<SearchInfoVo>() {
            @Override
            protected int getItemType(SearchInfoVo entity) {
                return entity.getType();
            }
        });
        // 0:标题 3:文章 4:帖子 5:话题 2:活动
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.search_layout_item_title)
                .registerItemType(3, R.layout.search_layout_item_news)
                .registerItemType(4, R.layout.search_layout_item_post)
                .registerItemType(5, R.layout.search_layout_item_topic)
                .registerItemType(2, R.layout.search_layout_item_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchInfoVo item) {
        // The holder's view type equals the item's type code, so each case reads only its matching
        // nested object, for example getSearchActivityInfoVo for code 2.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_type, item.getPlateName());
                // setGone shows the view when its flag is true, so the more link appears only for
                // sections with isMore set. Registering it as a child click lets the host tell
                // this link apart from a tap on the whole row.
                helper.setGone(R.id.tv_look_more, item.isMore());
                helper.setText(R.id.tv_look_more, "更多").addOnClickListener(R.id.tv_look_more);
                // Only headers below position 0 show the divider. The top header hides it.
                helper.setGone(R.id.search_all_line, helper.getAdapterPosition() != 0);
                break;
            case 2:
                // Unlike SearchActiveAdaper, this branch also runs the content through
                // getHighLightText and hides the description when it is empty.
                SearchActivityInfoVo active = item.getSearchActivityInfoVo();
                helper
                        .setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, active.getActivityTitle(), R.color.search_hight_light))
                        .setText(R.id.tv_desc, KeyWordUtils.getHighLightText(mContext, active.getActivityContent(), R.color.search_hight_light))
                        .setText(R.id.tv_activity_status, SearchUtils.getActivityStatus(active.getActivityStatus()))
                        .setText(R.id.tv_activity_address, active.getActivityAddress())
                        .setGone(R.id.tv_activity_address, !TextUtils.isEmpty(active.getActivityAddress()))
                        .setGone(R.id.tv_desc, !TextUtils.isEmpty(active.getActivityContent()))
                        .setText(R.id.tv_activity_date, DateFormatUtils.formatDate(active.getActivityStartTime()))
                        .setGone(R.id.iv_cover, !TextUtils.isEmpty(active.getOutPic()));
                // The cover is loaded only when a URL exists; with an empty URL the view is
                // already gone, so a picture left from a recycled row is not shown.
                if (!TextUtils.isEmpty(active.getOutPic())) {
                    GlideManager.get(mContext)
                            .load(active.getOutPic())
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(8)
                            .into(helper.getView(R.id.iv_cover));
                }
                break;
            case 5:
                SearchTopicInfoVo news = item.getSearchTopicInfoVo();
                helper.setText(R.id.tv_topic_title, KeyWordUtils.getHighLightText(mContext, news.getTitle(), R.color.search_hight_light));
                break;
            case 4:
                SearchForumInfoVo postDetail = item.getSearchForumInfoVo();
                helper
                        // 标题
                        .setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, postDetail.getTopicTitle(), R.color.search_hight_light))
                        .setGone(R.id.tv_title, !TextUtils.isEmpty(postDetail.getTopicTitle()))
                        .setText(R.id.tv_publisher, KeyWordUtils.getHighLightText(mContext, postDetail.getName(), R.color.search_hight_light))
                        .setText(R.id.tv_desc, KeyWordUtils.getHighLightForumText(mContext, postDetail.getDesc(), R.color.search_hight_light))
                        .setGone(R.id.tv_desc, !TextUtils.isEmpty(postDetail.getDesc()))
                        .setText(R.id.tv_publish_date, DateFormatUtils.formatDateNewsList(postDetail.getLastReplyDate()))
                        .setGone(R.id.iv_cover, !TextUtils.isEmpty(postDetail.getImageUrl()));
                // Max lines are set in both branches because the holder is recycled. A post
                // without a title gives its text three lines and one with a title keeps it to one,
                // so a row never inherits the previous post's limit.
                TextView textView = helper.getView(R.id.tv_desc);
                if (TextUtils.isEmpty(postDetail.getTopicTitle())) {
                    textView.setMaxLines(3);
                } else {
                    textView.setMaxLines(1);
                }
                if (!TextUtils.isEmpty(postDetail.getImageUrl())) {
                    GlideManager.get(mContext)
                            .load(postDetail.getImageUrl())
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(8)
                            .into(helper.getView(R.id.iv_cover));
                }
                break;
            case 3:
                SearchNewsInfoVo postList = item.getSearchNewsInfoVo();
                // The view count is the formatNum result followed by the view suffix, and the
                // publisher name is shown without highlighting, unlike post rows.
                helper.setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, postList.getTitle(), R.color.search_hight_light))
                        .setText(R.id.tv_publisher, postList.getName())
                        .setText(R.id.tv_browser_count, String.format("%s浏览", SearchUtils.formatNum(postList.getBrowseNumber())))
                        .setText(R.id.tv_publish_date, DateFormatUtils.formatDateNewsList(postList.getCreateDate()))
                        .setGone(R.id.iv_cover, !TextUtils.isEmpty(postList.getTitleImage()));
                if (!TextUtils.isEmpty(postList.getTitleImage())) {
                    GlideManager.get(mContext)
                            .load(postList.getTitleImage())
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setRadius(8)
                            .into(helper.getView(R.id.iv_cover));
                }
                break;
            // Codes without a case bind nothing.
            default:
                break;
        }
    }
}
