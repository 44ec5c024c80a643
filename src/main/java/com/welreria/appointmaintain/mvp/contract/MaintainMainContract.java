/*
 * Declares the presenter and view for the main maintenance screen. The presenter loads the
 * after-sale store for a model code, all models, and the service list for a mileage, cycle and
 * vin. The view receives store data, service items, bound vehicles, mileage and error messages.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;
import com.welreria.appointmaintain.bean.vo.MaintainAfterSaleViewData;

import java.util.ArrayList;
import java.util.List;

public interface MaintainMainContract {

    interface Presenter extends BasePresenter<View> {

        void getCustomAfterSaleStore(String modelCode);

        void getAllModels();

        void getMaintainServiceList(final String mileage, final String maintainCycle, String vin);

    }

    interface View extends BaseView {

        void loadAfterSaleSucess(MaintainAfterSaleViewData viewData);

        /**
         * Items are MultiItemEntity so one adapter list can hold several item types.
         */
        void loadServiceListSucess(List<MultiItemEntity> results);

        void loadServiceError(String errorMsg);

        void loadVinListSucess(ArrayList<BindDtosViewData> datas);

        void loadVinError(String errorMsg);

        void loadMileageSucess(String mileage);

    }

}
