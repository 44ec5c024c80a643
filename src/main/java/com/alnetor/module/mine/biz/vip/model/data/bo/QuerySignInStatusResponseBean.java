/*
 * Models a status query as the envelope fields resultCode, errMsg, elapsedMilliseconds and success
 * around a nested DataBean that holds the sign-in details. The class does no checking of its own.
 * A reader has to inspect the envelope itself, since data may be null when the payload lacks it.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

public class QuerySignInStatusResponseBean {

    /**
     * resultCode : 0
     * errMsg : null
     * elapsedMilliseconds : 0
     * data : {"ifSignIn":0,"point":10,"luckyDrawNum":0,"pointForPeriodCheck":30,"luckyDrawNumForPeriodCheck":1}
     * success : true
     */

    private int resultCode;
    private String errMsg;
    private int elapsedMilliseconds;
    /**
     * Null when the payload has no data object, so the result of getData needs a null check before
     * use.
     */
    private DataBean data;
    /**
     * Stored separately from resultCode; nothing here ties the two together, so they can disagree.
     */
    private boolean success;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getElapsedMilliseconds() {
        return elapsedMilliseconds;
    }

    public void setElapsedMilliseconds(int elapsedMilliseconds) {
        this.elapsedMilliseconds = elapsedMilliseconds;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Sign-in flag, point and lucky-draw counts, all held as ints, so any missing key reads as
     * zero.
     */
    public static class DataBean {
        /**
         * ifSignIn : 0
         * point : 10
         * luckyDrawNum : 0
         * pointForPeriodCheck : 30
         * luckyDrawNumForPeriodCheck : 1
         */

        private int ifSignIn;
        private int point;
        private int luckyDrawNum;
        private int pointForPeriodCheck;
        private int luckyDrawNumForPeriodCheck;
        /**
         * periodCheckInDays and signinNum do not appear in the sample payload above, so they stay
         * at zero unless the server sends them.
         */
        private int periodCheckInDays;
        private int signinNum;

        public int getPeriodCheckInDays() {
            return periodCheckInDays;
        }

        public void setPeriodCheckInDays(int periodCheckInDays) {
            this.periodCheckInDays = periodCheckInDays;
        }

        public int getIfSignIn() {
            return ifSignIn;
        }

        public void setIfSignIn(int ifSignIn) {
            this.ifSignIn = ifSignIn;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getLuckyDrawNum() {
            return luckyDrawNum;
        }

        public void setLuckyDrawNum(int luckyDrawNum) {
            this.luckyDrawNum = luckyDrawNum;
        }

        public int getPointForPeriodCheck() {
            return pointForPeriodCheck;
        }

        public void setPointForPeriodCheck(int pointForPeriodCheck) {
            this.pointForPeriodCheck = pointForPeriodCheck;
        }

        public int getLuckyDrawNumForPeriodCheck() {
            return luckyDrawNumForPeriodCheck;
        }

        public void setLuckyDrawNumForPeriodCheck(int luckyDrawNumForPeriodCheck) {
            this.luckyDrawNumForPeriodCheck = luckyDrawNumForPeriodCheck;
        }

        public int getSigninNum() {
            return signinNum;
        }

        public void setSigninNum(int signinNum) {
            this.signinNum = signinNum;
        }
    }
}
