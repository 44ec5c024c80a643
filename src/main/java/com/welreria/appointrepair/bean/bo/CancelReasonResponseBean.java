/*
 * Parsed list of reasons. Each DataBean pairs a numeric id with its reason text, and both are
 * read-only.
 */
package com.welreria.appointrepair.bean.bo;

import java.util.List;

/**
 * The reasons a repair booking can be cancelled for.
 */
public class CancelReasonResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String reason;

        public int getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }
    }
}
