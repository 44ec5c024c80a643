package com.welreria.appointrepair.bean.bo;

/**
 * Reply of userAnswerSheetV2: data.url is the survey page, offered only while data.flag is false.
 */
public class RepairEvaluteUrlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean flag;
        private String url;

        public boolean isFlag() {
            return flag;
        }

        public String getUrl() {
            return url;
        }
    }
}
