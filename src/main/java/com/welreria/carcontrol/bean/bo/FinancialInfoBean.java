/*
 * Holds three String fields and two nested beans, ResultParamsBean and FormParmasBean, each a flat
 * set of fields read and written only through getters and setters. No method computes or checks
 * anything, so the amounts in ResultParamsBean are whatever was set, not derived from
 * FormParmasBean. Primitive fields read 0 or 0.0 until set, and Strings and nested beans read
 * null.
 */
package com.welreria.carcontrol.bean.bo;

/**
 * Has no explicit constructor, so both nested beans stay null until their setters run; callers
 * must null-check getResultParams and getFormParmas before use.
 */
public class FinancialInfoBean {

    private String imgUrl;
    private String linkUrl;
    private String seriesId;
    /**
     * resultParams and formParmas are separate objects, and setting values on one never updates
     * the other.
     */
    private ResultParamsBean resultParams;
    private FormParmasBean formParmas;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * Returns the stored object itself, not a copy, so setter calls on the returned bean change
     * this bean's data.
     */
    public ResultParamsBean getResultParams() {
        return resultParams;
    }

    public void setResultParams(ResultParamsBean resultParams) {
        this.resultParams = resultParams;
    }

    public FormParmasBean getFormParmas() {
        return formParmas;
    }

    public void setFormParmas(FormParmasBean formParmas) {
        this.formParmas = formParmas;
    }

    /**
     * The amount fields here are int, so fractional amounts cannot be held; only ratio and
     * interestRatio are double.
     */
    public static class ResultParamsBean {

        private int downPayment;
        private int monthlyPayment;
        private int interstMonthlyPayment;
        /**
         * totalIoans is spelled as it stands, and its getter and setter share that spelling, so a
         * rename must change all three together.
         */
        private int totalIoans;
        private double ratio;
        private double interestRatio;
        /**
         * nper also appears in FormParmasBean; the two ints are independent, and nothing here
         * copies one into the other.
         */
        private int nper;
        private int totalInterest;
        /**
         * totalRepayment is stored, not summed from totalInterest or other fields, so it need not
         * equal any combination of them.
         */
        private int totalRepayment;

        public int getDownPayment() {
            return downPayment;
        }

        public void setDownPayment(int downPayment) {
            this.downPayment = downPayment;
        }

        public int getMonthlyPayment() {
            return monthlyPayment;
        }

        public void setMonthlyPayment(int monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public int getInterstMonthlyPayment() {
            return interstMonthlyPayment;
        }

        public void setInterstMonthlyPayment(int interstMonthlyPayment) {
            this.interstMonthlyPayment = interstMonthlyPayment;
        }

        public int getTotalIoans() {
            return totalIoans;
        }

        public void setTotalIoans(int totalIoans) {
            this.totalIoans = totalIoans;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getInterestRatio() {
            return interestRatio;
        }

        public void setInterestRatio(double interestRatio) {
            this.interestRatio = interestRatio;
        }

        public int getNper() {
            return nper;
        }

        public void setNper(int nper) {
            this.nper = nper;
        }

        public int getTotalInterest() {
            return totalInterest;
        }

        public void setTotalInterest(int totalInterest) {
            this.totalInterest = totalInterest;
        }

        public int getTotalRepayment() {
            return totalRepayment;
        }

        public void setTotalRepayment(int totalRepayment) {
            this.totalRepayment = totalRepayment;
        }
    }

    /**
     * Shares some names with ResultParamsBean but uses different types: ratio here is int, while
     * ResultParamsBean.ratio is double, so copying 0.3 across would need an explicit conversion.
     */
    public static class FormParmasBean {

        private int carInfoId;
        private int institutionId;
        private String institutionName;
        private int nper;
        /**
         * defaultRatio and ratio are both ints that start at 0, and nothing here falls back from
         * ratio to defaultRatio when ratio is unset.
         */
        private int defaultRatio;
        private int ratio;
        private int solutionId;
        private String solutionName;
        /**
         * totalPrice is a String while the amounts in ResultParamsBean are ints, so arithmetic
         * across them needs a parse, which throws NumberFormatException on non-numeric text.
         */
        private String totalPrice;

        public int getCarInfoId() {
            return carInfoId;
        }

        public void setCarInfoId(int carInfoId) {
            this.carInfoId = carInfoId;
        }

        public int getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(int institutionId) {
            this.institutionId = institutionId;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public int getNper() {
            return nper;
        }

        public void setNper(int nper) {
            this.nper = nper;
        }

        public int getDefaultRatio() {
            return defaultRatio;
        }

        public void setDefaultRatio(int defaultRatio) {
            this.defaultRatio = defaultRatio;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public int getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(int solutionId) {
            this.solutionId = solutionId;
        }

        public String getSolutionName() {
            return solutionName;
        }

        public void setSolutionName(String solutionName) {
            this.solutionName = solutionName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
