/*
 * Declares the contract for the R value level page. The presenter loads the user's R value and the
 * task list that earns it. The view receives each result through onGetRValue or onGetRTaskList,
 * with onGetFailed for failures.
 */
package com.alnetor.module.mine.biz.vip.contract;

import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.vo.RTaskListData;
import com.alnetor.module.mine.biz.vip.model.data.vo.RValueData;
import com.alnetor.platform.basic.mvp.BasePresenter;
import com.alnetor.platform.basic.mvp.BaseView;

public interface RVipLevelContract {

    /**
     *
     * @Description:
     * R 值等级页面
     */
    interface IRVipLevelView extends BaseView {
        void onGetRValue(RValueData data);
        void onGetRTaskList(RTaskListData data);
        void onGetFailed();
    }

    /**
     *
     * @Description:
     * R 值等级服务
     */
    abstract class IRVipLevelPresenter extends BasePresenter<IRVipLevelView> {

        /**
         * Returns the grade directly, while getRValue and getRTaskList return nothing.
         */
        public abstract RValueResponse.RValueGrade getCurGrade();
        public abstract void getRValue();
        public abstract void getRTaskList();
    }


}
