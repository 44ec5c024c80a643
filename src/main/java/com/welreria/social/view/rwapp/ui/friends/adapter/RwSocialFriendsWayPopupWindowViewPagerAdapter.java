/*
 * Pages a fixed list of prebuilt views in a ViewPager, where the page at each index is the view at
 * that index of the list. A view is added to the container when the pager creates its page and
 * removed when the pager destroys it. The view object itself is the page key, matched by identity.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @Description 地图弹窗列表Viewpager适配器
 */
public class RwSocialFriendsWayPopupWindowViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> viewlist;

    public RwSocialFriendsWayPopupWindowViewPagerAdapter(List<View> viewlist, Context context){
        this.context = context;
        this.viewlist = viewlist;
    }

    @Override
    public int getCount() {
        return viewlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the pager
        // instantiates the same position again.
        container.addView(viewlist.get(position));
        return viewlist.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewlist.get(position));
    }

}
