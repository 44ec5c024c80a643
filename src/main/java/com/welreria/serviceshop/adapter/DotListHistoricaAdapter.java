/*
 * Feeds a list-backed view with plain city-name strings, one row per string, each drawn into the
 * tv_city_name text view of the serviceshop_gridview_item_city layout. getView reuses a recycled
 * row through the ViewHolder kept in its tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;

import java.util.List;

public class DotListHistoricaAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> historicalCityBeans;

    public DotListHistoricaAdapter(Context context, List<String> historicalCityBeans) {
        this.mContext = context;
        this.historicalCityBeans = historicalCityBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows. The constructor stores the
        // caller's list itself, so changes the caller makes to it appear once the hosting view
        // redraws.
        if (historicalCityBeans == null || historicalCityBeans.size() == 0) {
            return 0;
        }
        return historicalCityBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return historicalCityBeans.get(position);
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
        holder.tv_city_name.setText(historicalCityBeans.get(position));

        return view;
    }

    class ViewHolder {
        TextView tv_city_name;
    }
}
