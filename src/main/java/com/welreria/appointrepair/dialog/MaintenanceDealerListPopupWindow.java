/*
 * Shows a two-column city picker: a left list of section tags and a right expandable list of city
 * groups, with the current location shown above them. The constructor copies hot-city names out of
 * the response bean. It then builds the views and, in order, the section data, the history loaded
 * from SharedPreferences and both adapters. Tag index and group index line up, so tapping a tag
 * selects the group at the same position. Picking a city moves it to the front of a recent-city
 * history of at most three names kept in two preference files, and reports it to a registered
 * listener, which also closes the popup.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.DotListExpandCateAdapter;
import com.welreria.appointrepair.adapter.DotListTagAdapter;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.dto.CityDotListInfoRequestBean;
import com.welreria.appointrepair.bean.entity.CtiyNameAndLetters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择弹窗
 */
public class MaintenanceDealerListPopupWindow extends PopupWindow implements DotListExpandCateAdapter.MyClickListener {
    /**
     * Preference file holding one entry per history slot, under keys built from this name plus "_"
     * and the index.
     */
    private static final String SETTING = "maintenance_history_city";
    /**
     * Separate preference file whose single entry, under a key of the same name, stores the
     * history count as a string.
     */
    public static final String SETTING_SIZE = "maintenance_history_city_size";
    private Context mContext;
    private ExpandableListView mCityList;
    private ListView mCityTagList;
    private TextView mTvCurrentCityName;
    private String mCurrentCity;

    private AllBranchCityResponseBean cityDotListInfoBean;
    private List<CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean> hotDataBean;
    /**
     * Scratch copy used by setHistoryDataList while trimming the history.
     */
    List<String> addhistoryLists = new ArrayList<>();
    //右边列表扩展适配器
    private DotListExpandCateAdapter expandCateAdapter;
    //左边列表tag适配器
    private DotListTagAdapter tagAdapter;

    private List<CtiyNameAndLetters.CityTitleTagBean> tagBeanLists = new ArrayList<>();
    private List<String> historyLists = new ArrayList<>();
    /**
     * One child list per tag in tagBeanLists, in the same order, so index i of both describes the
     * same group.
     */
    private List<List<CtiyNameAndLetters.CityTitleTagBean.CityBean>> cityNameLists = new ArrayList<>();

    /**
     * The last argument becomes the popup height in pixels. The response bean and its hot-city
     * list must be non-null, since both are read before any check.
     */
    public MaintenanceDealerListPopupWindow(Context mContext, AllBranchCityResponseBean cityDotListInfoBean, String location, int getScreenHeight) {
        super(mContext);
        this.mContext = mContext;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(getScreenHeight);
        this.mCurrentCity = location;
        this.cityDotListInfoBean = cityDotListInfoBean;

        hotDataBean = new ArrayList<>();
        // Only the names are copied, into the request-bean type that is later handed to the
        // adapter.
        for (AllBranchCityResponseBean.HotCityBeanX.HotCityBean hotCityBean : cityDotListInfoBean.getHotCity().getHotCity()) {
            CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean entity = new CityDotListInfoRequestBean.DataBean.HotCityBeanX.HotCityBean();
            entity.setName(hotCityBean.getName());
            hotDataBean.add(entity);
        }

        onCreateView();
        onViewCreated();
    }

