/*
 * Binds app search results to an icon-and-name row. The name is run through getHighLightText, and
 * the icon is loaded on every bind with the default icon as both placeholder and error image.
 */
package com.welreria.search.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.search.R;
import com.welreria.search.bean.vo.SearchAppInfoVo;
import com.welreria.search.util.KeyWordUtils;

/**
 * 应用adapter
 */
public class SearchAppAdapter extends BaseQuickAdapter<SearchAppInfoVo, BaseViewHolder> {

    public SearchAppAdapter() {
        super(R.layout.search_layout_item_app, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAppInfoVo item) {
        helper.setText(R.id.tv_app_name, KeyWordUtils.getHighLightText(mContext, item.getAppName(), R.color.search_hight_light));
        ImageView imageView = helper.getView(R.id.iv_app_icon);
        // Unlike the other adapters there is no empty-URL check here, so a failed load shows the
        // default drawable. The icon view's measured width is passed to preLoadQuality.
        GlideManager.get(mContext)
                .preLoadQuality(SizeUtils.getMeasuredWidth(imageView))
                .load(item.getIconUrl())
                .setRadius(2)
                .placeholder(R.drawable.search_icon_default)
                .error(R.drawable.search_icon_default)
                .into(imageView);

    }

}
