/*
 * Groups the two interfaces of the points screen. The view receives record results, record
 * failures, the total and the expired count. The presenter, attached to a view through
 * BasePresenter, starts those three loads.
 */
package com.welreria.point.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.point.bean.bo.PointRecordResponse;

public class PointContract {
    public interface IPointView extends BaseView {
        void getPointRecordSuccess(PointRecordResponse getPointRecordResponse);

        void getPointRecordFailed();

        void hideLoading();

        /**
         * The presenter also calls this with 0 when the request fails, so it carries failures as
         * well as results.
         */
        void getTotalPointSuccess(int totalPoints);

        void getExpiredPointsCountSuccess(String count);

    }


    public interface IPointPresenter extends BasePresenter<IPointView> {

        void getPointRecord(String userId, int pageNo, int pageSize);

        void getTotalPoint();

        void getExpiredPointsCount();

    }


}
