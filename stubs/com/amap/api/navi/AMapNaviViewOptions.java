// Stand-in for the AMap SDK (not served): navigation: navigation view settings (values only).
package com.amap.api.navi;

public class AMapNaviViewOptions {

    private boolean screenAlwaysBright = true;
    private boolean layoutVisible = true;

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }
}
