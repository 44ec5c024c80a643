/*
 * Shows a list of CityBean items, one per row, by writing each item's name into the row's name
 * TextView.
 */
package com.welreria.im.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.im.R;
import com.welreria.im.bean.vo.AllBranchCityResponseBean;

import java.util.List;

public class HotRecyclerAdapter extends BaseQuickAdapter<AllBranchCityResponseBean.CityBean, BaseViewHolder> {

    public HotRecyclerAdapter(Context context, int layoutResId, List<AllBranchCityResponseBean.CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBranchCityResponseBean.CityBean item) {
        TextView tvName = helper.getView(R.id.name);
        // For a layout without a name view the lookup returns null, so that row is skipped rather
        // than failing.
        if (tvName != null) {
            tvName.setText(item.getName());
        }
    }
}
