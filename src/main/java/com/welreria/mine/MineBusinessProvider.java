/*
 * Holds the single instance that owns this module's Dagger business component, which is built from
 * the application's app component. If init was not called, getBusinessComponent builds the
 * component on first use from the global application. getSpHelper reads the shared-preference
 * helper from that component.
 */
package com.welreria.mine;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.mine.di.component.DaggerMineBusinessComponent;
import com.welreria.mine.di.component.MineBusinessComponent;

/**
 * 描述:各个业务model的provider
 **/
public class MineBusinessProvider {

  private static MineBusinessProvider sSelf;
  private MineBusinessComponent mineBusinessComponent;

  private MineBusinessProvider() {
  }

  public static MineBusinessProvider getInstance() {
    if (sSelf == null) {
      sSelf = new MineBusinessProvider();
    }
    return sSelf;
  }

  public void init(IBaseApplication application) {
    mineBusinessComponent = DaggerMineBusinessComponent.builder()
        .appComponent(application.getAppComponent()).build();
  }

  public MineBusinessComponent getBusinessComponent() {
    if (mineBusinessComponent == null) {
      // The application object must implement IBaseApplication, otherwise this cast throws.
      init((IBaseApplication) Utils.getApp());
    }
    return mineBusinessComponent;
  }

  public SharePreferenceHelper getSpHelper() {
    return getBusinessComponent().getSharePreferenceHelper();
  }

}
