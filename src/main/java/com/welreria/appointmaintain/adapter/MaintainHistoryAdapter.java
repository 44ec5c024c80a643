/*
 * Shows a list of plain strings, one per row, in the layout the caller supplies, which must
 * contain an R.id.name text view.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;

import java.util.List;

public class MaintainHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This field hides the base adapter's mContext inside this class; convert never reads it.
     */
    private Context mContext;

    public MaintainHistoryAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }
}
