/*
 * Binds order rows for a RecyclerView list through BaseQuickAdapter and sends taps on a row or its
 * action button to the matching screen or presenter call. For each row, convert stores the item in
 * mOrdersBean and fills the header texts. It then wires both click targets, sets a category icon,
 * picks the action button and total price, and builds one child view per goods entry with its
 * title, unit price, quantity, spec lines and picture. Almost every decision is a string
 * comparison on getOrderCatId(), so one category code drives the icon, the picture, which prices
 * show and where a tap goes. The action button's label doubles as the command: handleButtonClick
 * switches on the text that handleBtnAndTotalPrice wrote, and each branch calls the presenter,
 * hands the order to OrderPayManager, or fills a Bundle and navigates with RouterManager or
 * ARouter.
 */
package com.welreria.order.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.coupon.CouponRouterProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteProvider;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;
import com.rm.lib.res.r.route.supervipservice.PickUpRouteProvider;
import com.rm.lib.res.r.route.supervipservice.RepairRouteProvider;
import com.rm.lib.res.r.route.vehic.VehicleExtraRouterConstantsProvider;
import com.welreria.order.OrderPayManager;
import com.welreria.order.R;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.constant.OrderConstant;
import com.welreria.order.dialog.OrderConfirmReceiptDialog;
import com.welreria.order.mvp.OrderListContract;
import com.welreria.order.utils.OrderMainUtils;
import com.welreria.order.widget.VerticalCenterSpan;

import java.util.List;

