/*
 * Shared relay that passes tab commands from anywhere in the app to one registered TabDelegate.
 * Every method forwards its arguments unchanged and does nothing while no delegate is set, and a
 * later setTabDelegate call replaces the earlier delegate.
 */
package com.welreria.switcher.util;

import com.welreria.switcher.interfaces.TabDelegate;

public class TabSelectUtil {

    public  static volatile TabSelectUtil instance = null;

    /**
     * Public, so it can also be assigned directly without setTabDelegate.
     */
    public TabDelegate tabDelegate;


    /**
     * Double-checked locking on the class; the volatile field makes the new instance visible to
     * other threads.
     */
    public static TabSelectUtil getInstance(){
        if (instance == null) {
            synchronized (TabSelectUtil.class) {
                if (instance == null) {
                    instance = new TabSelectUtil();
                }
            }
        }
        return instance;
    }


    private TabSelectUtil(){


    }

    public void setTabDelegate(TabDelegate tabDelegate) {
        this.tabDelegate = tabDelegate;
    }

    public void selectTab(int index){
        if (tabDelegate!=null){
            tabDelegate.selectTab(index);
        }

    }

    public void selectTabAndSubTab(int index, int subIndex){
        if (tabDelegate!=null){
            tabDelegate.selectTabAndSubTab(index,subIndex);
        }

    }
    /**
     * 选择指定的 Tab 同时切换到指定页面
     *
     * @param tabIndex  Tab 的索引位置
     * @param subIndex  Tab 下面的子 Fragment 的索引位置
     * @param pageType  页面类型
     */
    public void selectTabAndSubTabWithPageType(int tabIndex, int subIndex, String pageType){
        if (tabDelegate!=null){
            tabDelegate.selectTabAndSubTabWithPageType(tabIndex,subIndex,pageType);
        }

    }

    public void selectLastTab(){
        if (tabDelegate!=null){
            tabDelegate.selectLastTab();
        }
    }

    public void changeTabTitle(String title,int index){
        if (tabDelegate!=null){
            tabDelegate.changeTabTitle(title,index);
        }
    }

    public int getCurTabIndex(){
        if (tabDelegate!=null){
          return   tabDelegate.getCurTabIndex();
        }
        // With no delegate this returns 0, the same value as when the first tab is current.
        return 0;

    }

    public void changeCarTab(boolean isCarExsit){
        if (tabDelegate!=null){
            tabDelegate.changeCarTab(isCarExsit);
        }
    }





    /**
     * 修改某一个tab的主题
     *  @param index 下标
     * @param type 主题类型 */
    public void setIndexTheme(int index, int type) {
        if (tabDelegate!=null){
            tabDelegate.setIndexTheme(index,type);
        }
    }

   public void setDragFloatViewShow(boolean isShow){
        if (tabDelegate!=null){
            tabDelegate.setDragFloatViewShow(isShow);
        }
    }
}
