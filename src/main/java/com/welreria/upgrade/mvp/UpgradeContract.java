/*
 * Pairs the upgrade presenter and view interfaces; neither adds methods to its base type.
 */
package com.welreria.upgrade.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface UpgradeContract {

    interface IUpgradePresenter extends BasePresenter<IUpgradeView> {

    }

    interface IUpgradeView extends BaseView {

    }

}
