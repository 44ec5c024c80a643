/*
 * Binds activity search results to one item layout in a single-type list. convert runs on every
 * bind of a recycled holder, so it sets each view again from the current item: the title run
 * through getHighLightText, the plain content, status text from SearchUtils, the address, the
 * formatted start date, and an optional rounded cover.
 */
package com.welreria.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.util.DateFormatUtils;
import com.welreria.search.util.KeyWordUtils;
import com.welreria.search.util.SearchUtils;

/**
 * 活动adapter
 */
public class SearchActiveAdaper extends BaseQuickAdapter<SearchActivityInfoVo, BaseViewHolder> {

    public SearchActiveAdaper() {
        // Passing null data starts the adapter with no rows until items are supplied.
        super(R.layout.search_layout_item_active, null);
    }

    /**
     * In this adapter library setGone shows a view when its flag is true, so the address and cover
     * appear only when their values are non-empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchActivityInfoVo item) {
        //显示内容
        helper
                .setText(R.id.tv_title, KeyWordUtils.getHighLightText(mContext, item.getActivityTitle(), R.color.search_hight_light))
                .setText(R.id.tv_desc, item.getActivityContent())
                .setText(R.id.tv_activity_status, SearchUtils.getActivityStatus(item.getActivityStatus()))
                .setText(R.id.tv_activity_address, item.getActivityAddress())
                .setGone(R.id.tv_activity_address, !TextUtils.isEmpty(item.getActivityAddress()))
                .setText(R.id.tv_activity_date, DateFormatUtils.formatDate(item.getActivityStartTime()))
                .setGone(R.id.iv_cover,!TextUtils.isEmpty(item.getOutPic()));
        // Glide runs only for a non-empty URL; otherwise the cover was hidden above, so an image
        // left from a recycled row stays out of sight.
        if (!TextUtils.isEmpty(item.getOutPic())) {
            GlideManager.get(mContext)
                    .load(item.getOutPic())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(8)
                    .into(helper.getView(R.id.iv_cover));
        }
    }

}
