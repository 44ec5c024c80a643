/*
 * Renders a sectioned city list: header rows put an entity's header text in the tag view, and item
 * rows show the wrapped city's name, colored by comparing it with a current city held in the
 * adapter. Callers set that city through setCurrentCity, and only rows bound after that call pick
 * up the new coloring.
 */
package com.welreria.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.im.R;
import com.welreria.im.bean.vo.ServiceShopCityEntity;

import java.util.List;

public class CityRecyclerAdapter extends BaseSectionQuickAdapter<ServiceShopCityEntity, BaseViewHolder> {

    /**
     * Compared case-insensitively with each row's city name; while null or empty, convert changes
     * no text color at all.
     */
    private String mCurrentCity;

    public CityRecyclerAdapter(Context context, int layoutResId, int sectionHeadResId, List<ServiceShopCityEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ServiceShopCityEntity item) {
        helper.setText(R.id.tag, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceShopCityEntity item) {
        helper.setText(R.id.name, item.t.getName());
        if (!TextUtils.isEmpty(mCurrentCity)) {
            if (mCurrentCity.equalsIgnoreCase(item.t.getName())) {
                helper.setTextColor(R.id.name, Color.parseColor("#08A8D0"));
            } else {
                helper.setTextColor(R.id.name, Color.parseColor("#FF000000"));
            }
        }
    }

    public String getCurrentCity() {
        return mCurrentCity;
    }

    public void setCurrentCity(String mCurrentCity) {
        this.mCurrentCity = mCurrentCity;
    }
}
