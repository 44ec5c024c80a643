/*
 * Binds each CityBean's getName() to the R.id.name view of the item layout passed in. View
 * creation, recycling and the data list are left to BaseQuickAdapter.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<AllBranchCityResponseBean.CityBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The layout id comes from the caller, so that layout must contain a view with id name for
     * convert to bind into.
     */
    public HotCityAdapter(Context context,int layoutResId, List<AllBranchCityResponseBean.CityBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBranchCityResponseBean.CityBean item) {
        helper.setText(R.id.name,item.getName());
    }
}
