/*
 * Shows a paged picker of block entries: a ViewPager whose pages each hold a 4-column grid of up
 * to 8 entries, with a dot indicator that follows the selected page. setWayPopupwindowData copies
 * the given list, splits it into pages and tags each entry with its page index. Tapping an entry
 * in any grid marks it as the only clicked one, moves it to the front of the shared list, passes
 * the whole list to the listener and dismisses. waySquareList is the state both steps share, and
 * the tap handler locates entries by page index times 8 plus their offset within the page.
 */
package com.welreria.social.view.widget.popupwidow;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsWayPopupWindowViewPagerAdapter;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsWayPopupwindowAdapter;
import com.welreria.social.view.rwapp.ui.recommend.adapter.RwSocialRecommendCommunityPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子选择
 */
public class RwSocialFriendsWayPopupWindow extends PopupWindow {

    //数据
    private List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> waySquareList = new ArrayList<>();
    //ViewPager
    private ViewPager vp_viewPager = null;
    //自定义ViewPager小圆点
    private RwSocialRecommendCommunityPagerIndicator
            bbs_component_indicator = null;
    //监听
    private OnClickItemDataPop onClickItemDataPop = null;
    private Context mContext;

    public interface OnClickItemDataPop {
        void onClickItemPopListener(List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> datas, int dataSize);
    }

    public RwSocialFriendsWayPopupWindow(Context context) {
        super(context);
        mContext = context;
        setInit();
    }

    private void setInit() {
        final View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rw_social_friends_way, null);
        setContentView(view);
        vp_viewPager = view.findViewById(R.id.vp_viewPager);
        bbs_component_indicator = view.findViewById(R.id.bbs_component_indicator);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.rw_popmenu_animation);
        // Only onPageSelected does anything; it moves the indicator dot to the newly selected
        // page.
        vp_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                bbs_component_indicator.setCurrentIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * The page count is the entry count divided by 8, rounded up: 17 entries give 17 / 8 = 2 with
     * remainder 1, so 3 pages. A null or empty list leaves waySquareList cleared but keeps the
     * adapter and indicator that are already set.
     */
    public void setWayPopupwindowData(List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> data) {
        waySquareList.clear();
        if (null != data && data.size() > 0) {
            waySquareList.addAll(data);
            int viewPagerCount = 0;
            if (data.size() % 8 == 0) {
                viewPagerCount = data.size() / 8;
            } else {
                viewPagerCount = data.size() / 8 + 1;
            }
            bbs_component_indicator.setCount(viewPagerCount);
            List<View> viewPagerList = new ArrayList<>();
            View item = null;
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Each page gets its own inflated view and grid, so pages hold separate adapters over
            // slices of the same entry objects.
            for (int i = 0; i < viewPagerCount; i++) {//循环对应的item
                item = mInflater.inflate(R.layout.rw_social_friends_way_adapter_viewpager, null);
                RecyclerView rv_pop_way = item.findViewById(R.id.rv_pop_way);
                List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> datasResult
                        = new ArrayList<RwSocialFriendsQueryListBlockResponseData.RowsEntity>();
                // Full pages take 8 entries; the last page takes what remains. With 17 entries,
                // page 0 takes indexes 0–7, page 1 takes 8–15 and page 2 takes only 16.
                if (waySquareList.size() >= ((i + 1) * 8)) {
                    for (int j = i * 8; j < ((i + 1) * 8); j++) {
                        // The page index stored on the entry is what the tap handler uses to get
                        // back to the entry's position in waySquareList.
                        waySquareList.get(j).setViewpagerPager(i);
                        datasResult.add(waySquareList.get(j));
                    }
                } else {
                    for (int k = i * 8; k < waySquareList.size(); k++) {
                        waySquareList.get(k).setViewpagerPager(i);
                        datasResult.add(waySquareList.get(k));
                    }
                }
                setRecycleViewConfig(rv_pop_way, datasResult);
                viewPagerList.add(item);
            }
            RwSocialFriendsWayPopupWindowViewPagerAdapter awardPagerAdapter =
                    new RwSocialFriendsWayPopupWindowViewPagerAdapter(viewPagerList, mContext);
            // The adapter is built after all pages exist, so the ViewPager receives the complete
            // page list at once.
            vp_viewPager.setAdapter(awardPagerAdapter);
        }
    }

    /**
     * Four columns in a vertical grid means a full page of 8 entries fills two rows.
     */
    private void setRecycleViewConfig(RecyclerView rv_pop_way,
                                      List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> datasResult) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pop_way.setLayoutManager(gridLayoutManager);
        RwSocialFriendsWayPopupwindowAdapter popWayWaySquareAdapter = new RwSocialFriendsWayPopupwindowAdapter(mContext);
        popWayWaySquareAdapter.setonClickItemListener(new RwSocialFriendsWayPopupwindowAdapter.OnClickItemData() {
            @Override
            public void onClickItemListener(RwSocialFriendsQueryListBlockResponseData.RowsEntity gridDatas, int dataportion) {
                // Clears the flag on every entry first, so after the tap only the chosen entry has
                // click set to true.
                for (int x = 0; x < waySquareList.size(); x++) {
                    waySquareList.get(x).setClick(false);
                }
                // The index is rebuilt as page × 8 + dataportion, treating dataportion as the
                // offset within the page: the fourth item (offset 3) on page 1 gives 1 × 8 + 3 =
                // 11.
                RwSocialFriendsQueryListBlockResponseData.RowsEntity bean =
                        waySquareList.get(gridDatas.getViewpagerPager() * 8 + dataportion);
                bean.setClick(true);
                // Removes at the same computed index, then reinserts the entry at position 0, so
                // the listener receives the list with the chosen entry first and 0 as its
                // position.
                waySquareList.remove(bean.getViewpagerPager() * 8 + dataportion);
                waySquareList.add(0, bean);
                if (null != onClickItemDataPop) {
                    onClickItemDataPop.onClickItemPopListener(waySquareList, 0);
                }
                dismiss();
            }
        });
        // The adapter is attached before its data is given, and each grid receives only its page's
        // slice of entries.
        rv_pop_way.setAdapter(popWayWaySquareAdapter);
        popWayWaySquareAdapter.setDataList(datasResult);
    }

    public void setonClickItemPopListener(OnClickItemDataPop listener) {
        onClickItemDataPop = listener;
    }
}
