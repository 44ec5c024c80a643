/*
 * Holds a list of template rows, each with an int templateType and an int dealerInformationSize.
 * The class has getters only, and an absent rows list stays null.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 板块可用的发帖模板。templateType 1 is 提车, 2 is 试乘试驾.
 */
public class RwSocialFriendsQueryArticleTemplatesResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int templateType;
        private int dealerInformationSize;

        public int getTemplateType() {
            return templateType;
        }

        public int getDealerInformationSize() {
            return dealerInformationSize;
        }
    }
}
