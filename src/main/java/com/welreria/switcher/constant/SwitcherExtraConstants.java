/*
 * Hands the extra key names from Constants to other modules through the
 * SwitcherRouterConstantsProvider.SwitcherExtra interface.
 */
package com.welreria.switcher.constant;

import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;

public class SwitcherExtraConstants implements SwitcherRouterConstantsProvider.SwitcherExtra {
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static final SwitcherExtraConstants Instance = new SwitcherExtraConstants();

    private SwitcherExtraConstants() {
    }

    public static SwitcherExtraConstants getInstance() {
        return Instance;
    }

    @Override
    public String getModeType() {
        return Constants.KEY_MODE_TYPE;
    }

    @Override
    public String getTabPath() {
        return Constants.TAB_PATH;
    }
}