    public void onCreateView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.appointment_repair_pop_maintenance_dealer_list, null);
        setContentView(contentView);
        mCityList = contentView.findViewById(R.id.expanded_menu);
        mCityTagList = contentView.findViewById(R.id.list_tag);
        mTvCurrentCityName = contentView.findViewById(R.id.tv_default_city);
    }

    public void onViewCreated() {
        // A null or empty location shows the location-failed text instead of a city.
        if (!TextUtils.isEmpty(mCurrentCity)) {
            mTvCurrentCityName.setText("当前城市：" + mCurrentCity);
        } else {
            mTvCurrentCityName.setText("当前城市：定位失败");
        }
        screeGsonBeanData();
        updateAdapter();
        expandlistClick();
        listTagClick();
    }

    private void expandlistClick() {
        // With no groups, nothing is expanded and no group listener is set.
        if (expandCateAdapter.getGroupCount() == 0) return;

        //初始展开列表组
        for (int i = 0; i < expandCateAdapter.getGroupCount(); i++) {
            mCityList.expandGroup(i);
        }
        //组点击事件，不允许点击
        mCityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                VdsAgent.handleClickResult(new Boolean(true));
                // Returning true consumes the click, so groups cannot be collapsed and stay
                // expanded.
                return true;
            }
        });
    }

    private void listTagClick() {
        mCityTagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The tag position is used as the group index, which relies on the tag order
                // matching the group order built in screeGsonBeanData.
                mCityList.setSelectedGroup(position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * 构建筛选好的左右两边列表数据源
     */
    private void screeGsonBeanData() {
        List<CtiyNameAndLetters.CityTitleTagBean> tagAlphaBeans = new ArrayList<>();
        CtiyNameAndLetters.CityTitleTagBean tagTitleBean = new CtiyNameAndLetters.CityTitleTagBean();
        tagTitleBean.setTitleTag("历史记录");
        tagAlphaBeans.add(tagTitleBean);

        //历史记录-添加
        if (historyLists != null) {
            // historyLists is still empty here, because getHistoryDataList only runs later in
            // updateAdapter, so this group starts with no children; the saved names are handed to
            // the adapter separately as historyLists.
            List<CtiyNameAndLetters.CityTitleTagBean.CityBean> cityBeens = new ArrayList<>();
            for (int j = 0; j < historyLists.size(); j++) {
                CtiyNameAndLetters.CityTitleTagBean.CityBean historyCity = new CtiyNameAndLetters.CityTitleTagBean.CityBean();
                historyCity.setName(historyLists.get(j));
                cityBeens.add(historyCity);
            }
            cityNameLists.add(cityBeens);
        }

        CtiyNameAndLetters.CityTitleTagBean tagHotBean = new CtiyNameAndLetters.CityTitleTagBean();
        tagHotBean.setTitleTag("热门");
        tagAlphaBeans.add(tagHotBean);

        //热门城市-添加
        if (hotDataBean != null) {
            // Like the history check above, this one always passes because the list is created in
            // the constructor, so the first two groups always match the first two tags.
            List<CtiyNameAndLetters.CityTitleTagBean.CityBean> hotCity = new ArrayList<>();
            for (int j = 0; j < hotDataBean.size(); j++) {
                CtiyNameAndLetters.CityTitleTagBean.CityBean hotCity1 = new CtiyNameAndLetters.CityTitleTagBean.CityBean();
                hotCity1.setName(hotDataBean.get(j).getName());
                hotCity.add(hotCity1);
            }
            cityNameLists.add(hotCity);
        }

        //获取所有的城市数据集合，并依据map的key进行重新排序
        HashMap<String, List<AllBranchCityResponseBean.AlphabetCityTagBean>> cityLists = cityDotListInfoBean.getCityLists();
        List<Map.Entry<String, List<AllBranchCityResponseBean.AlphabetCityTagBean>>> entryList = new ArrayList<>(cityLists.entrySet());
        // Keys sort by String.compareTo, so "C", "A", "B" come out as A, B, C; letters with a null
        // or empty city list get neither a tag nor a group, which keeps both lists aligned.
        Collections.sort(entryList, (entry1, entry2) -> entry1.getKey().compareTo(entry2.getKey()));
        //根据map的key顺序逐一添加集合数据源
        for (Map.Entry<String, List<AllBranchCityResponseBean.AlphabetCityTagBean>> entry : entryList) {
            String key = entry.getKey();
            List<AllBranchCityResponseBean.AlphabetCityTagBean> value = entry.getValue();
            if (value == null || value.isEmpty()) continue;

            //添加左右分栏列表集合
            CtiyNameAndLetters.CityTitleTagBean tagEntityBean = new CtiyNameAndLetters.CityTitleTagBean();
            tagEntityBean.setTitleTag(key);
            tagAlphaBeans.add(tagEntityBean);
            //城市数据集合
            List<CtiyNameAndLetters.CityTitleTagBean.CityBean> cityBeens = new ArrayList<>();
            for (AllBranchCityResponseBean.AlphabetCityTagBean city : value) {
                CtiyNameAndLetters.CityTitleTagBean.CityBean cityEntityBean = new CtiyNameAndLetters.CityTitleTagBean.CityBean();
                cityEntityBean.setName(city.getName());
                cityBeens.add(cityEntityBean);
            }
            cityNameLists.add(cityBeens);
        }

        tagBeanLists.addAll(tagAlphaBeans);
    }

    //构建列表显示数据
    private void updateAdapter() {
        //历史记录数据添加
        getHistoryDataList();
        //右边列表适配器
        expandCateAdapter = new DotListExpandCateAdapter(DotListExpandCateAdapter.TAG.APPOINTMENT_MAINTENANCE, mContext, historyLists, hotDataBean, tagBeanLists, cityNameLists, this);
        mCityList.setAdapter(expandCateAdapter);
        //左边tag适配器
        tagAdapter = new DotListTagAdapter(mContext, tagBeanLists);
        mCityTagList.setAdapter(tagAdapter);
    }

    /**
     * 适配器回调
     *
     * @param view
     * @param name 当前item的城市名称
     */
    @Override
    public void clickListener(View view, String name) {
        //清楚历史数据
        if ("deletHistoriCity".equals(name)) {
            // The adapter sends this fixed name for the clear-history action instead of a city;
            // the list and both preference files are emptied and the popup stays open.
            historyLists.clear();
            deletSaveDate();
            expandCateAdapter.notifyDataSetChanged();
            return;
        }

        // Drops the existing entry for this name so that, after the insert below, it sits at the
        // front instead of in its old slot; e.g. [A, B, C] and a tap on B gives [B, A, C].
        if (historyLists != null) {
            for (int i = 0; i < historyLists.size(); i++) {
                if (historyLists.get(i).equals(name)) {
                    historyLists.remove(i);
                }
            }
        }
        historyLists.add(0, name);
        //设置历史数据
        setHistoryDataList(historyLists);
        // Saving trims the list to three names; reloading then rebuilds historyLists from the
        // files, so memory and storage agree.
        getHistoryDataList();

        // The popup closes only when a listener is registered; without one the history is still
        // saved.
        if (null != mOnCityChangeListener) {
            mOnCityChangeListener.onCityChange(name);
            this.dismiss();
        }
    }

    //获取历史数据集合
    private void getHistoryDataList() {
        historyLists.clear();
        SharedPreferences sharedata = mContext.getSharedPreferences(SETTING, 0);
        // The count defaults to "0", so with nothing saved the history is empty; a slot missing
        // from the entry file is added as null.
        int size = Integer.valueOf(mContext.getSharedPreferences(SETTING_SIZE, 0).getString("maintenance_history_city_size", "0"));

        for (int i = 0; i < size; i++) {
            String val = sharedata.getString(SETTING + "_" + i, null);
            historyLists.add(val);
        }
    }

    //写入历史数据集合
    private void setHistoryDataList(List<String> list) {
        if (list == null) return;
        addhistoryLists.clear();

        addhistoryLists.addAll(list);

        // Both editors are cleared and committed before writing, so keys from an earlier, longer
        // history do not survive.
        SharedPreferences.Editor sharedata = mContext.getSharedPreferences(SETTING, 0).edit();
        SharedPreferences.Editor sharedata_size = mContext.getSharedPreferences(SETTING_SIZE, 0).edit();
        sharedata.clear();
        sharedata_size.clear();
        sharedata.commit();
        sharedata_size.commit();

        // At most one name is added per pick, so dropping the last one keeps the history at three:
        // [D, A, B, C] becomes [D, A, B]. The loop below writes historyLists, not the list
        // argument.
        if (addhistoryLists.size() > 3) {
            addhistoryLists.remove(addhistoryLists.size() - 1);
            historyLists.clear();
            historyLists.addAll(addhistoryLists);
        }

        for (int i = 0; i < historyLists.size(); i++) {
            sharedata.putString(SETTING + "_" + i, historyLists.get(i));
        }

        // Stored as a string because getHistoryDataList parses it with Integer.valueOf.
        sharedata_size.putString(SETTING_SIZE, historyLists.size() + "");

        sharedata.commit();
        sharedata_size.commit();
    }

    //清除历史数据集合
    private void deletSaveDate() {
        // Clears the same two files that setHistoryDataList fills, so the next load finds a count
        // of 0.
        SharedPreferences.Editor sharedata = mContext.getSharedPreferences(SETTING, 0).edit();
        SharedPreferences.Editor sharedata_size = mContext.getSharedPreferences(SETTING_SIZE, 0).edit();

        sharedata.clear();
        sharedata_size.clear();

        sharedata.commit();
        sharedata_size.commit();
        expandCateAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the city name passed to clickListener, other than the clear-history value.
     */
    public interface OnCityChangeListener {
        void onCityChange(String city);
    }

    private OnCityChangeListener mOnCityChangeListener;

    public void setOnCityChangeListener(OnCityChangeListener onCityChangeListener) {
        mOnCityChangeListener = onCityChangeListener;
    }
}
