/*
 * Describes a grade ladder: currentGrade is a single grade, and gradeList holds the list of
 * grades. Each RValueGrade carries a name, value bounds, an image URL, expiry text and a brand
 * value. The class only stores and returns them; it neither finds the current grade in the list
 * nor sorts the list.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import java.util.List;

public class RValueResponse {

    private RValueGrade currentGrade;

    public RValueGrade getCurrentGrade() {
        return currentGrade;
    }

    public void setCurrentGrade(RValueGrade currentGrade) {
        this.currentGrade = currentGrade;
    }

    public List<RValueGrade> getGradeList() {
        return gradeList;
    }

    /**
     * Declared public and placed after its getter, with no setter, so it is filled by
     * deserialization or direct assignment and may be null.
     */
    public List<RValueGrade> gradeList;


    /**
     * The sample above shows expireTime as an empty string, so callers cannot rely on it holding
     * text. The int fields default to zero when their keys are missing.
     */
    public static class RValueGrade {
        /**
         * gradeName : 非会员
         * baseValue : 0
         * gradeValue : 0
         * expireTime :
         */

        private String gradeName;
        private int baseValue;
        private int gradeValue;
        private String showImageUrl;
        private int topValue;
        private String expireTime;
        private int brandValue;

        public String getGradeName() {
            return gradeName;
        }

        public int getTopValue() {
            return topValue;
        }

        public int getBaseValue() {
            return baseValue;
        }

        public String getShowImageUrl() {
            return showImageUrl;
        }

        public int getGradeValue() {
            return gradeValue;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setGradeValue(int gradeValue) {
            this.gradeValue = gradeValue;
        }

        public void setTopValue(int topValue) {
            this.topValue = topValue;
        }

        public void setBaseValue(int baseValue) {
            this.baseValue = baseValue;
        }

        public void setShowImageUrl(String showImageUrl) {
            this.showImageUrl = showImageUrl;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getBrandValue() {
            return brandValue;
        }

        public void setBrandValue(int brandValue) {
            this.brandValue = brandValue;
        }
    }
}
