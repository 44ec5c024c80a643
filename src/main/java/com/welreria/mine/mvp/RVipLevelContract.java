/*
 * Pairs a presenter that loads RValueData and RTaskListData with a view that receives each result,
 * or one shared onGetFailed callback when either request fails.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.mine.bean.vo.RTaskListData;
import com.welreria.mine.bean.vo.RValueData;

public interface RVipLevelContract {

    /**
     * 业务逻辑接口
     */
    interface IRVipLevelPresenter extends BasePresenter<IRVipLevelView> {
        void getRValue();

        void getRTaskList();
    }

    /**
     * 视图实现接口
     */
    interface IRVipLevelView extends BaseView {
        void onGetRValue(RValueData data);

        void onGetRTaskList(RTaskListData data);

        void onGetFailed();
    }

}
