/*
 * Declares the presenter and view for a paged maintenance record list: page size and number are
 * passed as strings, and the view gets the list data or a failure message.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.MaintainRecordListViewData;

public interface MaintainRecordContract {

    interface Presenter extends BasePresenter<View> {
        void getMaintainRecordList(String pageSize,String pageNum);
    }

    interface View extends BaseView {
        void loadRecordListSucess(MaintainRecordListViewData recordInfoList);

        void loadRecordListFail(String result);
    }
}
