/*
 * RecyclerView adapter listing the invoices of one order. convert fills each row with the status
 * name and the order id given at construction, and shows a preview link only when the item asks
 * for it. Clicking the link requests storage read and write permissions. If granted it routes to
 * the PDF preview page with the item's inside download URL; if denied it shows a refusal toast.
 */
package com.welreria.order.adapter;

import android.Manifest;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.order.R;
import com.welreria.order.bean.vo.InvoiceListViewData;
import com.welreria.order.utils.UIUtils;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<InvoiceListViewData, BaseViewHolder> {

    /**
     * The same order id is shown on every row.
     */
    private String uoId;

    public InvoiceAdapter(int layoutResId, List<InvoiceListViewData> data, String uoId) {
        super(layoutResId, data);
        this.uoId = uoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceListViewData item) {


        // setGone(id, true) shows the view and false removes it from layout, so only isShowButton
        // == 1 shows the preview link; the else branch also resets recycled rows.
        if (1 == item.getIsShowButton()) {
            helper.setGone(R.id.tv_invoice_preview, true);
        } else {
            helper.setGone(R.id.tv_invoice_preview, false);
        }

        helper.setText(R.id.tv_state, item.getStatusName());
        // Concatenating with "" turns a null uoId into the text "null".
        helper.setText(R.id.tv_order_num, uoId + "");

        RxUtils.clicks(helper.getView(R.id.tv_invoice_preview), 2000L, o -> invoicePrevice(item));
    }

    private void invoicePrevice(InvoiceListViewData invoiceListViewData) {
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                Bundle bundle = new Bundle();
                // The preview page receives the download URL and a route_to_rw flag set to true.
                bundle.putString("pdfDownloadUrl", invoiceListViewData.getInsideDownloadUrl());
                bundle.putBoolean("route_to_rw", true);
                RouterManager.getInstance().navigation("/ROrderInfo/PdfPreviewPage", bundle);
            }

            @Override
            public void permissionDenied(String[] permission) {
                UIUtils.showToast(mContext, StringUtils.getString(R.string.order_user_abnegation_sd_card));
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
