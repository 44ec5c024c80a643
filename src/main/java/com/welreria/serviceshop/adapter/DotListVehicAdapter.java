/*
 * Lists ModelAllBean entries in the serviceshop_dotlist_lately_item row layout, showing each
 * entry's name and styling as selected each entry whose isS() is true, the same way
 * DotListLatelyAdapter styles its rows. Rows are recycled through a ViewHolder kept in the row
 * tag, and every bind resets both the text and the styling.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class DotListVehicAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This empty ArrayList lasts only until the constructor runs. The constructor replaces it with
     * the caller's list, even when that list is null, and getCount treats null as zero rows.
     */
    private List<ShopInfoListResponseBean.ModelAllBean> mDatas = new ArrayList<>();

    public DotListVehicAdapter(Context context, List<ShopInfoListResponseBean.ModelAllBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas != null?mDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            //实例化viewholder
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.serviceshop_dotlist_lately_item, null);

            holder.tv_lately_name = (TextView) view.findViewById(R.id.tv_lately_name);

            //把holder关联到view
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_lately_name.setText(mDatas.get(position).getName());
        // Colour and fake bold are set in both branches, so a recycled row never keeps the styling
        // of the entry it showed before: #353535 bold when isS() is true, #4A4A4A regular
        // otherwise.
        if (mDatas.get(position).isS()) {
            holder.tv_lately_name.setTextColor(Color.parseColor("#353535"));
            holder.tv_lately_name.getPaint().setFakeBoldText(true);
        } else {
            holder.tv_lately_name.setTextColor(Color.parseColor("#4A4A4A"));
            holder.tv_lately_name.getPaint().setFakeBoldText(false);
        }

        return view;
    }

    class ViewHolder {
        TextView tv_lately_name;
    }
}
