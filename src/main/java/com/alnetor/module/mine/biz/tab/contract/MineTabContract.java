package com.alnetor.module.mine.biz.tab.contract;

import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineExclusiveData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineListData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineUserInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabRPointInfoData;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabSocialInfoData;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.platform.basic.mvp.BasePresenter;
import com.alnetor.platform.basic.mvp.BaseView;

import java.util.List;

/**
 * 我的模块 - 首页 - 契约类
 */

public interface MineTabContract {

    /**
     * View
     */
    interface IMineTabView extends BaseView {

        /**
         * 获取自定义数据
         * @param type item类型
         * @param show 是否展示
         */
        void onGetCustomData(int type, boolean show);

        /**
         * 获取用户数据
         * @param data 用户数据
         * @param isVip 是否VIP
         */
        void onGetUserInfo(TabMineUserInfoData data, boolean isVip);

        /**
         * 获取积分数据
         * @param data 积分数据
         */
        void onGetRPointInfo(TabRPointInfoData data);

        /**
         * 获取我的数据
         * @param data 我的数据
         */
        void onGetMineList(List<TabMineListData> data);

        /**
         * 获取专属数据
         * @param data 专属数据
         */
        void onGetExclusiveData(TabMineExclusiveData data);

        /**
         * 获取活动数据
         * @param data 活动数据
         */
        void onGetActivityInfo(MineActivityInfoResponse.ActivityInfoBean data);

        /**
         * 获取关注粉丝数据
         * @param data 关注粉丝数据
         */
        void onGetSocialInfo(TabSocialInfoData data);
    }

    /**
     * Presenter
     */
    abstract class IMIneTabPresenter extends BasePresenter<IMineTabView> {

        /**
         * 获取自定义数据
         */
        public abstract void getCustomData();

        /**
         * 获取积分信息
         */
        public abstract void getPointInfo();

        /**
         * 跳转到会员中心
         * @param isVip 是否VIP
         */
        public abstract void navToVipCenter(boolean isVip);

        /**
         * 获取个人详情数据
         */
        public abstract void getMineDetailInfo();

        /**
         * 获取个人基本信息
         */
        public abstract void getUserInfo();

        /**
         * 获取 R 币 积分
         */
        public abstract TabRPointInfoData getCurRPointInfo();

        /**
         * 二维码
         */
        public abstract void navToQRPage();

        /**
         * 点赞
         */
        public abstract void navToGetLike();

        /**
         * 个人空间
         */
        public abstract void navToPersonalSpace();

        /**
         * 社交信息
         */
        public abstract void getSocialInfo();

        /**
         * 点击帖子
         */
        public abstract void navToPostPage();

        /**
         * 点击粉丝
         */
        public abstract void navToFansPage();

        /**
         * 点击关注
         */
        public abstract void navToFollowPage();

        /**
         * 点击签到
         */
        public abstract void navToSignInPage();

        /**
         * 点击我的专属
         */
        public abstract void navToCustomerServicePage();

        /**
         * 获取我的数据
         */
        public abstract void getMineListItemData();

        /**
         * 响应点击
         * @param item item数据
         */
        public abstract void navToPage(TabMineItemData item);

        /**
         * 响应扩展点击
         * @param item item数据
         */
        public abstract void clickExt(TabMineItemData item);
    }
}
