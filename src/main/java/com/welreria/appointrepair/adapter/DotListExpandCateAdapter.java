/*
 * Drives a two-level city picker whose groups are the history at position 0, hot cities at
 * position 1, and from position 2 one group per title tag. Every group has exactly one child row:
 * a grid backed by a freshly created inner adapter. History strings and hot cities use three
 * columns, and a title group's cities use one. Taps on a grid cell report the cell's text, and the
 * history delete icon reports "deletHistoriCity"; both reach MyClickListener through onClickitem.
 * The TAG given to the constructor picks which stored SharedPreferences count decides whether the
 * delete icon appears.
 */
package com.welreria.appointrepair.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.dto.CityDotListInfoRequestBean;
import com.welreria.appointrepair.bean.entity.CtiyNameAndLetters;
import com.welreria.serviceshop.weight.MyGridView;

import java.util.List;

public class DotListExpandCateAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean> hotDataBean;
    private List<String> historyLists;
    /**
     * The group count equals this list's size, so entries 0 and 1 stand for the history and hot
     * groups, and only their positions are used, never their title text.
     */
    private List<CtiyNameAndLetters.CityTitleTagBean> titleTagGroup;
    /**
     * Indexed by group position like titleTagGroup; getChildView reads it only from position 2
     * onward.
     */
    private List<List<CtiyNameAndLetters.CityTitleTagBean.CityBean>> cityBeansChil;
    private MyClickListener mListener;
    /**
     * Replaced each time group 0's child view is built; the delete handler refreshes whichever
     * instance was set last.
     */
    private DotListHistoricaAdapter childHistoriAdapter;
    /**
     * Picks which stored history count controls the delete icon.
     */
    private TAG mTAG;
    public enum TAG {
        PREFERRED_OUTLET,//优选门店城市列表
        APPOINTMENT_MAINTENANCE//预约保养预约服务城市列表
    }

    public DotListExpandCateAdapter(TAG tag,Context mContext, List<String> historyLists,
                                    List<CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean> hotDataBean,
                                    List<CtiyNameAndLetters.CityTitleTagBean> titleTagGroup,
                                    List<List<CtiyNameAndLetters.CityTitleTagBean.CityBean>> cityBeansChil,
                                    MyClickListener mListener) {
        super();
        this.mContext = mContext;
        // With no title groups, only the context is kept and the lists, listener and tag stay
        // null. getGroupCount then returns 0, so no views are ever built.
        if (titleTagGroup == null || titleTagGroup.size() == 0) {
            return;
        }

        this.historyLists = historyLists;
        this.hotDataBean = hotDataBean;
        this.titleTagGroup = titleTagGroup;
        this.cityBeansChil = cityBeansChil;
        this.mListener = mListener;
        this.mTAG = tag;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), and the widget treats them as
        // stable.
        return true;
    }

    @Override
    public int getGroupCount() {
        if (titleTagGroup == null || titleTagGroup.size() == 0) {
            return 0;
        }
        return titleTagGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child, a grid that holds all of the group's entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return titleTagGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is always 0 because each group has one child, so this returns the group's
        // first city.
        return cityBeansChil.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_dotlist_item_group, null);
            groupViewHolder.iv_delet_historical_city = convertView.findViewById(R.id.iv_delet_historical_city);
            groupViewHolder.tvTitle = convertView.findViewById(R.id.tv_name_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (groupPosition == 0) {//历史记录
            groupViewHolder.tvTitle.setText("历史记录");
            // The icon shows only when the stored count for the current TAG is positive; INVISIBLE
            // keeps the header's layout space.
            if(DotListExpandCateAdapter.TAG.PREFERRED_OUTLET == mTAG){
                if(getPreferredOutletHistorySize() > 0){
                    groupViewHolder.iv_delet_historical_city.setVisibility(View.VISIBLE);
                }else {
                    groupViewHolder.iv_delet_historical_city.setVisibility(View.INVISIBLE);
                }
            }else if(DotListExpandCateAdapter.TAG.APPOINTMENT_MAINTENANCE == mTAG){
                if(getAppointmentMaintenanceHistorySize() > 0){
                    groupViewHolder.iv_delet_historical_city.setVisibility(View.VISIBLE);
                }else {
                    groupViewHolder.iv_delet_historical_city.setVisibility(View.INVISIBLE);
                }
            }

        } else if (groupPosition == 1) {//热门
            // Only the history group offers deletion, so the icon is removed from every other
            // header.
            groupViewHolder.iv_delet_historical_city.setVisibility(View.GONE);
            groupViewHolder.tvTitle.setText("热门");
        } else {
            groupViewHolder.iv_delet_historical_city.setVisibility(View.GONE);
            groupViewHolder.tvTitle.setText(titleTagGroup.get(groupPosition).getTitleTag());
        }

        // Attached to every header, but it can only be tapped where the icon is visible. The
        // handler clears historyLists in place, reports "deletHistoriCity", and refreshes the
        // history grid adapter, in that order.
        groupViewHolder.iv_delet_historical_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                historyLists.clear();
                onClickitem(v, "deletHistoriCity");
                childHistoriAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

    class GroupViewHolder {
        private TextView tvTitle;
        private ImageView iv_delet_historical_city;
    }

    class ChildViewHolder {
        private MyGridView city_grid;
        private TextView textview;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.appointment_repair_dotlist_item_child, null);
            childViewHolder.city_grid = convertView.findViewById(R.id.city_grid);
            childViewHolder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each bind builds a new grid adapter and click listener, so a recycled child view never
        // keeps another group's data.
        if (groupPosition == 0) {
            childViewHolder.city_grid.setNumColumns(3);
            childViewHolder.textview.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(childViewHolder.textview, View.VISIBLE);
            // Kept in a field so the header's delete handler can refresh this grid.
            childHistoriAdapter = new DotListHistoricaAdapter(mContext, historyLists);
            childViewHolder.city_grid.setAdapter(childHistoriAdapter);
            childHistoriAdapter.notifyDataSetChanged();
            childViewHolder.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    // Reports the cell's displayed name instead of its index, so the listener gets
                    // the same text the user saw.
                    TextView tvName = view.findViewById(R.id.tv_city_name);
                    onClickitem(view, tvName.getText().toString());
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        } else if (groupPosition == 1) {
            childViewHolder.city_grid.setNumColumns(3);
            childViewHolder.textview.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(childViewHolder.textview, View.VISIBLE);
            DotListHotAdapter dotListHotAdapter = new DotListHotAdapter(mContext, hotDataBean);
            childViewHolder.city_grid.setAdapter(dotListHotAdapter);
            dotListHotAdapter.notifyDataSetChanged();
            childViewHolder.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    TextView tvName = view.findViewById(R.id.tv_city_name);
                    onClickitem(view, tvName.getText().toString());
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        } else {
            // Title groups use a single column and hide the extra text view, and list the cities
            // stored at the same group position.
            childViewHolder.city_grid.setNumColumns(1);
            childViewHolder.textview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(childViewHolder.textview, View.GONE);
            DotListExpandChildAdapter dotListExpandChildAdapter =
                    new DotListExpandChildAdapter(mContext, this.cityBeansChil.get(groupPosition));
            childViewHolder.city_grid.setAdapter(dotListExpandChildAdapter);
            dotListExpandChildAdapter.notifyDataSetChanged();
            childViewHolder.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    // Cells in this grid use tv_name, unlike the history and hot cells, which use
                    // tv_city_name.
                    TextView textView = view.findViewById(R.id.tv_name);
                    onClickitem(view, textView.getText().toString());
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }
        return convertView;
    }

    public interface MyClickListener {
        void clickListener(View view, String str);
    }

    /**
     * Forwards to the constructor's listener, which is set only when title groups were supplied.
     */
    public void onClickitem(View v, String str) {
        mListener.clickListener(v, str);
    }

    /**
     * 获取“优选门店服务城市”记录个数
     *
     * @return int
     */
    private int getPreferredOutletHistorySize() {
        // The history count is kept as a string in file "historyCitySize" under key
        // "historyCity_size", and defaults to "0" when absent. Integer.valueOf needs the stored
        // text to be a decimal integer.
        SharedPreferences sp = mContext.getSharedPreferences("historyCitySize", Context.MODE_PRIVATE);
        return Integer.valueOf(sp.getString("historyCity_size", "0"));
    }

    /**
     * 获取“预约保养预约服务城市”记录个数
     *
     * @return int
     */
    private int getAppointmentMaintenanceHistorySize() {
        // Same pattern as above, but the file and the key are both named
        // "maintenance_history_city_size".
        SharedPreferences sp = mContext.getSharedPreferences("maintenance_history_city_size", Context.MODE_PRIVATE);
        return Integer.valueOf(sp.getString("maintenance_history_city_size", "0"));
    }

}
