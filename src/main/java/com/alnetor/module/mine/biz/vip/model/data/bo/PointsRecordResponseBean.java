/*
 * Holds two views of a points history. afterPointList pairs a timestamp key with a signed change
 * amount, and recordList keeps ready-made text lines. Both lists are stored as received and are
 * null if their key is absent.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import java.util.List;

public class PointsRecordResponseBean {

    /**
     * afterPointList : [{"dateKey":"1539877522000","pointKey":"+220"}]
     * recordList : ["积分变更记录收入了22积分，实际生效15积分，2018-10-18 13:30:22来自返用车任务完成[回调获取轮胎列表]",
     * "积分变更记录收入了20积分，实际生效10积分，2018-10-18 13:28:27来自返用车任务完成[参加活动]"]
     */
    private List<AfterPointListBean> afterPointList;
    private List<String> recordList;

    public List<AfterPointListBean> getAfterPointList() {
        return afterPointList;
    }

    public void setAfterPointList(List<AfterPointListBean> afterPointList) {
        this.afterPointList = afterPointList;
    }

    public List<String> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }


    /**
     * Both values are kept as strings. Whoever reads them must parse the millisecond timestamp and
     * keep the leading sign of the point amount, such as the plus in the sample.
     */
    public static class AfterPointListBean {
        /**
         * dateKey : 1539877522000
         * pointKey : +220
         */
        private String dateKey;
        private String pointKey;

        public String getDateKey() {
            return dateKey;
        }

        public void setDateKey(String dateKey) {
            this.dateKey = dateKey;
        }

        public String getPointKey() {
            return pointKey;
        }

        public void setPointKey(String pointKey) {
            this.pointKey = pointKey;
        }
    }
}
