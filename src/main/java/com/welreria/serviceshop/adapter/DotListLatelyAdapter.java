/*
 * Shows the entries of one CityLatelyBean's getDotLatelycontent() list as rows of the
 * serviceshop_dotlist_lately_item layout, and marks as selected each entry whose isS() is true.
 * getView reuses recycled rows through a ViewHolder in the row tag and restyles every row on each
 * bind. The bean is read again on every call, so changes to its content list appear once the
 * hosting view redraws.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CtiyNameAndLettersBean;

public class DotListLatelyAdapter extends BaseAdapter {
    private Context mContext;
    private CtiyNameAndLettersBean.CityLatelyBean latelyBean;

    public DotListLatelyAdapter(Context context, CtiyNameAndLettersBean.CityLatelyBean latelyBean) {
        this.mContext = context;
        this.latelyBean = latelyBean;
    }

    @Override
    public int getCount() {
        if (latelyBean == null || latelyBean.getDotLatelycontent().size() == 0) {
            return 0;
        }
        return latelyBean.getDotLatelycontent().size();
    }

    @Override
    public Object getItem(int position) {
        return latelyBean.getDotLatelycontent().get(position);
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
        holder.tv_lately_name.setText(latelyBean.getDotLatelycontent().get(position).getName());
        // Both branches set the colour and the fake-bold state. A recycled row may come from a
        // selected entry, so leaving out either branch would carry bold dark text onto an
        // unselected row. Selected rows get #353535 with synthetic bold; the others get #4A4A4A in
        // regular weight.
        if (latelyBean.getDotLatelycontent().get(position).isS()) {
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
