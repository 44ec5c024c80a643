/*
 * Drives an expandable city picker whose group count is the size of titleTagGroup. Group 0 is
 * titled as history, group 1 as hot cities, and later groups take their title tags from
 * titleTagGroup, so that list also holds slots for the first two groups. Every group has exactly
 * one child row, a grid whose adapter and column count depend on the group. Every city tap and the
 * clear-history icon report through onClickitem to the MyClickListener given at construction,
 * passing either the city name or "deletHistoriCity". The TAG mode picks which stored history
 * count decides whether the clear icon shows.
 */
package com.welreria.serviceshop.adapter;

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
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.CtiyNameAndLettersBean;
import com.welreria.serviceshop.weight.MyGridView;

import java.util.List;

public class DotListExpandCateAdapter extends BaseExpandableListAdapter {
    //历史记录：
    private List<String> historyLists;
    private Context mContext;
    /**
     * Holds the history grid adapter most recently built for group 0; it is re-created on every
     * bind of that child, and the clear icon refreshes it.
     */
    private DotListHistoricaAdapter childHistoriAdapter;
    private List<CityDotListInfoResponseBean.HotCityListBean.HotCityBean> hotDataBean;
    private MyClickListener mListener;

    /**
     * Selects which SharedPreferences file holds the history count.
     */
    public enum TAG {
        PREFERRED_OUTLET, APPOINTMENT_MAINTENANCE
    }

    private TAG mTAG;
    private List<CtiyNameAndLettersBean.CityTitleTagBean> titleTagGroup;
    /**
     * Indexed by the same group position as titleTagGroup; only positions from 2 upward are read
     * by getChildView.
     */
    private List<List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean>> cityBeansChil;

    //装入数据的构造方法
    public DotListExpandCateAdapter(TAG tag, Context mContext, List<String> historyLists,
        List<CityDotListInfoResponseBean.HotCityListBean.HotCityBean> hotDataBean,
        List<CtiyNameAndLettersBean.CityTitleTagBean> titleTagGroup,
        List<List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean>> cityBeansChil, MyClickListener listener) {
        // The context is stored first. An empty or null titleTagGroup returns early and leaves
        // every other field null, and getGroupCount then reports 0 groups.
        this.mContext = mContext;
        if (titleTagGroup == null || titleTagGroup.size() == 0) {
            return;
        }
        this.historyLists = historyLists;
        this.hotDataBean = hotDataBean;
        this.titleTagGroup = titleTagGroup;
        this.cityBeansChil = cityBeansChil;
        this.mListener = listener;
        this.mTAG = tag;
    }


    //设置组视图的显示文字
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHodler;
        if (convertView == null) {
            groupHodler = new GroupViewHolder();
            convertView = View.inflate(mContext, R.layout.serviceshop_dotlist_item_group, null);
            groupHodler.iv_delet_historical_city = (ImageView) convertView.findViewById(R.id.iv_delet_historical_city);
            groupHodler.tvTitle = (TextView) convertView.findViewById(R.id.tv_name_title);
            convertView.setTag(groupHodler);
        } else {
            groupHodler = (GroupViewHolder) convertView.getTag();
        }

        if (groupPosition == 0) {
            groupHodler.tvTitle.setText("历史记录");
            if (TAG.PREFERRED_OUTLET == mTAG) {
                if (getPreferredOutletHistorySize() > 0) {
                    groupHodler.iv_delet_historical_city.setVisibility(View.VISIBLE);
                } else {
                    groupHodler.iv_delet_historical_city.setVisibility(View.INVISIBLE);
                }
            } else if (TAG.APPOINTMENT_MAINTENANCE == mTAG) {
                if (getAppointmentMaintenanceHistorySize() > 0) {
                    groupHodler.iv_delet_historical_city.setVisibility(View.VISIBLE);
                } else {
                    groupHodler.iv_delet_historical_city.setVisibility(View.INVISIBLE);
                }
            }
        } else if (groupPosition == 1) {
            groupHodler.iv_delet_historical_city.setVisibility(View.GONE);
            groupHodler.tvTitle.setText("热门");
        } else {
            groupHodler.iv_delet_historical_city.setVisibility(View.GONE);
            groupHodler.tvTitle.setText(titleTagGroup.get(groupPosition).getTitleTag());
        }
        // Attached to each group's icon even where that icon is GONE. The click clears
        // historyLists before notifying the listener, then redraws the history grid.
        groupHodler.iv_delet_historical_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                historyLists.clear();
                onClickitem(v, "deletHistoriCity");//清空历史缓存的数据源

