/*
 * Pairs the address-list presenter, which fetches the list, with a view that draws it through
 * handleLayout and controls its loading indicator. The presenter passes null to handleLayout when
 * the fetch fails.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.setting.bean.vo.ReceiptAddress;

import java.util.List;

/**
 * <Pre>
 *     desc   : 收货地址的MVP接口类
 * </Pre>
 */
public interface ReceiptAddressContract {
    interface IReceiptAddressPresenter extends BasePresenter<IReceiptAddressView> {

        void getAddressList();
    }

    interface IReceiptAddressView extends BaseView {

        void handleLayout(List<ReceiptAddress> data);

        void hideLoading();
    }
}
