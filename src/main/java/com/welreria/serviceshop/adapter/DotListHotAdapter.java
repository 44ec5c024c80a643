/*
 * Adapts a list of hot-city beans for a list-backed view, showing each bean's getName() in the
 * same tv_city_name row layout used for plain city strings. Rows are recycled through a ViewHolder
 * stored in the row's tag. When the list is null or empty, the adapter reports no rows.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;

import java.util.List;

public class DotListHotAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityDotListInfoResponseBean.HotCityListBean.HotCityBean> hotCityBeans;

    public DotListHotAdapter(Context context, List<CityDotListInfoResponseBean.HotCityListBean.HotCityBean> hotCityBeans) {
        this.mContext = context;
        // A null or empty list is not stored, which leaves hotCityBeans null; getCount then
        // returns 0, so the hosting view requests no rows.
        if (hotCityBeans == null || hotCityBeans.size() == 0) {
            return;
        } else {
            this.hotCityBeans = hotCityBeans;
        }


    }

    @Override
    public int getCount() {
        if (hotCityBeans == null || hotCityBeans.size() == 0) {
            return 0;
        }
        return hotCityBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCityBeans.get(position);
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
            view = View.inflate(mContext, R.layout.serviceshop_gridview_item_city, null);

            holder.tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);

            //把holder关联到view
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The text is reset on every bind, so a recycled row never keeps the previous city's name.
        holder.tv_city_name.setText(hotCityBeans.get(position).getName());

        return view;
    }

    class ViewHolder {
        TextView tv_city_name;
    }
}
