/*
 * Builds the bottom navigation tabs and swaps their page fragments inside one container. A caller
 * hands setUpView a TabLayout, a FragmentManager and a container id. Tab beans then come from
 * either the theme config or bundled resources, and each gets a custom view tagged with its index.
 * All old fragments are removed and the first tab is selected. Clicks, performClickVehicle and the
 * public setTabLayoutSelect methods all lead into selectFragment, which creates a tab's fragment
 * through the router when needed, lets it veto the switch, hides the old page, shows the new one
 * and re-colors every tab view after a post. The one shared instance keeps the tab list, views,
 * current tab and listeners between calls.
 */
package com.welreria.switcher.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.DispatchTabSelect;
import com.rm.lib.res.r.interfaces.SelectSubIndex;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.rm.lib.res.r.route.shop.ShopRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.rm.lib.res.r.route.supervipservice.ServiceVipRouteProvider;
import com.rm.lib.res.r.route.vehic.VehicleMainRouterConstantsProvider;
import com.rm.module.initialize.util.Singleton;
import com.welreria.switcher.R;
import com.welreria.switcher.bean.vo.TabBean;
import com.welreria.switcher.fragment.TestFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RTabUtils {

    /**
     * Index of the tab whose view gets no click listener in initTabs; it is selected from outside
     * through performClickVehicle or the position-based selectors.
     */
    private static final int VEHICLE_POSITION = 2; //车辆tab下标

    /**
     * Creates, on first use, the one instance returned by getInstance.
     */
    private static final Singleton<RTabUtils> SINGLETON = new Singleton<RTabUtils>() {
        @Override
        protected RTabUtils create() {
            return new RTabUtils();
        }
    };

    /**
     * Read from app resources when the class loads, so the application must be available then; its
     * length sets the number of tabs, and each index also reads the parallel arrays below, so it
     * must not exceed their five entries.
     */
    public static final String[] R_TITLES = Utils.getApp().getResources().getStringArray(R.array.tab_array);

    /**
     * Resource images for the unselected state, in the same order as the titles.
     */
    private static final int[] R_DEFAULT_IDS = {
            R.drawable.switcher_ic_fans_light,
            R.drawable.switcher_ic_service_light,
            R.drawable.switcher_ic_exhibitor_light,
            R.drawable.switcher_ic_carchat_light,
            R.drawable.switcher_ic_mine_light,
    };


    /**
     * Resource images for the selected state, parallel to the default set.
     */
    private static final int[] R_SELECT_IDS = {
            R.drawable.switcher_ic_fans_dark,
            R.drawable.switcher_ic_service_dark,
            R.drawable.switcher_ic_exhibitor_dark,
            R.drawable.switcher_ic_carchat_dark,
            R.drawable.switcher_ic_mine_dark,
    };

    /**
     * Router path per tab; it identifies a tab in updateViews and selectFragment and picks its
     * fragment in getTargetFragment.
     */
    private static final String[] TAB_FRAGMENTS_ROUTER_PATH = {
            "/CommunityHome/showNavHomePage/R",
            "/CarefreeService/showServiceSuperVipPage/R",
            "/VehicleHome/showVehiclePage/R",
            "/SuperiorShopMall/rBrandSuperiorShopMallNavPage/R",
            "/UserCenter/showNavUserCenterPage/R",
    };


    /**
     * Tab whose fragment is currently shown; null before the first selection and again inside
     * setUpView.
     */
    private TabBean currentTabBean;

    private int mContentId;

    private TabLayout mTablayout;

    private List<TabBean> tabBeanList;

    /**
     * Custom tab views in tab order, so index i here and in tabBeanList describe the same tab.
     */
    private List<View> contentViews;

    private FragmentManager mFragmentManager;

    private OnTabCheckedListener onTabCheckedListener;

    private OnTabInitListener onTabInitListener;

    private int currentStyle = 0;


    private RTabUtils() {
    }

    public static RTabUtils getInstance() {
        return SINGLETON.get();
    }


    public TabBean getCurrentTabBean() {
        return currentTabBean;
    }



    /**
     * Returns new beans on every call with no fragment attached, which is why setUpView ends up
     * creating fresh fragments. With no theme, tab i gets title i, the i-th light and dark images
     * and the i-th router path.
     */
    public List<TabBean> getRTabs(){
        //如果有皮肤缓存则加载皮肤缓存否则加载资源配置
        if (ThemeUtil.getTabTheme()!=null){
            return getRTabsFromConfig();
        }else {
            List<TabBean> rTabs = new LinkedList<>();
            final String[] titles = R_TITLES;
            final int[] defaultIds = R_DEFAULT_IDS;
            final int[] selectIds = R_SELECT_IDS;
            for (int i = 0; i < titles.length; i++) {
                TabBean tabBean = new TabBean(i, selectIds[i], defaultIds[i], titles[i]);
                tabBean.setRouterPath(TAB_FRAGMENTS_ROUTER_PATH[i]);
                rTabs.add(tabBean);
            }
            return rTabs;
        }
    }

    /**
     * 根据皮肤配置生成tab
     * @return
     */
    public List<TabBean> getRTabsFromConfig(){
        // Theme values are image file paths read in fixed tab order; a key absent from the map
        // adds null, and setTabImg later decodes these paths with BitmapFactory.
        List<TabBean> rTabs = new LinkedList<>();
        final String[] titles = R_TITLES;
        Map<String,String> tabTheme = ThemeUtil.getTabTheme();
        List<Object> select = new ArrayList<>();
        List<Object> defaultImg = new ArrayList<>();
        select.add(tabTheme.get("exploreImgHighlight"));
        select.add(tabTheme.get("travelImgHighlight"));
        select.add(tabTheme.get("rImgHighlight"));
        select.add(tabTheme.get("tasteImgHighlight"));
        select.add(tabTheme.get("myImgHighlight"));


        defaultImg.add(tabTheme.get("exploreImgDefault"));
        defaultImg.add(tabTheme.get("travelImgDefault"));
        defaultImg.add(tabTheme.get("rImgDefault"));
        defaultImg.add(tabTheme.get("tasteImgDefault"));
        defaultImg.add(tabTheme.get("myImgDefault"));


        for (int i = 0; i < titles.length; i++) {
            TabBean tabBean = new TabBean(i, titles[i], (String) select.get(i),(String) defaultImg.get(i));
            tabBean.setRouterPath(TAB_FRAGMENTS_ROUTER_PATH[i]);
            // Makes setTabImg decode the config file paths instead of using resource ids.
            tabBean.setUseConfig(true);
            rTabs.add(tabBean);
        }
        return rTabs;
    }


    public List<String> getRBrandFragmentsPath(){
        return Arrays.asList(TAB_FRAGMENTS_ROUTER_PATH);
    }

    public View makeTabView(Context context, TabBean tabBean) {
        // Inflated without a parent; TabLayout attaches it through setCustomView. Only the
        // unselected image is set here, and the text color is left to updateViews.
        View tabView = LayoutInflater.from(context).inflate(R.layout.switcher_custom_tab, null);
        setTabImg(tabView.findViewById(R.id.iv_custom_tab), tabBean, false);
        TextView textView = tabView.findViewById(R.id.tv_custom_tab);
        textView.setText(tabBean.getText());
        return tabView;
    }


    /**
     * 设置选中跟非选中颜色
     */
    public void setViewSelectOrNormal(View tabView, TabBean tabBean, boolean selected) {
        ImageView imageView = tabView.findViewById(R.id.iv_custom_tab);
        TextView textView = tabView.findViewById(R.id.tv_custom_tab);

        // The colors come from the same shared instance and are read from app resources on each
        // call.
        setTabImg(imageView, tabBean, selected);
        if (selected) {
            textView.setTextColor(getInstance().getSelectColor());
        } else {
            textView.setTextColor(getInstance().getUnSelectColor());
        }

    }

    /**
     * 设置图片
     *
     * @param imageView
     * @param tabBean
     * @param selected
     */
    private void setTabImg(ImageView imageView, TabBean tabBean, boolean selected) {
        // Four cases: a config tab decodes its selected or default file path into a bitmap, while
        // a resource tab uses its selected or unselected drawable id.
        if (selected){
            if (tabBean.isUseConfig()){
                imageView.setImageBitmap(BitmapFactory.decodeFile(tabBean.getConfigSelectIcon()));
            }else {
                imageView.setImageResource(tabBean.getSelectIcon());
            }
        }else {
            if (tabBean.isUseConfig()){
               imageView.setImageBitmap(BitmapFactory.decodeFile(tabBean.getConfigDefaultIcon()));
            }else {
                imageView.setImageResource(tabBean.getUnselectIcon());
            }
        }
    }




    /**
     * 默认使用调试Fragment
     * @return
     */
    private Fragment getDefaultFragment(String routerPath){
       // Used whenever the router yields no page, so the tab still shows something; the label is
       // the router path prefixed with test.
       return TestFragment.newInstance("test"+routerPath);
    }

    /**
     * 设置选中颜色
     *
     * @return
     */
    private int getSelectColor() {
        return ContextCompat.getColor(Utils.getApp(),R.color.tab_selected_color);
    }

    /**
     * 设置未选中颜色
     *
     * @return
     */
    private int getUnSelectColor() {
        return ContextCompat.getColor(Utils.getApp(),R.color.tab_color);
    }

    /**
     * 设置监听
     *
     * @param onTabCheckedListener
     */
    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    /**
     * 设置监听
     *
     * @param onTabInitListener
     */
    public void setOnTabInitListener(OnTabInitListener onTabInitListener) {
        this.onTabInitListener = onTabInitListener;
    }

    /**
     * 主入口
     *
     * @param tabLayout
     * @param fragmentManager
     * @param contentId
     */
    public void setUpView(TabLayout tabLayout, FragmentManager fragmentManager, int contentId) {
        // Clearing old tabs and views first lets setUpView run again, for example with a new
        // layout, without duplicating tabs.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }

        if (contentViews != null && contentViews.size() > 0) {
            contentViews.clear();

        }
        mTablayout = tabLayout;
        mFragmentManager = fragmentManager;
        mContentId = contentId;
        tabBeanList = getInstance().getRTabs();
        initTabs();
        // Order matters: the tabs must exist before a selection posts setTabSelected, and every
        // fragment left in the manager is removed before the first tab adds its own.
        clearFragments();
        currentTabBean = null; // its fragment was in the old manager
        // Selects the first tab; its fragment may still veto and leave nothing shown.
        selectFragment();
    }


    /**
     * 初始化tab
     */
    private void initTabs() {
        // Views are appended, so contentViews must be empty here; setUpView clears it beforehand.
        if (contentViews == null) {
            contentViews = new ArrayList<>();
        }
        if (tabBeanList != null && mTablayout != null) {
            for (int i = 0; i < tabBeanList.size(); i++) {
                TabBean tabBean = tabBeanList.get(i);
                // The listener sees each bean before its view is built from it.
                if (onTabInitListener != null) {
                    onTabInitListener.onTabInit(i, tabBean);
                }
                TabLayout.Tab newTab = mTablayout.newTab();
                View view = makeTabView(Utils.getApp(), tabBean);
                // The tag is the bean's index, read back by onTabClickListener.
                view.setTag(i);
                contentViews.add(view);
                // The vehicle tab gets no click listener here and is selected through
                // performClickVehicle instead.
                if (i != VEHICLE_POSITION) {
                    view.setOnClickListener(onTabClickListener);
                }
                newTab.setCustomView(view);
                // Added without selecting; selection is applied later by setTabSelected.
                mTablayout.addTab(newTab, false);
            }
        }
    }

    /**
     * 当点击车辆tab时进行触发
     */
    public void performClickVehicle() {
        // Unlike a normal click, this does not notify onTabCheckedListener before selecting;
        // selectFragment may still notify it.
        if (tabBeanList != null && tabBeanList.size() > VEHICLE_POSITION) {
            TabBean tabBean = tabBeanList.get(VEHICLE_POSITION);
            sendTrackEvent(VEHICLE_POSITION);
            selectFragment(tabBean);
        }
    }



    private void sendTrackEvent(int position) {
        Map<String, String> map = new HashMap<>();
        // The title at the same index names the tab in the tracked event.
        map.put("pitname_var", R_TITLES[position]);
        map.put("modulename_var", "底部button点击");
        SwitcherTrackerUtil.getInstance().onEvent("R_bottombuttonclick", map);
    }


    /**
     * 底部切换的点击事件
     */
    private View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is told isIntercept false before the selection runs, so selectFragment
            // may call it a second time with the real outcome.
            int position = (int) v.getTag();
            TabBean tabBean = tabBeanList.get(position);
            if (onTabCheckedListener != null) {
                onTabCheckedListener.onTabChecked(position, tabBean, false);
            }
            sendTrackEvent(position);
            selectFragment(tabBean);
        }
    };

    /**
     * 选中tab并刷新视图
     *
     * @param position
     */
    private void setTabSelected(final int position) {
        if (mTablayout != null) {
            // Posted to the layout's queue, so the highlight and colors change after the current
            // call finishes; the field is re-read inside because setUpView may replace it in the
            // meantime.
            mTablayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mTablayout != null) {
                        mTablayout.getTabAt(position).select();
                    }
                    // Colors follow currentTabBean, not the TabLayout's own selection.
                    RTabUtils.this.updateViews();
                }
            });
        }
    }

    /**
     * 修改选中
     *
     * @param position
     */
    public void setTabLayoutSelect(int position) {
        // Positions at or past the list size are ignored.
        if (tabBeanList != null && tabBeanList.size() > position) {
            TabBean tabBean = tabBeanList.get(position);
            selectFragment(tabBean);
        }

    }

    /**
     * 修改选中 + 二级界面子模块
     *
     * @param position
     * @param index
     */
    public void setTabLayoutSelectＷithPageType(int position, int index, String type) {
        if (tabBeanList != null && tabBeanList.size() > position) {
            TabBean tabBean = tabBeanList.get(position);
            selectFragment(tabBean);
            // The fragment is still null here if it vetoed its creation in selectFragment, and
            // then no sub-index is forwarded.
            Fragment fragment = tabBean.getFragment();
            if (fragment != null && fragment instanceof SelectSubIndex) {
                // A non-empty type picks the page-type variant; otherwise only the index is
                // passed.
                if (!TextUtils.isEmpty(type)) {
                    ((SelectSubIndex) fragment).selectIndexWithPageType(index,type);
                } else {
                    ((SelectSubIndex) fragment).selectIndex(index);
                }
            }
        }

    }



    /**
     * 更新Views
     */
    public void updateViews() {
        if (contentViews == null) {
            return;
        }
        if (tabBeanList == null || tabBeanList.size() <= 0) {
            return;
        }
        // A size mismatch, as after destory or before initTabs, means views and beans are not
        // aligned, so nothing is recolored.
        if (contentViews.size() != tabBeanList.size()) {
            return;
        }
        for (int i = 0; i < tabBeanList.size(); i++) {
          String routerPath =  tabBeanList.get(i).getRouterPath();
            // A tab counts as selected when its router path equals the current tab's; with no
            // current tab, every view shows as unselected.
            getInstance().setViewSelectOrNormal(contentViews.get(i), tabBeanList.get(i), (currentTabBean != null && !TextUtils.isEmpty(currentTabBean.getRouterPath()) && currentTabBean.getRouterPath().equals(routerPath)));
        }
    }

    /**
     * 移除所有Fragment
     */
    private void clearFragments() {
        // Removes every non-null fragment in the manager, not only tab pages, and commits at once
        // so the first tab is added to an empty container.
        FragmentTransaction fragmentTransaction =  mFragmentManager.beginTransaction();
        List<Fragment> fragmentList =  mFragmentManager.getFragments();
        if (fragmentTransaction != null &&  fragmentList != null && fragmentList.size() != 0) {
            boolean hasAdd = false;
            for (Fragment f : fragmentList) {
                if (f != null) {
                    hasAdd = true;
                    fragmentTransaction.remove(f);
                }
            }
            //hasAdd 为true 才进行 commit
            if (hasAdd) {
                fragmentTransaction.commitNowAllowingStateLoss();
            }
        }
    }

    private void selectFragment() {
        if (tabBeanList != null && tabBeanList.size() > 0) {
            selectFragment(tabBeanList.get(0));
        }
    }

    /**
     * 选中Fragment
     *
     * @param target
     */
    private void selectFragment(TabBean target) {
        if (target == null) {
            return;
        }
        Fragment intercept = null;
        // Only a tab with no fragment yet gets a new one, and it is not attached until the veto
        // check passes.
        if (target.getFragment() == null) {
            intercept = getTargetFragment(target.getRouterPath());
        }
        // A new fragment that vetoes is dropped: the listener gets isIntercept true, no
        // transaction runs and the previous tab stays shown, so the next selection builds a fresh
        // fragment.
        if (intercept!=null && intercept instanceof DispatchTabSelect && ((DispatchTabSelect) intercept).onIntercept()) {
            if (onTabCheckedListener!=null){
                onTabCheckedListener.onTabChecked(target.getIndex(), target, true);
            }
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // The old page is hidden only when it exists and its router path differs, so reselecting
        // the same tab just shows it again.
        if (currentTabBean != null && currentTabBean.getFragment() != null && !TextUtils.isEmpty(currentTabBean.getRouterPath()) && !currentTabBean.getRouterPath().equals(target.getRouterPath())) {
            transaction.hide(currentTabBean.getFragment());
        }
        currentTabBean = target;

        if (currentTabBean != null) {
            if (currentTabBean.getFragment() == null) {
                currentTabBean.getRouterPath();
                currentTabBean.setFragment(intercept);
                int mContentId = this.mContentId;
                // transaction.add runs as an argument, tagged with the fragment's class name, and
                // its result is passed to VdsAgent along with the same id, fragment and tag.
                VdsAgent.onFragmentTransactionAdd(transaction, mContentId,  currentTabBean.getFragment(), currentTabBean.getFragment().getClass().getName(),transaction.add(mContentId, currentTabBean.getFragment(), currentTabBean.getFragment().getClass().getName()));
            } else {
                VdsAgent.onFragmentShow(transaction,  currentTabBean.getFragment(),transaction.show( currentTabBean.getFragment()));
            }
            // Committed at once so the fragment is attached before onIntercept is asked below.
            transaction.commitNowAllowingStateLoss();//立即提交
            if (currentTabBean != null && currentTabBean.getFragment() != null && currentTabBean.getFragment() instanceof DispatchTabSelect) {
               // After the commit, an attached fragment can still veto: the listener gets
               // isIntercept true and the method returns before the tab is highlighted and before
               // the message count refresh, while the page stays shown as current.
               if (((DispatchTabSelect) currentTabBean.getFragment()).onIntercept()) {
                   if (onTabCheckedListener!=null){
                       onTabCheckedListener.onTabChecked(target.getIndex(), target, true);
                   }
                   return;
               } else {
                   if (onTabCheckedListener!=null){
                       onTabCheckedListener.onTabChecked(target.getIndex(), target, false);
                   }
                   // Not vetoed: the listener gets isIntercept false and the tab is highlighted.
                   setTabSelected(currentTabBean.getIndex());
               }
           }else {
               setTabSelected(currentTabBean.getIndex());
            }


        }

        //刷新消息中心
        MessageCenterService messageCenterService =RouterManager.getInstance().getService(MessageCenterService.class);
        // Reached after each selection that is not vetoed; skipped when the router has no such
        // service.
        if (messageCenterService!=null){
            messageCenterService.refreshUserMessageCount();
        }
    }



    private Fragment getTargetFragment(String routerPath) {
        // Each router path asks its module's provider for a page name, and a missing provider
        // leaves the name empty. For example, /VehicleHome/showVehiclePage/R with no vehicle
        // provider keeps an empty name, fails the user center check and returns
        // TestFragment.newInstance("test/VehicleHome/showVehiclePage/R").
        String newPageName = "";
        if ("/CommunityHome/showNavHomePage/R".equals(routerPath)) {
            SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
            if (socialRouteProvider != null) {
                newPageName = socialRouteProvider.getSocialHomePath();
            }
        }
        if ("/CarefreeService/showServiceSuperVipPage/R".equals(routerPath)) {
            ServiceVipRouteProvider serviceVipRouteProvider = RouterManager.getInstance().getService(ServiceVipRouteProvider.class);
            newPageName = serviceVipRouteProvider != null ? serviceVipRouteProvider.getSuperVipServiceFragment() : "";
        }
        if ("/VehicleHome/showVehiclePage/R".equals(routerPath)) {
            VehicleMainRouterConstantsProvider carMainRouteProvider = RouterManager.getInstance().getService(VehicleMainRouterConstantsProvider.class);
            newPageName = carMainRouteProvider != null ? carMainRouteProvider.getExhibitionFragmentPath() : "";
        }
        // The shop check also accepts a second path that is not in the tab table.
        if ("/SuperiorShopMall/rBrandSuperiorShopMallNavPage/R".equals(routerPath) || "/SuperiorShopMall/sBrandSuperiorShopMallNavPage/R".equals(routerPath)) {
            ShopRouteProvider sopRouteProvider = RouterManager.getInstance().getService(ShopRouteProvider.class);
            newPageName = sopRouteProvider !=null?sopRouteProvider.getShopHomePagePath():"";
        }
        // A non-empty page name returns the router's fragment; if the router gives none, the later checks apply.
        if (!TextUtils.isEmpty(newPageName)) {
            Fragment pageFragment = RouterManager.getInstance().getFragment(newPageName);
            if (pageFragment != null) {
                return pageFragment;
            }
        }
        // The user center tab uses a fixed router path rather than a provider.
        if ("/UserCenter/showNavUserCenterPage/R".equals(routerPath)) {
            Fragment fragment = RouterManager.getInstance().getFragment("/MineModule/MineService");
            if (fragment != null) {
                return fragment;
            }
        }
        return getDefaultFragment(routerPath);
    }


    public void setCurrentStyle(int currentStyle) {
        this.currentStyle = currentStyle;
    }


    /**
     * 监听加载
     */
    public interface OnTabInitListener {
        void onTabInit(int position, TabBean tabBean);
    }

    /**
     * 监听选择
     */
    public interface OnTabCheckedListener {
        /**
         * isIntercept is true when the tab's fragment vetoed the switch through DispatchTabSelect;
         * onTabClickListener also sends false before selecting.
         */
        void onTabChecked(int position, TabBean tabBean, boolean isIntercept);
    }


    /**
     * Drops fragment references and empties both lists, but leaves the tabs in the layout, the
     * fragments in the manager, the listeners and currentTabBean as they are; updateViews then
     * does nothing until setUpView runs again.
     */
    public void destory() {
        if (tabBeanList != null && tabBeanList.size() > 0) {
            for (TabBean tabBean : tabBeanList) {
                if (tabBean != null) {
                    tabBean.setFragment(null);
                }
            }
            tabBeanList.clear();
        }
        tabBeanList = null;

        if (contentViews != null && contentViews.size() > 0) {
            for (View view : contentViews) {

            }
            contentViews.clear();
        }
        contentViews = null;
    }
}
