/*
 * Declares the presenter and view for searching branches by city with paging. The presenter takes
 * a city code and MaintainPageInfo for searches and exposes the current city and page info. The
 * view receives branch lists, a list error, a location failure and the city-arrow state.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.entity.MaintainPageInfo;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;

import java.util.List;

public interface MaintainDealerContract {
    interface Presenter extends BasePresenter<View> {

        void searchBranchInfoList(String cityCode, MaintainPageInfo pageInfo);

        String getCity();

        void setRequestBean(String cityCode, String latitude, String longitude);

        void showFilterCity();

        MaintainPageInfo getPageInfo();

    }

    interface View extends BaseView {

        void loadBranchInfoList(List<PreferredBranchViewData> branchInfos);

        void showBranchInfoListError();

        void showLocationFail(boolean hasLocationServicePerssmion);

        void setCityArrowSelected(boolean b);
    }
}
