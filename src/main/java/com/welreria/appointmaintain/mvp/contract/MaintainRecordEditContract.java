/*
 * Declares the presenter and view for creating, editing and deleting a maintenance record. The
 * presenter loads all selectable items, fetches a record by id, and creates, updates or deletes
 * it. The view receives item lists, record detail, and request results or failure messages.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.dto.CreateMaintainRecordRequestBean;
import com.welreria.appointmaintain.bean.dto.UpdateRecordRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.bean.vo.MaintianAllItemViewData;
import com.welreria.appointmaintain.bean.vo.MaintianRecordDetailViewData;

import java.util.List;

public interface MaintainRecordEditContract {
    interface Presenter extends BasePresenter<View> {

        void getAllproject();

        void createMaintainRecord(CreateMaintainRecordRequestBean recordRequestBean);

        void updateMaintainRecord(UpdateRecordRequestBean recordRequestBean);

        void getMaintianRecordDetail(String recordId);

        void deleteMaintianRecord(String recordId);
    }

    interface View extends BaseView {

        void loadAllprojectSucess(List<MaintianAllItemViewData> viewDatas);

        /**
         * Create and delete both report through MaintainRequestResultViewData, while their
         * failures arrive as plain message strings.
         */
        void createRecordSucess(MaintainRequestResultViewData result);

        void createRecordFail(String result);

        void deleteRecordSucess(MaintainRequestResultViewData result);

        void deleteRecordFail(String result);

        void loadRecordDetailSucess(MaintianRecordDetailViewData result);

        void loadRecordDetailFail(String result);

        void loadAllprojectFail(String result);
    }

}
