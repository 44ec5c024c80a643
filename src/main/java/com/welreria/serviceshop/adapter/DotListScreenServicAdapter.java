/*
 * Feeds an Android list view with one text row per filter bean. Each row shows the bean's name,
 * and isS() sets the row's selected state. Rows are recycled through a ViewHolder kept in the
 * view's tag, so each row's TextView is looked up only once. The list is held by reference, not
 * copied.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ServiceFilterBean;

import java.util.List;

public class DotListScreenServicAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceFilterBean> mServiceType;

    public DotListScreenServicAdapter(Context context, List<ServiceFilterBean> serviceType) {
        mContext = context;
        mServiceType = serviceType;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows, so getItem and getView are not reached for it.
        return mServiceType!= null && mServiceType.size()!=0? mServiceType.size():0;
    }

    @Override
    public Object getItem(int position) {
        // No null check; this relies on getCount keeping positions in range.
        return mServiceType.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and gets a holder; a recycled row reuses its holder.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.serviceshop_dotlist_screen_item,null);
            holder.tv_screen_name = (TextView)convertView.findViewById(R.id.tv_screen_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv_screen_name.setText(mServiceType.get(position).getName());
        // Set on every bind because a recycled row still carries the previous row's selected
        // state.
        holder.tv_screen_name.setSelected(mServiceType.get(position).isS());
        return convertView;
    }

    class ViewHolder{
        TextView tv_screen_name;
    }
}
