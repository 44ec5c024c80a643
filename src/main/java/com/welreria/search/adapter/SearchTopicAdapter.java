/*
 * Binds topic search results to the topic layout, where each row shows only the topic title run
 * through getHighLightText with the highlight colour.
 */
package com.welreria.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchTopicInfoVo;
import com.welreria.search.util.KeyWordUtils;

/**
 * 话题adapter
 */
public class SearchTopicAdapter extends BaseQuickAdapter<SearchTopicInfoVo, BaseViewHolder> {

    public SearchTopicAdapter() {
        super(R.layout.search_layout_item_topic, null);
    }

    /**
     * Runs on every bind, so the recycled title view always takes the current item's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchTopicInfoVo item) {
        //显示内容
        helper.setText(R.id.tv_topic_title, KeyWordUtils.getHighLightText(mContext, item.getTitle(), R.color.search_hight_light));
    }
}
