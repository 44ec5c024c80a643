/*
 * Builds a detached card that shows an after-sales adviser and a store, and wires its call and
 * navigation icons. The constructor inflates the layout without attaching it and looks up the
 * child views. The caller adds getItemView() to a parent and then calls setAfterSalesData, which
 * fills the texts and registers both click handlers against that data object.
 */
package com.welreria.appointmaintain.activity.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rm.kit.util.RxUtils;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintainAfterSaleViewData;

public class MaintainSalesCardView {

    private Context mContext;

    private View bottomView;


    private ImageView ivSalesAvatar;           // 销售头像
    private TextView tvSalesName;            // 销售名称
    private TextView tvSalesTitle;             // 销售职位
    private TextView tvDealerName;           // 经销商名称
    private TextView tvDealerAddress;            // 经销商地址
    private TextView tvBusinessHours;           // 经销商营业时间
    private ImageView ivCallPhone;            // 呼叫电话
    private ImageView ivNavLocation;           // 导航位置


    public MaintainSalesCardView(Context context, ViewGroup viewGroup) {

        this.mContext = context;

        if (bottomView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the caller must
            // add the view itself.
            bottomView = LayoutInflater.from(context).inflate(R.layout.maintain_view_sales_card, viewGroup, false);
        }
        ivSalesAvatar = bottomView.findViewById(R.id.iv_sales_avatar);
        tvSalesName = bottomView.findViewById(R.id.tv_sales_name);
        tvSalesTitle = bottomView.findViewById(R.id.tv_sales_title);
        tvDealerName = bottomView.findViewById(R.id.tv_dealer_name);
        tvDealerAddress = bottomView.findViewById(R.id.tv_dealer_address);
        tvBusinessHours = bottomView.findViewById(R.id.tv_business_hours);
        ivCallPhone = bottomView.findViewById(R.id.iv_call_phone);
        ivNavLocation = bottomView.findViewById(R.id.iv_nav_location);

    }

    public View getItemView() {
        return bottomView;
    }


    /**
     * Each call registers both click handlers again, and each handler captures this data object;
     * views not filled here keep their layout defaults.
     */
    public void setAfterSalesData(MaintainAfterSaleViewData maintainAfterSaleViewData) {
        tvSalesName.setText(maintainAfterSaleViewData.getAscUserName());
        tvSalesTitle.setText(maintainAfterSaleViewData.getAscUserName());
        tvDealerName.setText(maintainAfterSaleViewData.getStoreName());
        tvDealerAddress.setText(maintainAfterSaleViewData.getAscAddress());

        // This handler is registered through RxUtils.clicks with a 1000 ms argument. ACTION_DIAL
        // only opens the dialer with the number filled in, so no call permission is needed. An
        // empty or null phone number does nothing.
        RxUtils.clicks(ivCallPhone, 1000L, view -> {
            if (TextUtils.isEmpty(maintainAfterSaleViewData.getAscUserTel())) return;

            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + maintainAfterSaleViewData.getAscUserTel()); // 添加前缀
            intent.setData(data);
            mContext.startActivity(intent);

        });

        RxUtils.clicks(ivNavLocation, 1000L, view -> {
            // A longitude of exactly 0 counts as no location and skips navigation. Otherwise
            // latitude goes first, then longitude, both as decimal strings.
            if (maintainAfterSaleViewData.getLon() == 0) return;

            MapCorrelationUtils.navi(mContext, String.valueOf(maintainAfterSaleViewData.getLat()), String.valueOf(maintainAfterSaleViewData.getLon()), maintainAfterSaleViewData.getStoreName(), maintainAfterSaleViewData.getAscAddress(), false, null);

        });
    }

}
