/*
 * Pairs a task-record list view with a presenter that loads one page per call from a PageInfo and
 * an Integer filter. The view receives page-one data for pull-down refresh, and later pages
 * together with a load-more flag.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.mine.bean.vo.RecordPageListDate;
import com.welreria.mine.util.PageInfo;

import java.util.List;

public interface VipLevelDetailContraact {

    /**
     * 视图实现接口
     */
    interface IVipLevelDetailView extends BaseView {

        void showDownRefreshOrderListData(List<RecordPageListDate> data);

        void  showLoadMoreOrderListData(List<RecordPageListDate> data, boolean isCanLoadMore);

        void hideLoading();

    }

    /**
     * 业务逻辑接口
     */
    interface IVipLevelDetailPresenter extends BasePresenter<IVipLevelDetailView> {

        void getAllRecordPageList(PageInfo pageInfo, Integer id);

    }
}
