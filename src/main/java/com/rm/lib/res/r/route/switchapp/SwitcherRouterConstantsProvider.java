/*
 * Declares an ARouter provider contract for switcher module route paths and a SwitcherExtra that
 * holds argument key names. In SwitcherExtra, getTabPath defaults to an empty string rather than
 * null.
 */
package com.rm.lib.res.r.route.switchapp;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SwitcherRouterConstantsProvider extends IProvider {
    String getSwitcherModuleInitPath();

    String getSwitcherModuleChangePath();

    String getSwitcherModuleStagePath();

    String getSwitcherModuleScreenPath();

    SwitcherExtra getSwitcherExtra();

    interface SwitcherExtra {
        String getModeType();


        default String getTabPath() {
            return "";
        }
    }
}
