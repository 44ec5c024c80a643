/*
 * Contract for the QR code sharing page. The presenter launches the activity and fetches the mp
 * code, then calls getMpCodeSuccess with the code string or getMpCodeFailed.
 */
package com.alnetor.module.mine.biz.vip.contract;

import com.alnetor.platform.basic.mvp.BasePresenter;
import com.alnetor.platform.basic.mvp.BaseView;

public interface ShareQrCodeContract {

    /**
     *
     * @Description:
     * 分享二维码页面
     */
    interface IShareQrCodeView extends BaseView {
        void getMpCodeSuccess(String mpCode);
        void getMpCodeFailed();
    }

    /**
     *
     * @Description:
     * 分享二维码服务
     */
    abstract class IShareQrCodePresenter extends BasePresenter<IShareQrCodeView> {

        public abstract void launch();
        public abstract void getMpCode();
    }


}
