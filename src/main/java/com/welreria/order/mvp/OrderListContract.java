package com.welreria.order.mvp;

import android.os.Bundle;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.utils.PageInfo;

import java.util.List;

/**
 * Contract between the order list screen and the presenter that loads its pages and opens order
 * actions.
 */
public interface OrderListContract {

  /**
   * The presenter pushes results here: showDownRefreshOrderListData gives the list from the first
   * page, and showLoadMoreOrderListData gives each following page.
   */
  interface IOrderListView extends BaseView {

    /**
     * 刷新(下拉)列表数据
     *
     * @param data
     */
    void showDownRefreshOrderListData(List<OrderListViewData> data);

    /**
     * 加载更多（上拉）列表数据
     *
     * @param data
     * @param result
     */
    void showLoadMoreOrderListData(List<OrderListViewData> data, boolean result);

    /**
     * 确认收货成功后的回调
     */
    void confirmReceiptSuccess();

    /**
     * 半马流跳转后的回调
     */
    void banMaFlowPayResult(boolean value);
  }


  /**
   * getOrderList loads the page that mPageInfo describes for one status value; each other method
   * opens a page or starts one action for a single kind of order, keyed by its order id or order
   * number.
   */
  interface IOrderListPresenter extends BasePresenter<IOrderListView> {

    /**
     * 获取列表
     *
     * @param mPageInfo
     * @param status
     */
    void getOrderList(PageInfo mPageInfo, String status);

    /**
     * 订单其它操作接口
     *
     * @param orderId
     * @param apiType
     * @param orderChannelType
     */
    void epOrderInfoUrl(String orderId, String apiType, String orderChannelType);

    /**
     * 车险订单详情跳转
     *
     * @param vin             VIN
     * @param insurancePolicy 保单号
     */
    void getCarInsuranceUrl(String vin, String insurancePolicy);

    /**
     * 去洗车
     *
     * @param orderId
     */
    void getWashCarUrl(String orderId);

    /**
     * 体验卡 领券
     *
     * @param orderId
     * @param orderChannelType
     * @param tasteCardId
     */
    void getTasteOrderUrl(String orderId, String orderChannelType, String tasteCardId);

    /**
     * 私修卡-使用服务
     */
    void getPrivateRepairOrderUrl(String ordeNo, String type);

    /**
     * 私修卡-查看权益
     */
    void getCarefreePowerUpOrderDetail(String ordeNo);

    /**
     * 代驾详情
     */
    void gotoDidiDriverDetailUrl(String orderId);

    /**
     * 继续支付
     */
    void gotoBanMaPay(String orderId);

    /**
     * 确认收货
     */
    void goToConfirmReceipt(String orderId, String goodsId);

    /**
     * SB服务
     */
    void goSbService(String orderId, String vin, String token, String ChannelType);

    /**
     * 跳转商品详情
     */
    void jumpAccessoriesMallOrderDetial(String orderId, String orderChannelType);

    /**
     * 跳转车辆H5
     */
    void gotoVehicleUrl(String parm, Bundle bundle, boolean value);

    /**
     * 电源服务
     */
    void gotoPoserServiceDetail(String orderNo, String serviceType);
  }
}
