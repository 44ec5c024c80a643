/*
 * Binds forum post results to the post layout. Each bind highlights the title and publisher name,
 * passes the body through getHighLightForumText, shows the last-reply date, and hides any part
 * whose value is empty. Holders are recycled, so every view state that varies by post, including
 * the body's line limit, is set again on every call.
 */
package com.welreria.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.util.DateFormatUtils;
import com.welreria.search.util.KeyWordUtils;

/**
 * 帖子adapter
 */
public class SearchForumAdapter extends BaseQuickAdapter<SearchForumInfoVo, BaseViewHolder> {

    public SearchForumAdapter() {
        super(R.layout.search_layout_item_post, null);
    }

    /**
     * setGone shows a view when its flag is true, so the title, body and cover each appear only
     * when their values are non-empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchForumInfoVo item) {
        //显示内容
        helper
                // 标题
                .setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, item.getTopicTitle(), R.color.search_hight_light))
                .setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTopicTitle()))
                // 发布者
                .setText(R.id.tv_publisher, KeyWordUtils.getHighLightText(mContext, item.getName(), R.color.search_hight_light))
                // 帖子内容
                .setText(R.id.tv_desc, KeyWordUtils.getHighLightForumText(mContext, item.getDesc(), R.color.search_hight_light))
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()))
                // 发布时间
                .setText(R.id.tv_publish_date, DateFormatUtils.formatDateNewsList(item.getLastReplyDate()))
                .setGone(R.id.iv_cover, !TextUtils.isEmpty(item.getImageUrl()));
        // A post without a title lets its body use three lines; with a title, the body is held to
        // one, so a titled post with a long body shows only its first line.
        TextView textView = helper.getView(R.id.tv_desc);
        if (TextUtils.isEmpty(item.getTopicTitle())) {
            textView.setMaxLines(3);
        } else {
            textView.setMaxLines(1);
        }
        // The cover is requested only when a URL exists; otherwise the view was hidden above, so a
        // stale image stays out of sight.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            GlideManager.get(mContext)
                    .load(item.getImageUrl())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(8)
                    .into(helper.getView(R.id.iv_cover));
        }
    }

}
