/*
 * Binds the row shown once a vehicle is chosen. refreshData stores the context and fills the
 * model, configuration, total price and picture from VehicleSelectedViewData. It wires the order
 * button to the vehicle's jump URL for logged-in users and lays out the finance strip. Finance
 * info is fetched from FinancialDataManager as JSON keyed by the vehicle code and parsed with Gson
 * into FinancialInfoBean. When that info has no link, the strip's click falls back to the URL that
 * VehicleRecommendHolderView last stored under key_finance_link_url.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.bo.FinancialInfoBean;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.VehicleSelectedViewData;
import com.welreria.carcontrol.business.FinancialDataManager;
import com.welreria.carcontrol.utils.InternalUtils;

import javax.inject.Inject;

/**
 * @desc 选定车的ViewHolder
 */
public class VehicleSelectedHolderView implements BaseHolderView {

    private Context mContext;

    @Inject
    public VehicleSelectedHolderView() {
        // Registers this instance with VehicleHolderViewFactory under key 1.
        VehicleHolderViewFactory.register(1, this);
    }


    @Override
    public void refreshData(Context context, BaseViewHolder viewHodler, IVehicleMainViewData data) {

        mContext = context;
        initView(viewHodler, data);
    }

    private void initView(final BaseViewHolder viewHolder, IVehicleMainViewData data) {

        // These visibilities are set before the type check. The top-change icon and the deposit
        // text are hidden, and reset is shown, even when the data is unusable.
        viewHolder.setGone(R.id.iv_top_change, false);
        viewHolder.setGone(R.id.tv_deposit, false);
        viewHolder.setGone(R.id.tv_reset, true);

        if (null != data && data instanceof VehicleSelectedViewData) {

            VehicleSelectedViewData selectedViewData = (VehicleSelectedViewData) data;
            VehicleSelectedViewData.DataBean vehicleBean = selectedViewData.getData();

            if (vehicleBean == null) {
                return;
            }
            viewHolder.setText(R.id.tv_vehicle_name, vehicleBean.getVehicleModel());
            viewHolder.setText(R.id.tv_vehicle_config, vehicleBean.getVehicleConfig());
            viewHolder.setText(R.id.tv_vehicle_price, StringUtils.getString(R.string.vehicle_total_price, InternalUtils.formatFund(vehicleBean.getTotalAmount())));
            GlideManager.get(mContext).load(vehicleBean.getImgUrl()).setScaleType(ImageView.ScaleType.CENTER_CROP).into((ImageView) viewHolder.getView(R.id.iv_vehicle_pic));

            viewHolder.addOnClickListener(R.id.tv_reset);
            viewHolder.addOnClickListener(R.id.iv_top_scan);

            RxUtils.clicks(viewHolder.getView(R.id.tv_order_now), 1000L, o -> {
                // Login is checked on each tap; when isLogin returns false nothing opens.
                if (!InternalUtils.isLogin()) {
                    return;
                }
                InternalUtils.goWebViewPage(vehicleBean.getJumpUrl(),false);
            });

            // Reads the stored finance JSON for this vehicle code. A null parse result hides the
            // whole strip further down.
            FinancialInfoBean financialInfo = GsonUtils.fromJson(FinancialDataManager.getInstance().getFinancialInfoById(selectedViewData.getVehicleCode()), FinancialInfoBean.class);
            // This is the reference the strip's click handler captures.
            FinancialInfoBean finalFinancialInfo = financialInfo;

            if (financialInfo != null) {

                viewHolder.setGone(R.id.rl_financial, true);

                // There are three layouts. Form params present show the plan summary with the
                // "more plans" label. No params but an image URL show that image with the "check
                // now" label. Neither hides the strip and returns early, which skips the click
                // binding at the end.
                if (financialInfo.getFormParmas() != null) {
                    FinancialInfoBean.FormParmasBean fromParams = financialInfo.getFormParmas();
                    viewHolder.setGone(R.id.iv_financial, false);
                    viewHolder.setGone(R.id.ll_interest_content, true);

                    String solutionName = fromParams.getSolutionName();
                    viewHolder.setText(R.id.tv_interest_plan, solutionName);

                    FinancialInfoBean.ResultParamsBean resultParam = financialInfo.getResultParams();
                    // The detail line needs result params. Without them, tv_interest_detail keeps
                    // whatever text it held before.
                    if (resultParam != null && fromParams != null) {
                        // The down payment and monthly payment come from the result params, but
                        // the term count comes from the form params. The down payment is scaled by
                        // 1/10000 before formatting, so 250000 becomes 25.0.
                        String downPayment = "" + InternalUtils.formatTwoDigits(resultParam.getDownPayment() / 10000.0);
                        int mothPay = resultParam.getMonthlyPayment();
                        int nper = fromParams.getNper();

                        viewHolder.setText(R.id.tv_interest_detail, StringUtils.getString(R.string.vehicle_financial_plan, downPayment, mothPay + "", nper + ""));
                    }
                    viewHolder.setText(R.id.tv_check, StringUtils.getString(R.string.vehicle_more_plan));

                } else {

                    if (TextUtils.isEmpty(financialInfo.getImgUrl())) {
                        viewHolder.setGone(R.id.iv_financial, false);
                        viewHolder.setGone(R.id.rl_financial, false);
                        return;
                    } else {
                        viewHolder.setGone(R.id.iv_financial, true);
                        viewHolder.setGone(R.id.ll_interest_content, false);
                        GlideManager.get(mContext).load(financialInfo.getImgUrl()).setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(5).into((ImageView) viewHolder.getView(R.id.iv_financial));
                        viewHolder.setText(R.id.tv_check, StringUtils.getString(R.string.vehicle_now_check));
                    }
                }
            } else {
                // With no finance info the strip is hidden, but the click binding below still
                // runs.
                viewHolder.setGone(R.id.rl_financial, false);
            }

            // Prefers the finance info's own link, and uses the URL stored under
            // key_finance_link_url only when that link is empty.
            RxUtils.clicks(viewHolder.getView(R.id.rl_financial), 1000L, o -> {
                String finaceUrl = finalFinancialInfo.getLinkUrl();

                InternalUtils.goWebViewPage(TextUtils.isEmpty(finaceUrl) ? SPUtils.getInstance().getString("key_finance_link_url") : finaceUrl, false, "");
            });
        }
    }
}
