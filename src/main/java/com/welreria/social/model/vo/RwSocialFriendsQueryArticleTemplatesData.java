/*
 * Lists article templates, each row a numeric template type and a count of dealer information
 * entries.
 */
package com.welreria.social.model.vo;

import java.util.List;

public class RwSocialFriendsQueryArticleTemplatesData {
    /**
     * rows is null until setRows runs, so readers must handle that case.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private int templateType;
        /**
         * dealerInformationSize is a plain count that defaults to 0.
         */
        private int dealerInformationSize;

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public int getDealerInformationSize() {
            return dealerInformationSize;
        }

        public void setDealerInformationSize(int dealerInformationSize) {
            this.dealerInformationSize = dealerInformationSize;
        }
    }
}
