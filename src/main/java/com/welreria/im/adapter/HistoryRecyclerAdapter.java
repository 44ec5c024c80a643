/*
 * Binds a plain list of strings to rows by writing each string into the row's name TextView; if a
 * row layout has no such view, the null lookup result is checked first and the row is left
 * untouched.
 */
package com.welreria.im.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.im.R;

import java.util.List;

public class HistoryRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryRecyclerAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.name);
        if (null != tvName) {
            tvName.setText(item);
        }
    }
}
