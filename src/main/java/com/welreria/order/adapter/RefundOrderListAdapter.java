/*
 * RecyclerView adapter for after-sales refund rows. convert always fills the default product block
 * with name, price, quantity, image, work order number, deal type and total, hides the other
 * product layout and the bottom bar, and binds a row click. handleBusiness then overrides the
 * price, total, currency markers and icon according to the order category id. Clicks are also
 * split by category: 300500 routes to the coupon refund detail page found through
 * CouponRouterProvider, while 300102 and 300100 are handed to the presenter supplied at
 * construction. Other categories get no click action and a cleared icon.
 */
package com.welreria.order.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.coupon.CouponRouterProvider;
import com.welreria.order.R;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.order.mvp.RefundOrderListContract;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RefundOrderListAdapter extends BaseQuickAdapter<RefundListViewData, BaseViewHolder> {

    /**
     * Receives clicks only for categories 300102 and 300100.
     */
    private final RefundOrderListContract.RefundOrderListPresenter mRefundOrderListPresenter;
    /**
     * Looked up on the first 300500 click and reused. It stays null if the router has no such
     * service, and the lookup is then retried on the next click.
     */
    private CouponRouterProvider couponRouterProvider;

    public RefundOrderListAdapter(int layoutResId, List<RefundListViewData> data, RefundOrderListContract.RefundOrderListPresenter mPresenter) {
        super(layoutResId, data);
        this.mRefundOrderListPresenter = mPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RefundListViewData data) {
        // Rows are recycled, so every bind sets visibility explicitly: the product layout is
        // hidden and the default block is shown, and each change is reported to VdsAgent.
        View llProductLayout = helper.getView(R.id.ll_product_layout);
        llProductLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llProductLayout,View.GONE);
        View llDefProduct = helper.getView(R.id.ll_def_product);
        llDefProduct.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llDefProduct,View.VISIBLE);
        // Looks up the same view as llDefProduct; every product field below is found inside this
        // block.
        View llDefProductItem = helper.getView(R.id.ll_def_product);

        TextView goodsNameView = (TextView) llDefProductItem.findViewById(R.id.tv_business_titile);
        goodsNameView.setText(data.getGoodsName());

        TextView priceView = (TextView) llDefProductItem.findViewById(R.id.tv_price);
        // Default price with the currency symbol; handleBusiness replaces it for categories 300100
        // and 300500.
        priceView.setText(StringUtils.getString(R.string.order_rmb_symbol_text) + data.getPrice());

        LinearLayout specificationLayout = (LinearLayout) llDefProductItem.findViewById(R.id.ll_specification_layout);
        // The specification row always gets an empty string, so it shows one blank text view.
        String goodsDesc = "";
        addSpecificationView(specificationLayout, goodsDesc);

        //数量
        TextView productCountView = (TextView)llDefProductItem.findViewById(R.id.tv_product_count);
        // Shown as X followed by the quantity, e.g. X2.
        productCountView.setText("X" + data.getQuantity());

        //工单号
        helper.setText(R.id.tv_order_id, StringUtils.getString(R.string.order_num_text) + data.getAsOrderId());

        //主图
        ImageView imgImageView = (ImageView)llDefProductItem.findViewById(R.id.iv_img);
        // The default product image serves both as the placeholder while loading and as the
        // fallback on error.
        GlideManager.get(mContext).placeholder(R.drawable.order_product_default_rw).error(R.drawable.order_product_default_rw)
                .load(data.getGoodsUrl()).into(imgImageView);

        // setVisible false keeps the total count's space but hides it, while setGone false on the
        // bottom layout removes it from layout.
        helper.setVisible(R.id.tv_total_count, false);

        helper.setGone(R.id.rl_bottom_layout, false);

        helper.setText(R.id.tv_title,data.getDealType());
        //总金额
        helper.setText(R.id.tv_total_price, StringUtils.getString(R.string.order_rmb_symbol_text) + data.getAmount());

        RxUtils.clicks(helper.getView(R.id.ll_item_layout), 2000L, o -> handleItemClick(data));

        // Runs last because it overwrites the price and total set above, and it also sets the
        // status text and icon.
        handleBusiness(llDefProductItem, helper, data);
    }

    /**
     * Branches on the category id; any id other than the three below does nothing on click.
     */
    private void handleItemClick(RefundListViewData infoListBean) {
        Bundle bundle = new Bundle();
        if ("300500".equals(infoListBean.getOrderCatId())) {
            // Builds the refund number by replacing the first character of the work order id with
            // R, e.g. A1001 becomes R1001; the id needs at least one character.
            bundle.putString("refundNo", "R" + infoListBean.getAsOrderId().substring(1));
            if (couponRouterProvider == null) {
                couponRouterProvider = RouterManager.getInstance().getService(CouponRouterProvider.class);
            }

            // Without the coupon service the click does nothing.
            if (couponRouterProvider != null) {
                RouterManager.getInstance().navigation(couponRouterProvider.getCouponOrderRefundDetailPagePath(), bundle);
            }

        } else if ("300102".equals(infoListBean.getOrderCatId())) {
            mRefundOrderListPresenter.getRefundTasteOrderUrl(infoListBean.getUnifyAsOrderId());
        } else if ("300100".equals(infoListBean.getOrderCatId())) {
            // Passes the work order id and the callback name aftersalesDetailCallback to the
            // presenter.
            mRefundOrderListPresenter.jumpAccessoriesMallRefundOrderDetial(infoListBean.getAsOrderId(), "aftersalesDetailCallback");
        }
    }

    /**
     * Clears the layout before adding, so a recycled row holds one text view, not several. That
     * view is 12dip, grey, single line, ellipsized at the end and at most one em wide.
     */
    private void addSpecificationView(LinearLayout layout, String content) {
        layout.removeAllViews();
        TextView attributeView = new TextView(layout.getContext());
        attributeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        attributeView.setTextColor(Color.parseColor("#FFA6A6A6"));
        attributeView.setSingleLine(true);
        attributeView.setEllipsize(TextUtils.TruncateAt.END);
        attributeView.setMaxEms(1);
        attributeView.setText(content);
        layout.addView(attributeView);
    }

    private void handleBusiness(View productItemView, BaseViewHolder helper, final RefundListViewData infoListBean) {
        // A null or empty status name becomes an empty string, so a recycled row never keeps an
        // old status.
        helper.setText(R.id.tv_text_state, TextUtils.isEmpty(infoListBean.getAsStatusName()) ? "" : infoListBean.getAsStatusName());
        // Category 300100 shows the price without the symbol next to a visible currency marker and
        // the total with the symbol; the ticket marker is hidden and the icon is the mall icon.
        if ("300100".equals(infoListBean.getOrderCatId())) {
            TextView priceView = (TextView) productItemView.findViewById(R.id.tv_price);
            priceView.setText(infoListBean.getPrice());

            TextView ticketTextView = (TextView) productItemView.findViewById(R.id.tv_ticket_text);
            ticketTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ticketTextView,View.GONE);

            TextView rmbTextView = (TextView) productItemView.findViewById(R.id.tv_rmb_text);
            rmbTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rmbTextView,View.VISIBLE);

            helper.setText(R.id.tv_total_price, StringUtils.getString(R.string.order_rmb_symbol_text) + infoListBean.getAmount());

            helper.setGone(R.id.tv_ticket, false);

            helper.setImageResource(R.id.iv_icon, R.drawable.order_accessories_mall_icon);
        } else if ("300500".equals(infoListBean.getOrderCatId())) {
            String mark = infoListBean.getGoodsDesc();
            // POINT items show the price and total as whole numbers, with the ticket markers
            // visible instead of the currency marker.
            if ("POINT".equals(mark)) {
                TextView priceView = (TextView) productItemView.findViewById(R.id.tv_price);
                // Takes the integer part by splitting on the dot, e.g. "12.50" shows "12"; a price
                // without a dot is shown whole.
                String[] split = infoListBean.getPrice().split("\\.");
                priceView.setText(split[0]);

                TextView ticketTextView = (TextView) productItemView.findViewById(R.id.tv_ticket_text);
                ticketTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ticketTextView,View.VISIBLE);
                TextView rmbTextView = (TextView) productItemView.findViewById(R.id.tv_rmb_text);
                rmbTextView.setVisibility(View.GONE);

                VdsAgent.onSetViewVisibility(rmbTextView,View.GONE);
                // The total is price times quantity, both parsed as doubles, so a non-numeric
                // price throws NumberFormatException; e.g. 12.50 × 3 = 37.50.
                BigDecimal total = BigDecimal.valueOf(Double.valueOf(infoListBean.getPrice()))
                        .multiply(BigDecimal.valueOf(Double.valueOf(infoListBean.getQuantity())));
                //只保留整数部分
                String val = total.setScale(0, RoundingMode.DOWN).toPlainString();

                // setScale(0, DOWN) above truncates toward zero, so 37.50 shows as 37 with no
                // currency symbol; toPlainString avoids exponent notation.
                helper.setText(R.id.tv_total_price, val);
                helper.setVisible(R.id.tv_ticket, true);
            } else {
                TextView priceView = (TextView) productItemView.findViewById(R.id.tv_price);
                priceView.setText(infoListBean.getPrice());

                TextView ticketTextView = (TextView) productItemView.findViewById(R.id.tv_ticket_text);
                ticketTextView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ticketTextView,View.GONE);

                TextView rmbTextView = (TextView) productItemView.findViewById(R.id.tv_rmb_text);
                rmbTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rmbTextView,View.VISIBLE);

                helper.setText(R.id.tv_total_price, StringUtils.getString(R.string.order_rmb_symbol_text) + infoListBean.getAmount());

                helper.setGone(R.id.tv_ticket, false);
            }
            // Both 300500 branches use the ticket icon.
            helper.setImageResource(R.id.iv_icon, R.drawable.order_ticket_icon);
        } else {
            // Any other category hides all currency and ticket markers and clears the icon,
            // keeping the default price and total from convert.
            helper.setGone(R.id.tv_ticket_text, false);
            helper.setGone(R.id.tv_rmb_text, false);
            helper.setGone(R.id.tv_ticket, false);
            ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
        }
    }
}