                if (childHistoriAdapter != null) {
                    childHistoriAdapter.notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    @Override
    public int getGroupCount() {
        //组视图的个数
        if (titleTagGroup != null && titleTagGroup.size() != 0) {

            return titleTagGroup.size();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cityBeansChil.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        //指定组ID为给定的组位置
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titleTagGroup.get(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //子视图是否可以选择，如果要设置子条目的点击响应事件，需要返回true
        return true;
    }

    /**
     * 获取组视图下有多少子Item
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child because that child is a whole grid of cities, not a single
        // city.
        return 1;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //获取子视图的ID
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        //组和子元素是否持有稳定的ID,也就是底层数据的改变会不会影响到它们
        return true;
    }

    /**
     * 获取组中每个孩子元素的视图View
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
        ViewGroup parent) {
        // Group 0 gets a 3-column history grid and group 1 a 3-column hot-city grid. Each reads
        // the tapped name from tv_city_name, and each bind builds a new adapter. Later groups get
        // a one-column list from DotListExpandChildAdapter whose tap reads tv_name.
        ChildViewHolder childHodler;
        if (convertView == null) {
            childHodler = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.serviceshop_item_city_child, null);
            childHodler.city_grid = (MyGridView) convertView.findViewById(R.id.city_grid);
            childHodler.textview = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(childHodler);
        } else {
            childHodler = (ChildViewHolder) convertView.getTag();
        }
        if (groupPosition == 0) {
            childHodler.city_grid.setNumColumns(3);
            childHodler.textview.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(childHodler.textview, View.VISIBLE);
            childHistoriAdapter = new DotListHistoricaAdapter(mContext, historyLists);
            childHodler.city_grid.setAdapter(childHistoriAdapter);
            childHistoriAdapter.notifyDataSetChanged();
            //历史城市item的事件
            childHodler.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    TextView cityTextView = (TextView) view.findViewById(R.id.tv_city_name);
                    onClickitem(view, cityTextView.getText().toString());//点击数据源
                    NBSActionInstrumentation.onItemClickExit();
                }
            });

        } else if (groupPosition == 1) {//当前为热门
            childHodler.city_grid.setNumColumns(3);
            childHodler.textview.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(childHodler.textview, View.VISIBLE);
            DotListHotAdapter dotListHotAdapter = new DotListHotAdapter(mContext, hotDataBean);
            childHodler.city_grid.setAdapter(dotListHotAdapter);
            dotListHotAdapter.notifyDataSetChanged();
            //城市item的事件
            childHodler.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    TextView cityTextView = (TextView) view.findViewById(R.id.tv_city_name);
                    onClickitem(view, (cityTextView.getText().toString()));//点击数据源
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        } else {//当前为其他的标题
            childHodler.city_grid.setNumColumns(1);
            childHodler.textview.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(childHodler.textview, View.GONE);
            DotListExpandChildAdapter childAdapter = new DotListExpandChildAdapter(mContext, cityBeansChil.get(groupPosition));
            childHodler.city_grid.setAdapter(childAdapter);
            childAdapter.notifyDataSetChanged();
            //城市item的事件
            childHodler.city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    TextView cityTextView = (TextView) view.findViewById(R.id.tv_name);
                    onClickitem(view, cityTextView.getText().toString());//点击数据源
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }
        return convertView;
    }

    //公共接口方法实现的点击每项返回事件。
    public void onClickitem(View v, String tag) {
        //设置回调方法，每次点击城市会跳入该方法
        mListener.clickListener(v, tag);
    }


    //根据缓存的大小来判断是否显示清除键


    /**
     * 经销商选择的缓存城市
     *
     * @return historyCity_size
     */
    private int getPreferredOutletHistorySize() {
        //获取存放历史数据的数量
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("historyCitySize", Context.MODE_PRIVATE);
        // The count is stored as a string under "historyCity_size", with "0" when it is missing. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(sharedPreferences.getString("historyCity_size", "0"));
    }

    /**
     * 预约维修查询(保养/维修州市)
     */
    private int getAppointmentMaintenanceHistorySize() {
        SharedPreferences sharedPreferences =
            mContext.getSharedPreferences("maintenance_history_city_size", Context.MODE_PRIVATE);
        // Same scheme as the other history count, using the maintenance preference file and key.
        return Integer.valueOf(sharedPreferences.getString("maintenance_history_city_size", "0"));
    }

    //设置回调方法的接口
    public interface MyClickListener {
        /**
         * Receives every city tap and the clear-history event; tag is the city text or
         * "deletHistoriCity".
         */
        void clickListener(View v, String tag);
    }

    class ChildViewHolder {
        private MyGridView city_grid;
        private TextView textview;
    }

    class GroupViewHolder {
        private TextView tvTitle;
        private ImageView iv_delet_historical_city;
    }
}
