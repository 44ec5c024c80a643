/*
 * MVP contract for the token exchange. The presenter's changeToken result reaches the view as
 * changeSuccess, or as changeFailed with a message, and hideLoading ends the wait.
 */
package com.welreria.switcher.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface SwitcherContract {

    /**
     * Exchanges the user's token for the other brand's.
     */
    interface ISwitcherPresenter extends BasePresenter<SwitcherContract.ISwitcherView> {

        void changeToken(String token);
    }

    interface ISwitcherView extends BaseView {

        void hideLoading();

        void changeSuccess();

        void changeFailed(String msg);
    }
}
