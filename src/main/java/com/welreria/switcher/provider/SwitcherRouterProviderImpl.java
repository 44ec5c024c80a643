/*
 * Supplies fixed route paths for the switcher service, screen, stage and change pages, plus the
 * SwitcherExtra object. The stage path is where HomeWebViewProcessProviderImpl navigates.
 */
package com.welreria.switcher.provider;

import android.content.Context;

import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.switcher.constant.SwitcherExtraConstants;

public class SwitcherRouterProviderImpl implements SwitcherRouterConstantsProvider {
    public SwitcherRouterProviderImpl() {
    }

    public String getSwitcherModuleInitPath() {
        return "/RStage/switcherService";
    }

    public String getSwitcherModuleScreenPath() {
        return "/RStage/switchScreenPage";
    }

    public String getSwitcherModuleStagePath() {
        return "/RStage/showSwitchStagePage";
    }

    public String getSwitcherModuleChangePath() {
        return "/RStage/switcherChangePage";
    }

    public SwitcherExtra getSwitcherExtra() {
        // Delegates to SwitcherExtraConstants.getInstance(); its tab path is used as a Bundle key
        // for the stage page.
        return SwitcherExtraConstants.getInstance();
    }

    public void init(Context context) {
    }
}
