/*
 * Fixes the envelope's data to a list with one DataBean per invoice, and that list may be null or
 * empty. isShowButton and statusName are public fields, while insideDownloadUrl is read through
 * its getter.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

import java.util.List;

/**
 * 发票列表，data 为发票数组
 */
public class InvoiceListResponseBean extends OrderBaseResponseBean<List<InvoiceListResponseBean.DataBean>> {

    public static class DataBean {

        /**
         * 是否显示按钮（1 显示）
         */
        public int isShowButton;
        /**
         * 开票状态名称
         */
        public String statusName;
        private String insideDownloadUrl;

        public String getInsideDownloadUrl() {
            return insideDownloadUrl;
        }
    }
}
