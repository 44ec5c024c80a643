/*
 * Holds a list of comment label summaries as the payload of BaseResponseBean. Each DataBean entry
 * ties a module ID and its label text to an amount, a satisfaction type and a source ID.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class CommentLabelSummaryBean extends BaseResponseBean<List<CommentLabelSummaryBean.DataBean>> {


    /**
     * One summary entry with no validation: the ints read 0 and the strings read null when a value
     * is never set.
     */
    public static class DataBean implements IKeepBean {
        private int amount;

        private int moduleId;

        private String moduleLabel;

        /**
         * The field, getter and setter all use this exact spelling, so changing one of the three
         * requires changing the other two.
         */
        private int satificationType;

        /**
         * sourceId is a String here, while the module identifiers in DimensionResp are numeric, so
         * comparing them needs a conversion.
         */
        private String sourceId;

        public int getAmount() {
            return amount;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleLabel() {
            return moduleLabel;
        }

        public int getSatificationType() {
            return satificationType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleLabel(String moduleLabel) {
            this.moduleLabel = moduleLabel;
        }

        public void setSatificationType(int satificationType) {
            this.satificationType = satificationType;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
