/*
 * Binds article search results to the news layout. Each row shows the title run through
 * getHighLightText, the plain publisher name, a view count made from SearchUtils.formatNum plus a
 * view suffix, and the creation date from formatDateNewsList. A rounded cover is shown only when
 * the article has a title image.
 */
package com.welreria.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.util.DateFormatUtils;
import com.welreria.search.util.KeyWordUtils;
import com.welreria.search.util.SearchUtils;

/**
 * 文章adapter
 */
public class SearchNewsAdapter extends BaseQuickAdapter<SearchNewsInfoVo, BaseViewHolder> {

    public SearchNewsAdapter() {
        // Passing null data starts the adapter with no rows until items are supplied.
        super(R.layout.search_layout_item_news, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNewsInfoVo item) {
        //显示内容
        helper
                .setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, item.getTitle(), R.color.search_hight_light))
                .setText(R.id.tv_publisher, item.getName())
                .setText(R.id.tv_browser_count, String.format("%s浏览", SearchUtils.formatNum(item.getBrowseNumber())))
                .setText(R.id.tv_publish_date, DateFormatUtils.formatDateNewsList(item.getCreateDate()))
                .setGone(R.id.iv_cover, !TextUtils.isEmpty(item.getTitleImage()));
        // Glide runs only for a non-empty URL; an empty one leaves the cover hidden by setGone
        // above, whose true flag means visible.
        if (!TextUtils.isEmpty(item.getTitleImage())) {
            GlideManager.get(mContext)
                    .load(item.getTitleImage())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(8)
                    .into(helper.getView(R.id.iv_cover));
        }
    }
}