/**
 * Fields below are shared by all rows. The binding helpers read the row being bound from
 * mOrdersBean instead of taking it as a parameter, so they give correct results only while convert
 * is running for that row.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListViewData, BaseViewHolder> implements OrderConstant {
    /*button文字*/
    private static final String ORDER_GOTO_PAY_TEXT = "去支付";
    /**
     * These labels are shown on btn_action and are also the case keys in handleButtonClick, so
     * editing a label's text changes which branch a tap runs. Unlike the other texts here, they do
     * not come from string resources.
     */
    private static final String ORDER_CONFIRM_RECEIPT_TEXT = "确认收货";
    private static final String ORDER_GOTO_COMMENT_TEXT = "去评价";
    private static final String ORDER_APPEND_COMMENT_TEXT = "追加评价";
    /**
     * Looked up from RouterManager on first need in handleItemClick and then kept. If the lookup
     * returns null the field stays null and the lookup is retried on the next tap.
     */
    private CouponRouterProvider couponRouterProvider;
    /**
     * Cached the same way and shared by the browser branches of both click handlers (the 300300
     * survey and the two 302100 pages).
     */
    private BrowserRouteProvider browserRouteProvider;
    /**
     * Every request that needs a network call or a URL lookup goes through this presenter. It is
     * set once in the constructor and used without a null check, so a non-null presenter is a
     * precondition.
     */
    private OrderListContract.IOrderListPresenter mOrderListPresenter;
    /**
     * The row currently being bound, overwritten at the start of each convert. Click handlers do
     * not read it; they get the item captured by their lambda, because by tap time this field
     * holds whichever row was bound last.
     */
    private OrderListViewData mOrdersBean;
    /*安悦门店*/
    public static final String ANYUE_STORE_ID_CODE = "1001";

    /*特来电门店*/
    public static final String TELAIDIAN_STORE_ID_CODE = "1002";

    /*易威门店*/
    public static final String YIWEI_STORE_ID_CODE = "1003";

    /**
     * Pending payment order status code
     */
    public static final String DELAY_PAY_ORDER_STATUS_CODE ="1004";

    /**
     * Pending evaluation order status code
     */
    public static final String  DELAY_EVALUATE_ORDER_STATUS_CODE = "1007";

    /**
     * Created on the first confirm-receipt tap and reused for later ones, so its description text
     * is set only once.
     */
    private OrderConfirmReceiptDialog orderConfirmReceiptDialog;


    /**
     * layoutResId must contain every view id used in convert, such as tv_order_id, btn_action,
     * ll_item_layout and ll_product_layout.
     */
    public OrderListAdapter(int layoutResId, List<OrderListViewData> data, OrderListContract.IOrderListPresenter orderListPresenter) {
        // The base adapter keeps the list and inflates layoutResId for each new holder.
        super(layoutResId, data);
        // Kept for the whole life of the adapter and used by both click handlers and the confirm
        // dialog.
        this.mOrderListPresenter = orderListPresenter;
    }


    /**
     * Runs for every bound position, including recycled holders. Any view touched here must
     * therefore be set in every branch, or it keeps the previous row's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final OrderListViewData item) {
        // Must come first, because getOrderId, showBusinessIcon, handleBusinessLogic and the price
        // helpers all read this field.
        this.mOrdersBean = item;
        // getOrderId picks uoId or businessOrderId by category; for example, a 1301000 row shows
        // its uoId.
        helper.setText(R.id.tv_order_id, StringUtils.getString(R.string.order_num_text) + getOrderId());
        // getCount turns "0", empty or "null" into "1", so a row with totalQuantity "0" reads as
        // one piece.
        helper.setText(R.id.tv_total_count, StringUtils.getString(R.string.order_common_text) + getCount(mOrdersBean.getTotalQuantity()) + StringUtils.getString((R.string.order_piece_text)));
        // The deal type wins when present, and the store name is the fallback header.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(mOrdersBean.getDealType()) ? mOrdersBean.getStoreName() : mOrdersBean.getDealType());
        // A null or empty status name gives an empty text, so a recycled holder does not keep the
        // previous row's status.
        helper.setText(R.id.tv_text_state, TextUtils.isEmpty(mOrdersBean.getOrderStatusName()) ? "" : mOrdersBean.getOrderStatusName());

        /*底部btn 点击*/
        RxUtils.clicks(helper.getView(R.id.btn_action), 2000L,
                o -> handleButtonClick(((TextView) helper.getView(R.id.btn_action)).getText().toString(), item));
        /*item 点击*/
        RxUtils.clicks(helper.getView(R.id.ll_item_layout), 2000L, o -> handleItemClick(helper, item));

        // Every branch of showBusinessIcon, including the final else, sets an image, so a recycled
        // icon is always replaced.
        showBusinessIcon(helper);

        // Chooses the button and total price first, then clears and rebuilds the goods rows.
        handleBusinessLogic(helper);
    }

    /**
     * content is the text shown on btn_action at tap time. A label that is none of the four
     * constants matches no case and the tap does nothing. Inside each case, only the listed
     * category codes act; any other code falls through without effect.
     */
    private void handleButtonClick(String content,OrderListViewData item) {

        // A fresh Bundle per tap. Branches that go through the presenter may pass it on empty.
        final Bundle bundle = new Bundle();
        // A switch on a String matches with equals, so the label must be exactly one of the
        // constants; there is no default case.
        switch (content) {
            case ORDER_GOTO_PAY_TEXT:
                // Categories 300100, 300500, 300600, 301700, 302100, 302300 and 302600 all go to
                // the same pay-way selection with the whole item.
                if ("300100".equals(item.getOrderCatId())) {
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("300500".equals(item.getOrderCatId())) {
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("300600".equals(item.getOrderCatId())) {
                    //超级会员服务订单
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("1301000".equals(item.getOrderCatId()) || "1304000".equals(item.getOrderCatId())) {
                    //检查充电订单是否能支付
                    mOrderListPresenter.gotoBanMaPay(item.getPayId());

                } else if ("300200".equals(item.getOrderCatId())) {
                    //品牌体验
                    mOrderListPresenter.gotoVehicleUrl(item.getUoId(), bundle, true);
                } else if ("301900".equals(item.getOrderCatId())) {
                    //微小电
                    mOrderListPresenter.gotoPoserServiceDetail(item.getBusinessOrderId(), "0");
                } else if ("301600".equals(item.getOrderCatId())) {
                    //保险详情
                    mOrderListPresenter.getCarInsuranceUrl(OrderMainUtils.getUserId(), item.getUoId());
                } else if ("301700".equals(item.getOrderCatId())) {
                    //保养预约
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("0101000".equals(item.getOrderCatId()) || "0102000".equals(item.getOrderCatId())
                        || "0103000".equals(item.getOrderCatId()) || "0104000".equals(item.getOrderCatId())) {
                    //wifi&音乐礼包
                    final VehicleExtraRouterConstantsProvider.FlowExtra flowExtra = VehicleExtraRouterConstantsProvider.instance().getFlowExtra();
                    // With no flow extras available, nothing is put in the bundle and no
                    // navigation happens.
                    if (flowExtra != null) {
                        // Key names come from FlowExtra, so this screen and the confirm page agree
                        // on them through the provider rather than through literals.
                        bundle.putString(flowExtra.getExtraKeyPayOrderId(), item.getPayId());
                        bundle.putString(flowExtra.getExtraKeyUoId(), item.getUoId());
                        bundle.putString(flowExtra.getExtraKeyGoodsName(), item.getBusinessTitle());
                        // postscript is read as a public field, not through a getter.
                        bundle.putString(flowExtra.getExtraKeyDescription(), item.postscript);
                        // In this branch the ZxqPrice key is set to an empty string; only the RMB
                        // amount carries the order amount.
                        bundle.putString(flowExtra.getExtraKeyZxqPrice(), "");
                        bundle.putString(flowExtra.getExtraKeyRmbPrice(), item.getOrderAmount());
                        // Takes the second ':'-separated part of the first spec of the first goods
                        // entry; for example, "A:B" gives "B". A spec without ':' splits into one
                        // part and the key is left out. The branch expects at least one goods
                        // entry with at least one spec.
                        if (item.getOrderGoods().get(0).getGoodsSpecs().get(0).split(":").length > 1) {
                            bundle.putString(flowExtra.getExtraKeySpecValue(), item.getOrderGoods().get(0).getGoodsSpecs().get(0).split(":")[1]);
                        }
                        // route_to_rw is a literal key, unlike the provider-supplied ones above.
                        // The same flag is added by several maintain and repair branches below.
                        bundle.putBoolean("route_to_rw", true);
                        // The target path also comes from the provider, matching the keys filled
                        // above.
                        RouterManager.getInstance().navigation(VehicleExtraRouterConstantsProvider.instance().getFlowOrderConfirmPagePath(), bundle);
                    }
                } else if ("300300".equals(item.getOrderCatId())) {
                    //代客试驾
                    mOrderListPresenter.gotoVehicleUrl(item.getUoId(), bundle, true);
                } else if ("302100".equals(item.getOrderCatId())) {
                    //私桩充电
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("302300".equals(item.getOrderCatId())) {
                    //一键取送-支付
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("300102".equals(item.getOrderCatId())) {
                    //试吃活动-支付
                    mOrderListPresenter.getTasteOrderUrl(item.getBusinessOrderId(), item.getOrderCatId(),item.getStoreId());
                } else if ("302600".equals(item.getOrderCatId())) {
                    // 无忧动力叠加包支付
                    OrderPayManager.getInstance().startSelectPayWay(item);
                } else if ("1350000".equals(item.getOrderCatId())) {
                    //詹线充电订单详情
                    VehicleChargeMapService vehicleChargeMapService = RouterManager.getInstance().getService(VehicleChargeMapService.class);
                    // If the charge-map service is missing, the tap does nothing.
                    if (vehicleChargeMapService != null) {
                        // Opens the detail by uoId; the item-click branch for 1350000 makes the
                        // same call.
                        vehicleChargeMapService.startOrderDetail(mContext, item.getUoId());
                    }
                }else if ("303000".equals(item.getOrderCatId())) {
                    /**
                     * R标品牌指定代驾规范化（立即约驾、预约约驾支付）
                     */
                    ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
                    // Login gate shared by the 303000 and 303001 branches. No service, an empty
                    // token or an empty user id sends the user to the login page instead of the
                    // service.
                    if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if (loginRouteProvider != null) {
                            // Navigation happens only if the login route provider exists;
                            // otherwise the tap ends with nothing visible.
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                        }
                        // Leaves handleButtonClick entirely. Nothing runs after the switch, so
                        // this behaves like break.
                        return;
                    }
                    // The category code is passed as a literal equal to the branch condition. The
                    // same goSbService call also serves the evaluate case and the item tap for
                    // this category.
                    mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303000", item.getBusinessOrderId());
                }else if ("303001".equals(item.getOrderCatId())) {
                    /**
                     * R标品牌 安悦清洗机（立即清洗、预约清洗支付）
                     */
                    ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
                    // Same login gate as 303000 above.
                    if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if (loginRouteProvider != null) {
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                        }
                        return;
                    }
                    // Identical to the 303000 call except for the category code.
                    mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303001", item.getBusinessOrderId());

                }
                // Ends the pay case; without the break, control would fall into the
                // confirm-receipt case.
                break;
            // Only 300100 rows in business status "3" get this label from handleBtnAndTotalPrice,
            // and only 300100 acts here.
            case ORDER_CONFIRM_RECEIPT_TEXT:
                //确认收货
                if ("300100".equals(item.getOrderCatId())) {
                    //弹出dialog
                    showConfirmReceiptDialog(item.getBusinessOrderId());
                }
                break;
            // This label appears only for rows in DELAY_EVALUATE status whose category passes
            // allowCommentCode and whose comments value is "0".
            case ORDER_GOTO_COMMENT_TEXT:

                //去评价
                if ("300100".equals(item.getOrderCatId())) {
                    // Acts only when comments is "0"; any other value leaves the tap without
                    // effect.
                    if ("0".equals(item.comments)) {
                        // The same presenter call as the item tap, but with the rateDetailCallback
                        // name where the item tap passes tradeDetailCallback.
                        mOrderListPresenter.jumpAccessoriesMallOrderDetial(item.getBusinessOrderId(), "rateDetailCallback");
                    }
                } else if ("301900".equals(item.getOrderCatId())) {
                    // 301900 evaluation reuses the detail call made when paying or opening the
                    // row.
                    mOrderListPresenter.gotoPoserServiceDetail(item.getBusinessOrderId(), "0");
                } else if ("300300".equals(item.getOrderCatId())) {
                    // Here isRBrand() decides between an in-app browser survey and the presenter's
                    // vehicle URL.
                    if (OrderMainUtils.isRBrand()) {
                        //R标走跳转H5进行问卷调查
                        if (browserRouteProvider == null) {
                            // Lazy lookup cached in the field and shared with the 302100 branches
                            // below.
                            browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                        }
                        if (browserRouteProvider != null) {
                            // Key names come from BrowserExtra, so the browser page reads the
                            // values under the same names.
                            BrowserRouteProvider.BrowserExtra browserExtra = browserRouteProvider.getBrowserExtra();
                            // A fixed survey address that does not depend on the order.
                            bundle.putString(browserExtra.keyDSUrl(), "https://wj.qq.com/s2/6702628/5541");
                            // The page title comes from a string resource, so it follows the app's
                            // locale.
                            bundle.putString(browserExtra.keyDSTitle(), mContext.getString(R.string.order_questionnaire_survey_text));
                            bundle.putString(browserExtra.keyDSNavigationBar(), "1");
                            // Navigation uses the provider's page path together with the keys
                            // filled above.
                            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
                        }
                    } else {
                        // Rows that are not R-brand call gotoVehicleUrl with false here, while the
                        // pay and item-tap paths for 300300 pass true.
                        mOrderListPresenter.gotoVehicleUrl(item.getUoId(), bundle, false);
                    }
                } else if ("301700".equals(item.getOrderCatId())) {
                    //预约保养评价
                    MaintainRouteToRProvider maintainRouteToRProvider = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
                    // Both the provider and its extras must be present; otherwise the tap does
                    // nothing.
                    if (maintainRouteToRProvider != null && maintainRouteToRProvider.getMaintainExtra() != null) {
                        bundle.putString(maintainRouteToRProvider.getMaintainExtra().keyOrderNo(), item.getBusinessOrderId());
                        bundle.putString(maintainRouteToRProvider.getMaintainExtra().keyDealerName(), item.getStoreName());
                        // The activity-type value is a literal string stored under a key supplied
                        // by the provider.
                        bundle.putString(maintainRouteToRProvider.getMaintainExtra().keyActivityType(), "type_maintainmainactivity");
                        bundle.putBoolean("route_to_rw", true);
                        // Opens the first-evaluation page; the append case below opens the
                        // add-evaluation page of the same provider.
                        RouterManager.getInstance().navigation(maintainRouteToRProvider.getMaintainOrderEvaluteActivity(), bundle);
                    }
                } else if ("302100".equals(item.getOrderCatId())) {
                    //商城私桩评价
                    String url = OrderMainUtils.getPrivatePileEvaluate() + "?" + "token="
                            + OrderMainUtils.getUserToken() + "&orderCode=" + item.getBusinessOrderId();
                    // The url is the private-pile evaluate base, followed by "?token=" with the
                    // user token and "&orderCode=" with businessOrderId, joined as plain strings.
                    if (browserRouteProvider == null) {
                        browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                    }
                    // Without a browser provider the url is built but not used.
                    if (browserRouteProvider != null) {
                        bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), url);
                        RouterManager.getInstance()
                                .navigation(browserRouteProvider.getBrowserPagePath(),
                                        bundle);
                    }
                } else if ("302300".equals(item.getOrderCatId())) {
                    //一键取送
                    PickUpRouteProvider pickUpRouteProvider = RouterManager.getInstance().getService(PickUpRouteProvider.class);
                    // A missing pick-up provider makes the tap a no-op.
                    if (pickUpRouteProvider != null) {
                        PickUpRouteProvider.PickUpExtra pickUpExtra = pickUpRouteProvider.getPickUpExtra();
                        // Without pick-up extras there are no key names to fill, so no navigation
                        // happens.
                        if (pickUpExtra != null) {
                            // The first goods name sets the mode: if it equals the
                            // order_call_pick_up_the_car_text resource the value is "take", and
                            // anything else, null included, gives "send". orderGoods must have at
                            // least one entry.
                            if (StringUtils.getString(R.string.order_call_pick_up_the_car_text).equals(item.getOrderGoods().get(0).getGoodsName())) {
                                //取车评价
                                bundle.putString(pickUpExtra.keyIsAddcomment(), "take");
                            } else {
                                //送车评价
                                bundle.putString(pickUpExtra.keyIsAddcomment(), "send");
                            }
                            // The order number is businessOrderId here, while the pick-up detail
                            // on item tap uses uoId.
                            bundle.putString(pickUpExtra.keyOrderNo(), item.getBusinessOrderId());
                            // Navigates to the evaluation activity supplied by the provider.
                            RouterManager.getInstance().navigation(pickUpRouteProvider.getPickUpOrderEvaluteActivity(), bundle);
                        }
                    }
                } else if ("300900".equals(item.getOrderCatId())) {
                    //去评价
                    mOrderListPresenter.getWashCarUrl(item.getBusinessOrderId());
                } else if ("302400".equals(item.getOrderCatId())) {
                    //预约维修评价
                    RepairRouteProvider provider = RouterManager.getInstance().getService(RepairRouteProvider.class);
                    // Extras are fetched only when the provider exists, so the next check covers
                    // both being present.
                    RepairRouteProvider.RepairExtra repairExtra = provider != null ? provider.getRepairExtra() : null;
                    if (provider != null && repairExtra != null) {
                        bundle.putString(repairExtra.keyOrderNo(), item.getBusinessOrderId());
                        bundle.putString(repairExtra.keyDealerName(), item.getStoreName());
                        // from_activity is a literal key here, while the maintain branches put
                        // their activity type under the provider's keyActivityType.
                        bundle.putString("from_activity", "type_appointmentrepairmainactivity");
                        bundle.putBoolean("route_to_rw", true);
                        // Opens the first-evaluation page; the append case opens
                        // getRepairOrderAddEvaluteActivity instead.
                        RouterManager.getInstance().navigation(provider.getRepairOrderEvaluteActivity(), bundle);
                    }


                } else if ("302101".equals(item.getOrderCatId())) {
                    //私桩维修评价
                    mOrderListPresenter.getPrivateRepairOrderUrl(item.getUoId(), "1");
                } else if ("303000".equals(item.getOrderCatId())) {
    /**
     * R标品牌指定代驾规范化（立即约驾、预约约驾评价）
     */
                    ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
                    // Same login gate as in the pay case.
                    if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if (loginRouteProvider != null) {
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                        }
                        return;
                    }
                    // Same call as in the pay case, so paying and evaluating a 303000 order lead
                    // to the same service entry.
                    mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303000", item.getBusinessOrderId());
                }else if ("303001".equals(item.getOrderCatId())) {
            /**
             * R标品牌 安悦清洗机（立即清洗、预约清洗）
             */
                    ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
                    // Same login gate as in the pay case.
                    if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if (loginRouteProvider != null) {
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                        }
                        return;
                    }
                    // Same call as in the 303001 pay case.
                    mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303001", item.getBusinessOrderId());
                }
                // Ends the evaluate case so control does not reach the append case.
                break;
            // This label is set only for 301700 and 302400 rows whose comments value is "2".
            case ORDER_APPEND_COMMENT_TEXT:
                //追加评价
                if ("301700".equals(item.getOrderCatId())) {
                    // A missing provider or missing extras leaves the tap without effect.
                    MaintainRouteToRProvider provider = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
                    if (provider != null) {
                        MaintainRouteToRProvider.MaintainExtra maintainExtra = provider.getMaintainExtra();
                        if (maintainExtra != null) {
                            bundle.putString(maintainExtra.keyOrderNo(), item.getBusinessOrderId());
                            bundle.putString(maintainExtra.keyDealerName(), item.getStoreName());
                            bundle.putString(provider.getMaintainExtra().keyActivityType(), "type_maintainmainactivity");
                            bundle.putBoolean("route_to_rw", true);
                            // Opens the add-evaluation page, not the first-evaluation page used in
                            // the evaluate case.
                            RouterManager.getInstance().navigation(provider.getMaintainOrderAddEvaluteActivity(), bundle);
                        }
                    }
                } else if ("302400".equals(item.getOrderCatId())) {
                    //预约维修追加评价
                    RepairRouteProvider repairRouteProvider = RouterManager.getInstance().getService(RepairRouteProvider.class);
                    // Same guard pattern as the maintain branch above: both the provider and its
                    // extras are required.
                    if (repairRouteProvider != null) {
                        RepairRouteProvider.RepairExtra repairExtra = repairRouteProvider.getRepairExtra();
                        if (repairExtra != null) {
                            bundle.putString(repairExtra.keyOrderNo(), item.getBusinessOrderId());
                            bundle.putString(repairExtra.keyDealerName(), item.getStoreName());
                            bundle.putString("from_activity", "type_appointmentrepairmainactivity");
                            bundle.putBoolean("route_to_rw", true);
                            // Sends the same bundle as the repair evaluate branch but opens the
                            // add-evaluation activity.
                            RouterManager.getInstance().navigation(repairRouteProvider.getRepairOrderAddEvaluteActivity(), bundle);
                        }
                    }
                }
                // Last case. A label that matches none of the cases skips the switch entirely.
                break;

        }


    }

    /**
     * businessOrderCode is captured by the listener set below.
     */
    private void showConfirmReceiptDialog(final String businessOrderCode) {
        // The first use creates the dialog on mContext; later taps reuse it.
        if (orderConfirmReceiptDialog == null) {
            orderConfirmReceiptDialog = new OrderConfirmReceiptDialog(mContext);
            // The description is set only at creation, because it does not depend on the order.
            orderConfirmReceiptDialog.setDescribe(StringUtils.getString(R.string.order_confirm_take_goods_text));
        }
        // A second tap while the dialog is showing is ignored, and the listener keeps the first
        // order code.
        if (orderConfirmReceiptDialog.isShowing()) {
            return;
        }

        // Shown before the listener is attached; the listener only runs on a later user tap, so it
        // is in place by then.
        orderConfirmReceiptDialog.show();

        // The listener is replaced on every call, so after the dialog is closed and reopened from
        // another row, the confirm action targets that row's order code.
        orderConfirmReceiptDialog.setOnClickListener(
                () -> mOrderListPresenter.goToConfirmReceipt(businessOrderCode, "receipt"));
    }

    /**
     * Handle the item click event
     *
     * @param helper
     * @param item
     */
    private void handleItemClick(BaseViewHolder helper, OrderListViewData item) {
        // Used by the branches that navigate with RouterManager; the ARouter branches put their
        // extras on the Postcard instead.
        final Bundle bundle = new Bundle();
        // Set only in the flow-gift branch. The 301100/301200/300800 branch also passes it as the
        // store id when getStoreId() is empty, which leaves that value empty there.
        String typeFlag = "";
        if ("300100".equals(item.getOrderCatId())) {
            // Opens the mall detail through the presenter with the tradeDetailCallback name.
            mOrderListPresenter.jumpAccessoriesMallOrderDetial(item.getBusinessOrderId(), "tradeDetailCallback");
        } else if ("0101000".equals(item.getOrderCatId()) || "0102000".equals(item.getOrderCatId())
                || "0103000".equals(item.getOrderCatId()) || "0104000".equals(item.getOrderCatId())) {
            //wifi&音乐礼包
            switch (OrderMainUtils.orderIdFilter(item.getOrderCatId())) {
                // orderIdFilter maps the category code to an int: 1 gives "music", 2 gives "wifi",
                // and anything else leaves typeFlag empty.
                case 1:
                    typeFlag = "music";
                    break;
                case 2:
                    typeFlag = "wifi";
                    break;
                default:
                    break;
            }
            // Passes the holder's current adapter position and the selected VIN along with the
            // uoId and typeFlag, each under a key taken from FlowExtra.
            ARouter.getInstance()
                    .build(VehicleExtraRouterConstantsProvider.instance().getFlowOrderDetailPagePath())
                    .withInt(VehicleExtraRouterConstantsProvider.instance().getFlowExtra().getExtraPosition(), helper.getAdapterPosition())
                    .withString(VehicleExtraRouterConstantsProvider.instance().getFlowExtra().getExtraVin(), OrderMainUtils.getSelectVin())
                    .withString(VehicleExtraRouterConstantsProvider.instance().getFlowExtra().getExtraOrderId(), item.getUoId())
                    .withString(VehicleExtraRouterConstantsProvider.instance().getFlowExtra().getExtraTypeFlag(), typeFlag)
                    .navigation();
        } else if ("300200".equals(item.getOrderCatId())) {
            //品牌体验
            mOrderListPresenter.gotoVehicleUrl(item.getUoId(), bundle, true);
        } else if ("300300".equals(item.getOrderCatId())) {
            //代客试驾
            mOrderListPresenter.gotoVehicleUrl(item.getUoId(), bundle, true);
        } else if ("300500".equals(item.getOrderCatId())) {
            //优惠券
            bundle.putString("uoId", item.getUoId());
            // Cached after the first lookup; a failed lookup is retried on the next tap.
            if (couponRouterProvider == null) {
                couponRouterProvider = RouterManager.getInstance().getService(CouponRouterProvider.class);
            }
            if (couponRouterProvider != null) {
                // Only uoId is sent, under the literal key "uoId".
                RouterManager.getInstance().navigation(couponRouterProvider.getCouponOrderDetailPagePath(), bundle);
            }
        } else if ("301000".equals(item.getOrderCatId())) {
            //道路救援
            mOrderListPresenter.epOrderInfoUrl(item.getBusinessOrderId(), item.getOrderCatId(),item.getStoreId());
        } else if ("301100".equals(item.getOrderCatId()) || "301200".equals(item.getOrderCatId()) || "300800".equals(item.getOrderCatId())) {
            //道路救援-轮胎道路救援
            mOrderListPresenter.epOrderInfoUrl(item.getBusinessOrderId(), item.getOrderCatId(), TextUtils.isEmpty(item.getStoreId()) ? typeFlag : item.getStoreId());
        } else if ("300900".equals(item.getOrderCatId())) {
            //洗车
            mOrderListPresenter.getWashCarUrl(item.getBusinessOrderId());
        } else if ("301800".equals(item.getOrderCatId())) {
            //公共充电桩
            boolean isCanComment = !(item.getComments().equals("0"));
            // A missing provider instance means no navigation.
            final VehicleExtraRouterConstantsProvider instance = VehicleExtraRouterConstantsProvider.instance();
            if (instance != null) {
                // isCanComment is true for any comments value except "0". The public-pile extras
                // supply all three keys, and the return-order flag is set to true in this branch.
                bundle.putBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraCanCommentFlag(), isCanComment);
                // 301800 opens by businessOrderId, while 1301000 and 1304000 open the same detail
                // path by uoId.
                bundle.putString(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraOrderId(), item.getBusinessOrderId());
                bundle.putBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraReturnOrderFlag(), true);
                // Opens the public-pile detail through RouterManager with the bundle filled above.
                RouterManager.getInstance().navigation(instance.getPublicPileOrderDetailPagePath(), bundle);
            }
        } else if ("300600".equals(item.getOrderCatId())) {
            //超级会员服务
            MaintainRouteProvider provider = RouterManager.getInstance().getService(MaintainRouteProvider.class);
            // 300600 and 301600 both use MaintainRouteProvider and pass uoId as the order number,
            // but open different detail activities.
            if (provider != null) {
                MaintainRouteProvider.MaintainExtra maintainExtra = provider.getMaintainExtra();
                if (maintainExtra != null) {
                    bundle.putString(maintainExtra.keyOrderNo(), item.getUoId());
                    // Navigation needs both the provider and its extras; otherwise the tap does
                    // nothing.
                    RouterManager.getInstance().navigation(provider.getSuperVipServiceOrderDetailActivity(), bundle);
                }
            }
        } else if ("301600".equals(item.getOrderCatId())) {
            //保险服务订单
            MaintainRouteProvider maintainRouteProvider = RouterManager.getInstance().getService(MaintainRouteProvider.class);
            if (maintainRouteProvider != null) {
                MaintainRouteProvider.MaintainExtra maintainExtra = maintainRouteProvider.getMaintainExtra();
                if (maintainExtra != null) {
                    bundle.putString(maintainExtra.keyOrderNo(), item.getUoId());
                    // Same pattern as 300600 above, but opens the insurance order detail activity.
                    RouterManager.getInstance().navigation(maintainRouteProvider.getSuperVipServiceInsuranceOrderDetailActivity(), bundle);
                }
            }
        } else if ("1301000".equals(item.getOrderCatId()) || "1304000".equals(item.getOrderCatId())) {
            //安易充详情
            boolean needPay = item.getBusinessStatus().equals("3");
            // needPay is true only for business status "3" and chargingFlag only for "7", so at
            // most one of them is set.
            boolean chargingFlag = item.getBusinessStatus().equals("7");
            boolean isCanComment = !(item.getComments().equals("0"));
            // A missing provider instance means no navigation.
            final VehicleExtraRouterConstantsProvider instance = VehicleExtraRouterConstantsProvider.instance();
            if (instance != null) {
                // The Postcard is built first so the pay extras can be added conditionally before
                // navigating.
                Postcard build = ARouter.getInstance()
                        .build(VehicleExtraRouterConstantsProvider.instance().getPublicPileOrderDetailPagePath())
                        .withBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraCanCommentFlag(), isCanComment)
                        .withBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraChargeFlag(), chargingFlag)
                        .withString(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraOrderId(), item.getUoId())
                        .withBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraReturnOrderFlag(), true);
                // The pay flag and payId are attached only when the status is "3"; otherwise those
                // keys are absent rather than false.
                if (needPay) {
                    build.withBoolean(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraNeedPayFlag(), needPay)
                            .withString(VehicleExtraRouterConstantsProvider.instance().getPublicPileExtra().getExtraPayId(), item.getPayId());
                }
                // Navigates with the extras added above, including the pay extras when they were
                // set.
                build.navigation();
            }

        } else if ("301900".equals(item.getOrderCatId())) {
            //微小电
            mOrderListPresenter.gotoPoserServiceDetail(item.getBusinessOrderId(), "0");
        } else if ("301700".equals(item.getOrderCatId())) {
            // The maintain detail page needs both the provider and its extras.
            MaintainRouteToRProvider provider = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
            if (provider != null) {
                MaintainRouteToRProvider.MaintainExtra maintainExtra = provider.getMaintainExtra();
                if (maintainExtra != null) {
                    // The maintain detail gets the order number, pay id, store name, amount,
                    // category and business status, plus uoId under the literal key
                    // book_uom_order_id.
                    bundle.putString(maintainExtra.keyOrderNo(), item.getBusinessOrderId());
                    bundle.putString(maintainExtra.keyOrderPayId(), item.getPayId());
                    bundle.putString(maintainExtra.keyDealerName(), item.getStoreName());
                    bundle.putString(maintainExtra.keyOrderPrice(), item.getOrderAmount());
                    bundle.putString(maintainExtra.keyMallType(), item.getOrderCatId());
                    bundle.putString(maintainExtra.keyOrderStatus(), item.getBusinessStatus());
                    bundle.putString("book_uom_order_id", item.getUoId());
                    bundle.putBoolean("route_to_rw",true);
                    // Opens the maintain detail activity supplied by the provider.
                    RouterManager.getInstance().navigation(provider.getMaintainOrderDetailActivity(), bundle);
                }
            }
        } else if ("302100".equals(item.getOrderCatId())) {
            //私桩充H5页面
            String url = OrderMainUtils.getPrivatePileDetailUrl() + "?" + "token="
                    + OrderMainUtils.getUserToken() + "&orderCode=" + item.getBusinessOrderId();
            // The url is built like the 302100 evaluate url, but from getPrivatePileDetailUrl.
            if (browserRouteProvider == null) {
                browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            }
            // Without a browser provider the url is built but not used.
            if (browserRouteProvider != null) {
                bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), url);
                RouterManager.getInstance()
                        .navigation(browserRouteProvider.getBrowserPagePath(),
                                bundle);
            }
        } else if ("302200".equals(item.getOrderCatId())) {
            //滴滴代驾详情
            mOrderListPresenter.gotoDidiDriverDetailUrl(item.getUoId());
        } else if ("302300".equals(item.getOrderCatId())) {
            //一键取送详情
            PickUpRouteProvider provider = RouterManager.getInstance().getService(PickUpRouteProvider.class);
            // The pick-up detail uses uoId as the order number, while the pick-up evaluation uses
            // businessOrderId.
            if (provider != null) {
                PickUpRouteProvider.PickUpExtra pickUpExtra = provider.getPickUpExtra();
                if (pickUpExtra != null) {
                    bundle.putString(pickUpExtra.keyOrderNo(), item.getUoId());
                    // Navigation needs both the provider and its extras.
                    RouterManager.getInstance().navigation(provider.getPickUpOrderDetailActivity(), bundle);
                }
            }

        } else if ("302400".equals(item.getOrderCatId())) {
            //预约维修详情
            RepairRouteProvider repairRouteProvider = RouterManager.getInstance().getService(RepairRouteProvider.class);
            // A missing repair provider or missing extras makes the tap a no-op.
            if (repairRouteProvider != null) {
                RepairRouteProvider.RepairExtra repairExtra = repairRouteProvider.getRepairExtra();
                if (repairExtra != null) {
                    // The repair detail passes only the order number; the evaluate paths also pass
                    // the store name and from_activity.
                    bundle.putString(repairExtra.keyOrderNo(), item.getBusinessOrderId());
                    RouterManager.getInstance().navigation(repairRouteProvider.getRepairOrderDetailActivity(), bundle);
                }
            }
        } else if ("302101".equals(item.getOrderCatId())) {
            //私桩维修详情
            mOrderListPresenter.getPrivateRepairOrderUrl(item.getUoId(), "");
        } else if ("300102".equals(item.getOrderCatId())) {
            //试吃活动
            mOrderListPresenter.getTasteOrderUrl(item.getBusinessOrderId(), item.getOrderCatId(),item.getStoreId());
        } else if ("302600".equals(item.getOrderCatId())) {
            // 无忧动力叠加包详情
            mOrderListPresenter.getCarefreePowerUpOrderDetail(item.getBusinessOrderId());
        } else if ("1350000".equals(item.getOrderCatId())) {
            //詹线充电订单详情
            VehicleChargeMapService vehicleChargeMapService = RouterManager.getInstance().getService(VehicleChargeMapService.class);
            // Same service call as the 1350000 pay branch.
            if (vehicleChargeMapService != null) {
                vehicleChargeMapService.startOrderDetail(mContext, item.getUoId());
            }
        } else if ("303000".equals(item.getOrderCatId())) {
            /**
             * R标品牌指定代驾规范化（立即约驾、预约约驾详情）
             */
            ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
            // Same login gate as in handleButtonClick.
            if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                if (loginRouteProvider != null) {
                    RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                }
                return;
            }
            // Opening a 303000 row leads to the same service entry as paying or evaluating it.
            mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303000", item.getBusinessOrderId());
        } else if ("303001".equals(item.getOrderCatId())) {
        /**
         * R标品牌 安悦清洗机（立即清洗、预约清洗详情）
         */
            ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
            // Same login gate as above.
            if (service == null || TextUtils.isEmpty(service.getUserToken()) || TextUtils.isEmpty(service.getUserId())) {
                LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                if (loginRouteProvider != null) {
                    RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
                }
                return;
            }
            // Same call as the 303001 branches in handleButtonClick.
            mOrderListPresenter.goSbService(service.getUserToken(), service.getUserId(), "303001", item.getBusinessOrderId());
        }
    }

    /**
     * Operate business data and interface style
     *
     * @param helper
     */
    private void handleBusinessLogic(BaseViewHolder helper) {
        //1、处理按钮及价格为点数或人民币(兼容商城一个订单有中台统一处理是点数或人民币)
        handleBtnAndTotalPrice(helper);

        //2、处理商品图、请求实际价格及数量，规格等
        LinearLayout llProductLayout = helper.getView(R.id.ll_product_layout);
        // Holders are recycled, so product rows left by the previous binding must be removed
        // first, also for an order without goods. Without this, every rebind would append
        // another copy of each goods row.
        llProductLayout.removeAllViews();
        // A null or empty goods list leaves the product area empty after the clear above.
        if (mOrdersBean.getOrderGoods() != null && mOrdersBean.getOrderGoods().size() > 0) {
            // One child row per goods entry, in list order.
            for (int i = 0; i < mOrdersBean.getOrderGoods().size(); i++) {
                // Each goods index gets a freshly inflated row; nothing inside the product area is
                // reused between binds.
                View view = initViewData(helper, i);
                // This also sets the order-level total views. Repeating it for each goods row
                // writes the same values each time.
                handleViewShowOrHide(helper, view);
                // Must run last for each row, because handleProductPic loads the picture and then
                // appends the row to ll_product_layout.
                handleProductPic(helper, i, view);

            }
        }

    }

    /**
     * 初始化每条商品数据，并更新UI
     *
     * @param helper
     * @param i
     * @return
     */
    private View initViewData(BaseViewHolder helper, int i) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied;
        // the row gets default params when it is added.
        View view = View.inflate(helper.getConvertView().getContext(), R.layout.order_product_item_layout, null);

        //3、显示商品标题
        ((TextView) view.findViewById(R.id.tv_business_titile)).setText(mOrdersBean.getOrderGoods().get(i).getGoodsName());

        //4、显示实际价格
        ((TextView) view.findViewById(R.id.tv_price)).setText(getBusinessPriceOrPoint(mOrdersBean.getOrderGoods().get(i).getUnit(), mOrdersBean.getOrderGoods().get(i).getGoodsPrice()));

        //5、显示商品数量
        ((TextView) view.findViewById(R.id.tv_product_count)).setText(StringUtils.getString(R.string.order_x_text) + getCount("" + mOrdersBean.getOrderGoods().get(i).getQuantity()));

        //6、显示commodity specification
        LinearLayout llSpecificationLayout = (LinearLayout) view.findViewById(R.id.ll_specification_layout);


        //7、显示商品规格信息/执行时间等等 视图区分
        if ("300900".equals(mOrdersBean.getOrderCatId())) {
            // 300900 rows show the order's addTime as their only spec line and ignore the goods
            // specs.
            addSpecificationView(llSpecificationLayout, mOrdersBean.getAddTime());
        } else if ("300200".equals(mOrdersBean.getOrderCatId())) {
            // 300200 rows get a single empty line through the null case of
            // fillSpecificationLayout.
            fillSpecificationLayout(llSpecificationLayout, null);
        } else {
            // All other categories show up to three of the goods' spec lines.
            fillSpecificationLayout(llSpecificationLayout, mOrdersBean.getOrderGoods().get(i).getGoodsSpecs());
        }

        //8、维修预约施工单号之间间隔/Appointment for maintenance interval
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llSpecificationLayout.getLayoutParams();
        // 302400 rows get 13dp, converted to pixels for the screen density, above the spec lines.
        // Other categories set 0 explicitly, overriding any margin in the layout XML.
        if ("302400".equals(mOrdersBean.getOrderCatId())) {
            layoutParams.topMargin = SizeUtils.dp2px(13f);
        } else {
            layoutParams.topMargin = 0;
        }
        // Writes the params back so the changed margin takes effect.
        llSpecificationLayout.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 处理按钮及价格（价格处理区分点数商品或人民币商品）
     *
     * @param helper
     */
    private void handleBtnAndTotalPrice(BaseViewHolder helper) {
        //1、显示按钮
        if ("300100".equals(mOrdersBean.getOrderCatId()) && "3".equals(mOrdersBean.getBusinessStatus())) {
            // BaseViewHolder.setGone(id, true) shows the view and false hides it. A 300100 order
            // in business status "3" gets the confirm-receipt button; this check comes before the
            // order-status checks, so it wins over the evaluate and pay cases.
            helper.setGone(R.id.rl_bottom_layout, true);
            helper.setText(R.id.btn_action, ORDER_CONFIRM_RECEIPT_TEXT);
            helper.setGone(R.id.btn_action, true);
        } else if (DELAY_EVALUATE_ORDER_STATUS_CODE.equals(mOrdersBean.getOrderStatus())) {
            // Two comment states: "0" with a category allowed by allowCommentCode shows
            // go-evaluate, and "2" with 301700 or 302400 shows append-evaluate; any other
            // combination hides the bottom bar.
            if (allowCommentCode() && "0".equals(mOrdersBean.getComments())) {
                //显示去评价按钮
                helper.setGone(R.id.rl_bottom_layout, true);
                helper.setText(R.id.btn_action, ORDER_GOTO_COMMENT_TEXT);
                helper.setGone(R.id.btn_action, true);
            } else if (allowAppendCommentCode() && "2".equals(mOrdersBean.getComments())) {
                //显示追加评价按钮
                helper.setGone(R.id.rl_bottom_layout, true);
                helper.setText(R.id.btn_action, ORDER_APPEND_COMMENT_TEXT);
                helper.setGone(R.id.btn_action, true);
            } else {
                // The label is still reset to go-evaluate while hidden, so a recycled holder does
                // not keep another row's command.
                helper.setGone(R.id.rl_bottom_layout,false);
                helper.setText(R.id.btn_action,ORDER_GOTO_COMMENT_TEXT);
                helper.setGone(R.id.btn_action,false);
            }
        } else if (DELAY_PAY_ORDER_STATUS_CODE.equals(mOrdersBean.getOrderStatus()) && mOrdersBean.isShowPayButton) {
            //显示 goto pay button
            helper.setGone(R.id.rl_bottom_layout, true);
            // The pay button needs both the pending-pay status and isShowPayButton on the item.
            helper.setText(R.id.btn_action, ORDER_GOTO_PAY_TEXT);
            helper.setGone(R.id.btn_action, true);
        } else {
            // In every other state both views are hidden; the label keeps its old text, but nobody
            // can tap it.
            helper.setGone(R.id.btn_action, false);
            helper.setGone(R.id.rl_bottom_layout, false);
        }


        //2、处理价格（1、按照点数商品处理订单金额，2、按照人民币商品处理订单金额， 3、按照组合支付处理订单金额）
        if (TextUtils.isEmpty(mOrdersBean.points)) {
            //只有人民币，按照人民币商品显示
            helper.setText(R.id.tv_total_price, getTotalPrice(mOrdersBean.getOrderAmount()));
        } else if (!TextUtils.isEmpty(mOrdersBean.points) && !isEmptyPrice(mOrdersBean.getOrderAmount())) {
            //组合支付处理
            helper.setText(R.id.tv_total_price, getTotalPrice(mOrdersBean.getOrderAmount()));
        } else if (!TextUtils.isEmpty(mOrdersBean.points) && isEmptyPrice(mOrdersBean.getOrderAmount())) {
            //如果是点数商品
            helper.setText(R.id.tv_total_price, getPointsCount(mOrdersBean.points + StringUtils.getString(R.string.order_blank_point_text)));
        } else {
            helper.setText(R.id.tv_total_price, getTotalPrice(mOrdersBean.getOrderAmount()));

        }

    }

    /**
     * Decides which categories may show go-evaluate. 302600 is turned down when isRBrand() is true
     * and allowed otherwise; any category not listed returns false.
     */
    private boolean allowCommentCode() {

        boolean isComments = false;
        if (OrderMainUtils.isRBrand() && "302600".equals(mOrdersBean.getOrderCatId())) {
            isComments = false;
            return isComments;
        }
        /* Support judging the evaluation of multiple services */
        isComments = (("300100".equals(mOrdersBean.getOrderCatId()))
                || ("301900".equals(mOrdersBean.getOrderCatId()))
                || ("302100".equals(mOrdersBean.getOrderCatId()))
                || ("302101".equals(mOrdersBean.getOrderCatId()))
                || ("302300".equals(mOrdersBean.getOrderCatId())) || ("300900"
                .equals(mOrdersBean.getOrderCatId()))
                || ("302600".equals(mOrdersBean.getOrderCatId())));

        return isComments;
    }

    /**
     * Only 301700 and 302400 can show append-evaluate, matching the two branches of that case in
     * handleButtonClick.
     */
    private boolean allowAppendCommentCode() {
        return ("301700".equals(mOrdersBean.getOrderCatId())) || ("302400".equals(mOrdersBean.getOrderCatId()));
    }

    /**
     * handle goods picture
     *
     * @param helper
     * @param i
     * @param view
     */
    private void handleProductPic(BaseViewHolder helper, int i, View view) {
        //9、显示商品图片
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
        // Branches are checked in order and the first matching category decides the picture; a
        // category matching none of them loads the goods URL in the final else.
        if ("0101000".equals(mOrdersBean.getOrderCatId()) || "0102000".equals(mOrdersBean.getOrderCatId())
                || "0103000".equals(mOrdersBean.getOrderCatId()) || "0104000".equals(mOrdersBean.getOrderCatId())) {
            //wifi&music
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(StringUtils.getString(R.string.order_music_recreation_text).equals(mOrdersBean.getBusinessTitle()) ? R.drawable.order_person_center_icon_music_img : R.drawable.order_person_center_wifi_img);
        } else if ("1301000".equals(mOrdersBean.getOrderCatId()) || "1304000".equals(mOrdersBean.getOrderCatId())) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.ic_launcher);
        } else if ("301800".equals(mOrdersBean.getOrderCatId())) {
            //如果是公共充电桩
            if (ANYUE_STORE_ID_CODE.equals(mOrdersBean.getStoreId())) {
                // 301800 picks a bundled image by store id, and any other store id gets the
                // default launcher image.
                loadRWLocalImage(R.drawable.order_anyue_img, imageView);
            } else if (TELAIDIAN_STORE_ID_CODE.equals(mOrdersBean.getStoreId())) {
                loadRWLocalImage(R.drawable.order_telaidian_img, imageView);
            } else if (YIWEI_STORE_ID_CODE.equals(mOrdersBean.getStoreId())) {
                loadRWLocalImage(R.drawable.order_yiwei_img, imageView);
            }  else {
                loadRWLocalImage(R.drawable.order_rw_ic_launcher_img, imageView);


            }
        }else if("301000".equals(mOrdersBean.getOrderCatId())){
            //道路救援，按服务标题区分图片
            if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_minor_repair_text))){
                // Title keyword search: the first resource string found inside businessTitle wins,
                // so a title containing two keywords gets the earlier image. An empty title or one
                // with no keyword gets order_others_img.
                loadRWLocalImage(R.drawable.order_minor_repair_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_change_wheel_text))){
                loadRWLocalImage(R.drawable.order_change_wheel_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_fault_consult_text))){
                loadRWLocalImage(R.drawable.order_fault_consult_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_contact_service_text))){
                loadRWLocalImage(R.drawable.order_contact_service_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_emergency_water_text))){
                loadRWLocalImage(R.drawable.order_emergency_water_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_rushed_oil_text))){
                loadRWLocalImage(R.drawable.order_rushed_oil_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_unlocked_text))){
                loadRWLocalImage(R.drawable.order_unlocked_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_difficulty_relief_text))){
                loadRWLocalImage(R.drawable.order_difficulty_relief_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_wounded_rescue_text))){
                loadRWLocalImage(R.drawable.order_wounded_rescue_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_transmission_text))){
                loadRWLocalImage(R.drawable.order_transmission_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_trailer_traction_text))){
                loadRWLocalImage(R.drawable.order_trailer_traction_img, imageView);
            }else if(!TextUtils.isEmpty(mOrdersBean.getBusinessTitle()) && mOrdersBean.getBusinessTitle().contains(mContext.getString(R.string.order_sence_repair_text))){
                loadRWLocalImage(R.drawable.order_sence_repair_img, imageView);
            }else{
                loadRWLocalImage(R.drawable.order_others_img, imageView);
            }
        } else if("300600".equals(mOrdersBean.getOrderCatId())){
            // 300600, 301600, 300800 and 300900 ignore the goods URL and share one fixed local
            // drawable.
            loadRWLocalImage(R.drawable.order_super_service_img, imageView);
        } else if("301600".equals(mOrdersBean.getOrderCatId())){
            loadRWLocalImage(R.drawable.order_super_service_img, imageView);
        } else if("300800".equals(mOrdersBean.getOrderCatId())){
            loadRWLocalImage(R.drawable.order_super_service_img, imageView);
        }else if ("301900".equals(mOrdersBean.getOrderCatId())) {
            loadRWLocalImage(R.drawable.order_power_transmission_default_img, imageView);
        } else if ("300900".equals(mOrdersBean.getOrderCatId())) {
            loadRWLocalImage(R.drawable.order_super_service_img, imageView);
        } else if ("302300".equals(mOrdersBean.getOrderCatId())) {
            loadRWLocalImage(R.drawable.order_take_car_img, imageView);
        } else if ("302101".equals(mOrdersBean.getOrderCatId())) {
            loadRWLocalImage(R.drawable.order_private_pile_repair_img, imageView);
        } else if ("1350000".equals(mOrdersBean.getOrderCatId())) {
            if (OrderMainUtils.isRBrand()) {
                // loadRWImage takes an Object, so a drawable id works as well as a URL. For
                // R-brand rows, the R default drawable is passed as the image itself, with the RW
                // default as placeholder.
                loadRWImage(R.drawable.order_product_default_r, imageView);
            } else {
                loadRWImage(R.drawable.order_rw_ic_launcher_img, imageView);
            }
        } else if ("302600".equals(mOrdersBean.getOrderCatId())) {
            if (OrderMainUtils.isRBrand()) {
                // The same chain as loadRImage, written inline.
                GlideManager.get(mContext)
                        .placeholder(R.drawable.order_product_default_r)
                        .error(R.drawable.order_product_default_r)
                        .load(mOrdersBean.getOrderGoods().get(i).getGoodsUrl())
                        .into(imageView);
            } else {
                // Other builds load the goods URL with the RW default picture.
                loadRWImage(mOrdersBean.getOrderGoods().get(i).getGoodsUrl(), imageView);
            }
        } else {
            // Default: load the goods URL, with the R or RW default picture depending on
            // isRBrand().
            if (OrderMainUtils.isRBrand()) {
                loadRImage(mOrdersBean.getOrderGoods().get(i).getGoodsUrl(), imageView);
            } else {
                loadRWImage(mOrdersBean.getOrderGoods().get(i).getGoodsUrl(), imageView);
            }
        }
        ((LinearLayout) helper.getView(R.id.ll_product_layout)).addView(view);
    }

    /**
     * url is an Object so GlideManager can load either a URL string or a drawable id; the RW
     * default picture covers both loading and failure.
     */
    private void loadRWImage(Object url, ImageView imageView) {
        GlideManager.get(mContext)
                .placeholder(R.drawable.order_product_default_rw)
                .error(R.drawable.order_product_default_rw)
                .load(url)
                .into(imageView);
    }

    /**
     * Same as loadRWImage, but with the R default picture for placeholder and error.
     */
    private void loadRImage(Object url, ImageView imageView) {
        GlideManager.get(mContext)
                .placeholder(R.drawable.order_product_default_r)
                .error(R.drawable.order_product_default_r)
                .load(url)
                .into(imageView);
    }

    /**
     * Takes a drawable id; the chain is identical to loadRWImage apart from the parameter type.
     */
    private void loadRWLocalImage(int url, ImageView imageView) {
        GlideManager.get(mContext)
                .placeholder(R.drawable.order_product_default_rw)
                .error(R.drawable.order_product_default_rw)
                .load(url)
                .into(imageView);
    }

    /**
     * Icon by category. Several categories share order_accessories_mall_icon, and any code not
     * listed also gets it from the final else.
     */
    private void showBusinessIcon(BaseViewHolder helper) {
        if ("300100".equals(mOrdersBean.getOrderCatId())) {
            //1、商城
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300200".equals(mOrdersBean.getOrderCatId())) {
            //2、品牌体验
            helper.setImageResource(R.id.iv_icon, R.drawable.order_vehicle_car_icon);
        } else if ("0101000".equals(mOrdersBean.getOrderCatId()) || "0102000".equals(mOrdersBean.getOrderCatId())
                || "0103000".equals(mOrdersBean.getOrderCatId()) || "0104000".equals(mOrdersBean.getOrderCatId())) {
            //3、wifi & 音乐礼包
            helper.setImageResource(R.id.iv_icon, R.drawable.order_wifi_music_icon);
        } else if ("301600".equals(mOrdersBean.getOrderCatId())) {
            //4、保险服务
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300600".equals(mOrdersBean.getOrderCatId())) {
            //5、超级会员权益
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300700".equals(mOrdersBean.getOrderCatId())) {
            //6、试驾订单
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300800".equals(mOrdersBean.getOrderCatId())) {
            //7、道路救援-轮胎道路救援-安悦7天用车
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300900".equals(mOrdersBean.getOrderCatId())) {
            //8、洗车
            helper.setImageResource(R.id.iv_icon, R.drawable.order_wash_car_icon);
        } else if ("301000".equals(mOrdersBean.getOrderCatId())) {
            //9、道路救援
            helper.setImageResource(R.id.iv_icon, R.drawable.order_road_rescue_icon);
        } else if ("301100".equals(mOrdersBean.getOrderCatId())) {
            //10、轮胎道路救援
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("301200".equals(mOrdersBean.getOrderCatId())) {
            //11、道路救援-轮胎道路救援-托车服务
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300500".equals(mOrdersBean.getOrderCatId())) {
            //12、优惠券
            helper.setImageResource(R.id.iv_icon, R.drawable.order_ticket_icon);
        } else if ("300300".equals(mOrdersBean.getOrderCatId())) {
            //13、代客试驾
            helper.setImageResource(R.id.iv_icon, R.drawable.order_vehicle_car_icon);
        } else if ("301800".equals(mOrdersBean.getOrderCatId())) {
            //15、公共充电桩
            helper.setImageResource(R.id.iv_icon, R.drawable.order_charge_map_icon);
        } else if ("301700".equals(mOrdersBean.getOrderCatId())) {
            //16、预约保养
            if (OrderMainUtils.isRBrand()) {
                // 301700 is the only category whose icon depends on isRBrand().
                helper.setImageResource(R.id.iv_icon, R.drawable.order_appointment_for_maintenance_icon_r);
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
            }
        } else if ("1301000".equals(mOrdersBean.getOrderCatId()) || "1304000".equals(mOrdersBean.getOrderCatId())) {
            //17、安易充-詹天佑充电地图
            helper.setImageResource(R.id.iv_icon, R.drawable.order_charge_map_icon);
        } else if ("301900".equals(mOrdersBean.getOrderCatId())) {
            //微小电
            helper.setImageResource(R.id.iv_icon, R.drawable.order_power_transmission_icon);
        } else if ("302200".equals(mOrdersBean.getOrderCatId())) {
            //滴滴代驾
            helper.setImageResource(R.id.iv_icon, R.drawable.order_didi_small_icon);
        } else if ("302300".equals(mOrdersBean.getOrderCatId())) {
            //一键取送
            helper.setImageResource(R.id.iv_icon, R.drawable.order_take_car_small_icon);
        } else if ("302400".equals(mOrdersBean.getOrderCatId())) {
            //预约维修
            helper.setImageResource(R.id.iv_icon, R.drawable.order_appointment_repair_icon);
        } else if ("302101".equals(mOrdersBean.getOrderCatId())) {
            //私桩维修
            helper.setImageResource(R.id.iv_icon, R.drawable.order_private_pile_repair_icon);
        } else if ("300102".equals(mOrdersBean.getOrderCatId())) {
            //试吃活动
            helper.setImageResource(R.id.iv_icon, R.drawable.order_taste_icon);
        } else if ("302600".equals(mOrdersBean.getOrderCatId())) {
            // 无忧动力叠加包
            helper.setImageResource(R.id.iv_icon, R.drawable.order_carefree_power_up_icon);
        } else if ("1350000".equals(mOrdersBean.getOrderCatId())) {
            //詹线充电订单
            helper.setImageResource(R.id.iv_icon, R.drawable.order_charge_map_icon);
        } else if ("302100".equals(mOrdersBean.getOrderCatId())) {
            //私桩充电订单
            helper.setImageResource(R.id.iv_icon, R.drawable.order_charge_map_icon);
        }else if ("303000".equals(mOrdersBean.getOrderCatId())) {
            //R标品牌指定代驾规范化（立即约驾、预约约驾）
            helper.setImageResource(R.id.iv_icon, R.drawable.order_designated_driving_icon);
        }else if ("303001".equals(mOrdersBean.getOrderCatId())) {
            //R标品牌 安悦清洗机（立即清洗、预约清洗）
            helper.setImageResource(R.id.iv_icon, R.drawable.order_clean_icon);
        }else {
            // Fallback so recycled holders never keep another category's icon.
            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        }

    }


    /**
     * 兼容局部金额或者点数同时显示效果
     *
     * @param strPrice
     * @return
     */
    private SpannableString getPointsCount(String strPrice) {
        // Splits the text two characters from the end: the head is 18dp bold and the last two
        // characters are 14dp regular. For a 6-character string, 0–4 is large and 4–6 is small.
        // The text needs at least two characters, or the computed end index is negative.
        SpannableString spannableString = new SpannableString(strPrice);
        //当前数学包含点数金额2 个单位字体偏大。其他单位字体偏小
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, strPrice.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, strPrice.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), strPrice.length() - 2, strPrice.length() - 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TypefaceSpan("default"), strPrice.length() - 2, strPrice.length() - 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // VerticalCenterSpan gets 14dp converted to pixels, the same size the AbsoluteSizeSpan
        // gives this two-character tail.
        spannableString.setSpan(new VerticalCenterSpan(SizeUtils.dp2px(14)), strPrice.length() - 2, strPrice.length() - 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取单商品价格及商品是wifi&音乐礼包
     *
     * @param price
     * @return
     */
    private String getSinglePrice(String price) {
        //如果是洗车、wifi2、music. 不显示价格
        if ("300900".equals(mOrdersBean.getOrderCatId())
                || "0101000".equals(mOrdersBean.getOrderCatId()) || "0102000".equals(mOrdersBean.getOrderCatId())
                || "0103000".equals(mOrdersBean.getOrderCatId()) || "0104000".equals(mOrdersBean.getOrderCatId())
                || "1301000".equals(mOrdersBean.getOrderCatId()) || "1304000".equals(mOrdersBean.getOrderCatId())
                || "301800".equals(mOrdersBean.getOrderCatId())
                || "301100".equals(mOrdersBean.getOrderCatId())
                || "301200".equals(mOrdersBean.getOrderCatId())
                || "1350000".equals(mOrdersBean.getOrderCatId())
                || "302400".equals(mOrdersBean.getOrderCatId())) {
            // The listed categories show no unit price at all, whatever the price string holds.
            return "";
        }
        // Empty, "null" and "Null" give an empty price instead of "¥ null".
        if (TextUtils.isEmpty(price) || "null".equals(price) || "Null".equals(price)) {
            return "";
        }
        // For example, "9.90" becomes "¥ 9.90"; the value is shown exactly as received, with no
        // formatting.
        return "¥ " + price;
    }

    /**
     * 获取订单实际所需支付总金额
     *
     * @param totalPrice
     * @return
     */
    private String getTotalPrice(String totalPrice) {
        //如果是洗车不显示价格
        if ("300900".equals(mOrdersBean.getOrderCatId())) {
            // 300900 rows get no total text; handleViewShowOrHide still shows tv_total for them.
            return "";
        }
        //预约维修不显示价格
        if ("302400".equals(mOrdersBean.getOrderCatId())) {
            // 302400 rows get no total text; handleViewShowOrHide also hides tv_total and
            // tv_total_count for them.
            return "";
        }

        // Unlike getSinglePrice, an empty total shows "¥ 0.00", while "null" and "Null" give an
        // empty text.
        if (TextUtils.isEmpty(totalPrice)) {
            return "¥ 0.00";
        }
        if ("null".equals(totalPrice) || "Null".equals(totalPrice)) {
            return "";
        } else {
            // For example, "128.00" becomes "¥ 128.00".
            return "¥ " + totalPrice;
        }


    }

    /**
     * 处理商品单价（区分点数商品及人民币商品）
     *
     * @param unit  RMB为人民币商品，其它为点数商品
     * @param price
     * @return
     */
    private CharSequence getBusinessPriceOrPoint(String unit, String price) {
        // Any unit other than exactly "RMB" is formatted as points: the price plus the point
        // suffix, with the last two characters styled smaller by getPointsCount.
        switch (unit) {
            case "RMB":
                return getSinglePrice(price);
            default://point
                return getPointsCount(price + mContext.getString(R.string.order_blank_point_text));
        }
    }


    /**
     * 当前商品如果没规格参数，只显示第一行的空文本，
     * 如果商品存在1到3条规格，直接按规格条数设置
     * 当前最多暂时显示三条规格参数
     *
     * @param llSpecificationLayout
     * @param specsList
     */
    private void fillSpecificationLayout(LinearLayout llSpecificationLayout, List<String> specsList) {
        // A null or empty list still adds one empty TextView, so the spec area always holds at
        // least one line.
        if (specsList == null || specsList.isEmpty()) {
            addSpecificationView(llSpecificationLayout, "");
        } else {
            // Adds at most three lines: at j = 3 the loop breaks, so a goods entry with five specs
            // shows specs 0, 1 and 2.
            for (int j = 0; j < specsList.size(); j++) {
                //最多添加3条商品规格参数
                if (j > 2) {
                    break;
                }
                String specInfo = specsList.get(j);
                addSpecificationView(llSpecificationLayout, specInfo);

            }

        }
    }


    /**
     * 添加商品规格/时间
     *
     * @param llSpecificationLayout
     * @param addTime
     */
    private void addSpecificationView(LinearLayout llSpecificationLayout, String addTime) {
        // Each call adds a new TextView styled in code: 12dp grey text on a single line, cut at
        // the end when it is too long.
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(Color.parseColor("#FFA6A6A6"));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(1);
        textView.setText(addTime);

        // Appends to the layout. Callers pass a freshly inflated layout, so lines do not pile up
        // across binds.
        llSpecificationLayout.addView(textView);
    }


    /**
     * Treats empty, "0", "0.0" and "0.00" as no money. In handleBtnAndTotalPrice, a row with
     * points "500" and amount "0.00" shows points only, while amount "12.50" shows "¥ 12.50".
     * Other spellings such as "0.000" count as money.
     */
    public boolean isEmptyPrice(String price) {
        return TextUtils.isEmpty(price) || "0.00".equals(price) || "0".equals(price) || "0.0".equals(price);
    }

    /**
     * mOrders中商品数量
     *
     * @return
     */
    private String getCount(String count) {
        // Missing or zero counts display as "1"; any other text, negative or non-numeric included,
        // passes through unchanged.
        if ("0".equals(count) || TextUtils.isEmpty(count) || "null".equals(count) || "Null".equals(count)) {
            return "1";
        } else {
            return count;
        }
    }


    /**
     * 根据订单类型获取显示的订单号
     *
     * @return
     */
    private String getOrderId() {
        // Flow-gift categories prefer businessOrderId and fall back to uoId when it is empty.
        // 1301000 and 1304000 use uoId, and every other category shows businessOrderId as
        // received.
        String orderId = "";
        // A switch on a String needs getOrderCatId() to be non-null.
        switch (mOrdersBean.getOrderCatId()) {
            case "0101000":
            case "0102000":
            case "0103000":
            case "0104000":
                //如果当前是音乐或wifi礼包
                orderId = TextUtils.isEmpty(mOrdersBean.getBusinessOrderId()) ? mOrdersBean.getUoId() : mOrdersBean.getBusinessOrderId();
                break;
            case "1301000":
            case "1304000":
                orderId = mOrdersBean.getUoId();
                break;
            default:
                orderId = mOrdersBean.getBusinessOrderId();
                break;
        }
        return orderId;
    }

    /**
     * 根据不同的商城类型，进行视图变化
     *
     * @param helper
     * @param view
     */
    private void handleViewShowOrHide(BaseViewHolder helper, View view) {
        // Runs once per goods row; only the row's own quantity view changes between calls, while
        // the order-level views get the same values each time.
        if ("301800".equals(mOrdersBean.getOrderCatId())) {
            //如果是公共充电桩不显示数量
            View viewById = view.findViewById(R.id.tv_product_count);
            viewById.setVisibility(View.GONE);
            // VdsAgent is told about each visibility change made directly on the view; the
            // holder's setGone calls are not reported this way.
            VdsAgent.onSetViewVisibility(viewById, View.GONE);
            helper.setGone(R.id.tv_total_count, false);
            // 301800 hides the per-goods quantity and the total count but keeps tv_total.
            helper.setGone(R.id.tv_total,true);
        } else if ("302400".equals(mOrdersBean.getOrderCatId())) {
            //预约维修不显示商品数量，订单总价，<sum>件， 合计：¥0.00
            View viewById = view.findViewById(R.id.tv_product_count);
            viewById.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewById, View.GONE);
            helper.setGone(R.id.tv_total_count, false);
            // 302400 hides both total views, matching getTotalPrice returning an empty text for
            // it.
            helper.setGone(R.id.tv_total, false);
        } else {
            View viewById = view.findViewById(R.id.tv_product_count);
            // Other categories make everything visible again, so a recycled holder does not keep a
            // hidden state from a 301800 or 302400 row.
            viewById.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewById, View.VISIBLE);
            helper.setGone(R.id.tv_total_count, true);
            helper.setGone(R.id.tv_total, true);
        }
    }

}
