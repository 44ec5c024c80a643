/*
 * Holds what one tab needs: its position, selected and unselected icon resource ids, label text, a
 * router path and a Fragment, plus an alternative set of icon strings taken from configuration.
 * The first constructor fills the resource-id icons and the second fills the configuration icon
 * strings; router path and fragment are attached afterwards through setters. Which icon set
 * applies is carried by the useConfig flag, which no constructor sets, so callers switch it on
 * with setUseConfig.
 */
package com.welreria.switcher.bean.vo;

import androidx.fragment.app.Fragment;

public class TabBean {
    private int index;
    private int selectIcon;
    private int unselectIcon;
    private String text;
    private String routerPath;
    private Fragment fragment;

    private boolean useConfig = false;//whether get icon and text in config
    private String configSelectIcon;//config select icon
    private String configDefaultIcon;//config default icon
    private String configText;//config text

    /**
     * Leaves configSelectIcon, configDefaultIcon and configText null and useConfig false.
     */
    public TabBean(int index, int selectIcon, int unselectIcon, String text) {
        this.index = index;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
        this.text = text;
    }

    /**
     * Leaves selectIcon and unselectIcon at 0 and useConfig false, so a caller relying on the
     * string icons must also call setUseConfig(true).
     */
    public TabBean(int index, String text, String configSelectIcon, String configDefaultIcon) {
        this.index = index;
        this.text = text;
        this.configSelectIcon = configSelectIcon;
        this.configDefaultIcon = configDefaultIcon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnselectIcon() {
        return unselectIcon;
    }

    public void setUnselectIcon(int unselectIcon) {
        this.unselectIcon = unselectIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isUseConfig() {
        return useConfig;
    }

    public void setUseConfig(boolean useConfig) {
        this.useConfig = useConfig;
    }

    public String getConfigSelectIcon() {
        return configSelectIcon;
    }

    public String getConfigDefaultIcon() {
        return configDefaultIcon;
    }

    public String getConfigText() {
        return configText;
    }

}
