/*
 * Declares the dealer-selection screen's view and presenter. The presenter searches branches with
 * paging, opens the city and sort filters, and requests location. The view receives branch lists,
 * title and arrow-state updates, and location success or failure.
 */
package com.welreria.im.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.im.bean.vo.SearchBranchInfoListResponseBean;

import java.util.List;

public interface RMIMSelectDealerContract {

    interface ISelectDealerView extends BaseView {

        void hideLoading();

        void loadBranchInfoList(List<SearchBranchInfoListResponseBean.BranchInfosBean> branchInfosBeans);

        void changeCityTitle(String title);

        void changeSortTitle(String title);

        void setDistanceOrStarArrowSelected(boolean isSelected);

        void setCityArrowSelected(boolean isSelected);

        void resetSelect();

        void locationSuccess(String currentCity);

        void locationFail();
    }

    interface ISelectDealerPresenter extends BasePresenter<ISelectDealerView> {

        /**
         * Paging is passed as a page index and size, separate from the request string.
         */
        void searchBranchInfoList(String request,int currentPage,int pageSize);

        void showFilterCity();

        void requestLocation();

        void showDistanceOrStarSortPop();
    }
}
