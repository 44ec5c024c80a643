/*
 * Contract for the member record list. The presenter loads one page of records for a PageInfo and
 * vipIndex. The view receives them either as a pull-down refresh or as load-more data.
 */
package com.alnetor.module.mine.biz.vip.contract;

import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;
import com.alnetor.module.mine.util.PageInfo;
import com.alnetor.platform.basic.mvp.BasePresenter;
import com.alnetor.platform.basic.mvp.BaseView;

import java.util.List;

public interface VipLevelDetailContract {

    /**
     *
     * @Description:
     * 我的会员列表
     */
    interface IVipLevelDetailView extends BaseView {
        void showLoadMoreOrderListData(List<RecordPageListDate> list, boolean isNullList);
        void showDownRefreshOrderListData(List<RecordPageListDate> list);
        void hideLoading();
    }

    /**
     *
     * @Description:
     * 我的会员 列表服务
     */
    abstract class IVipLevelDetailPresenter extends BasePresenter<IVipLevelDetailView> {

        /**
         * vipIndex selects the record kind the same way CommunityRepository.getAllRecordPageList
         * does: 1 is acquired, 2 is expired and anything else is all records.
         */
        public abstract void getAllRecordPageList(PageInfo pageInfo, Integer vipIndex);

    }


}
