/*
 * Pairs the stage presenter, which tracks bottom-button clicks and checks theme config, with a
 * view that adds nothing to BaseView.
 */
package com.welreria.switcher.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface SwitcherStageContract {

    interface ISwitcherStagePresenter extends BasePresenter<SwitcherStageContract.ISwitcherStageView> {

        /**
         * 底部按钮点击埋点
         */
        void sendTrackEvent(int index);

        /**
         * 检查主题配置
         */
        void checkThemeConfig();

    }

    interface ISwitcherStageView extends BaseView {

    }
}
