/*
 * Pairs the presenter and view for the address add/edit screen. The presenter saves, adds or
 * deletes an address from plain field values, and the view's saveAddressSuccess is its signal that
 * any of the three worked.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface AddOrEditAddressContract {
    interface IAddOrEditAddressPresenter extends BasePresenter<IAddOrEditAddressView> {

        void saveAddress(String addressId, String province, String city, String area, String detailAddress, String userPhone, boolean defaultAddress, String addresser);

        void addAddress(String province, String city, String area, String detailAddress, String userPhone, boolean defaultAddress, String addresser);

        void deleteAddress(String addressId);
    }

    interface IAddOrEditAddressView extends BaseView {

        void saveAddressSuccess();
    }
}
