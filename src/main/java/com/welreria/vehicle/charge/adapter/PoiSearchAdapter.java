/*
 * Lists map results when editing a route's stops, with each keyword match in the title coloured by
 * PileSearchAdapter's highlight. A new keyword applies only from the next bind.
 */
package com.welreria.vehicle.charge.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

/**
 * Places found when editing a route's stops: the name with the keyword highlighted, and the
 * address.
 */
public class PoiSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private String keyword = "";

    public PoiSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setKeyword(String keyword) {
        // Null becomes "", which shows titles without highlighting.
        this.keyword = keyword == null ? "" : keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_poi_name, PileSearchAdapter.highlight(item.getTitle(), keyword));
        helper.setText(R.id.tv_poi_address, item.getSnippet());
    }
}
