package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * The sign-in reply as the sign-in page reads it: the points earned and the days signed in this
 * period (7 opens the lottery).
 */
public class SignInResponeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int point;
        private int periodCheckInDays;

        public int getPoint() {
            return point;
        }

        public int getPeriodCheckInDays() {
            return periodCheckInDays;
        }
    }
}
