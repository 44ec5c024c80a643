/*
 * Pairs a presenter offering getMpCode and launch with a view told of getMpCode's result: the code
 * string on success, or a failure call.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface ShareQrCodeContract {

    /**
     * 视图实现接口
     */
    interface IShareQrCodeView extends BaseView {
        void getMpCodeSuccess(String qrCode);

        void getMpCodeFailed();
    }

    /**
     * 业务逻辑接口
     */
    interface IShareQrCodePresenter extends BasePresenter<IShareQrCodeView> {
        void getMpCode();

        void launch();
    }
}
