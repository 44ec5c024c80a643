/*
 * Binds each city-name string to the R.id.name view of the item layout the caller passes in.
 * BaseQuickAdapter holds the data and handles row creation and recycling, so convert only has to
 * set the text.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.serviceshop.R;

import java.util.List;

public class HistoryCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public HistoryCityAdapter(Context context,int layoutResId, List data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,item);
    }
}
