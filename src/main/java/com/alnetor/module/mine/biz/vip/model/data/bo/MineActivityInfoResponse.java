/*
 * Wraps a paged activity list: total and rows come straight from the payload, and
 * getMineActivityInfo picks the first row. Each ActivityInfoBean turns its two millisecond
 * timestamps into a display string through MineUtils. Nothing is cached, so every call reads the
 * current rows and fields again.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.alnetor.module.mine.util.MineUtils;

import java.util.List;

public class MineActivityInfoResponse {

    /**
     * total : 7
     * rows : [{"activityEndTime":1520649600000,"createTime":1519998509000,"id":"68232cfb34884eae9dbc9f74e4fe8fd9",
     * "address":"XXX","activityTitle":"XXX活动","activityStartTime":1520582400000,"activityType":"2",
     * "outLink":"1e49181364ef42acaa38d1890973b76b","updateTime":1519998509000,"errorCode":0}]
     */

    private int total;
    /**
     * May be null when the payload has no rows key; getMineActivityInfo checks for that before
     * indexing.
     */
    private List<ActivityInfoBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ActivityInfoBean> getRows() {
        return rows;
    }

    public void setRows(List<ActivityInfoBean> rows) {
        this.rows = rows;
    }

    /**
     * Returns only the first row and ignores the rest. CollectionUtils.isNotEmpty guards against
     * both a null and an empty list, so callers get null instead of an IndexOutOfBoundsException
     * and must check for it.
     */
    public ActivityInfoBean getMineActivityInfo() {
        if (CollectionUtils.isNotEmpty(rows)) {
            return rows.get(0);
        }
        return null;
    }

    public static class ActivityInfoBean {
        /**
         * activityEndTime : 1520649600000
         * createTime : 1519998509000
         * id : 68232cfb34884eae9dbc9f74e4fe8fd9
         * address : XXX
         * activityTitle : XXX活动
         * activityStartTime : 1520582400000
         * activityType : 2
         * outLink : 1e49181364ef42acaa38d1890973b76b
         * updateTime : 1519998509000
         * errorCode : 0
         */

        private String activityAddress;
        @SerializedName("activityEndTime")
        private long activityEndTimeServer;
        private String activityTitle;
        private String id;
        private String outPic;
        private String littleImage;
        private String activityType;
        /**
         * Same mapping as the end time: the key activityStartTime fills this field.
         */
        @SerializedName("activityStartTime")
        private long activityStartTimeServer;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getOutPic() {
            return outPic;
        }

        public void setOutPic(String outPic) {
            this.outPic = outPic;
        }

        public String getLittleImage() {
            return littleImage;
        }

        public void setLittleImage(String littleImage) {
            this.littleImage = littleImage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public long getActivityStartTimeServer() {
            return activityStartTimeServer;
        }

        public void setActivityStartTimeServer(long activityStartTimeServer) {
            this.activityStartTimeServer = activityStartTimeServer;
        }

        public long getActivityEndTimeServer() {
            return activityEndTimeServer;
        }

        public void setActivityEndTimeServer(long activityEndTimeServer) {
            this.activityEndTimeServer = activityEndTimeServer;
        }

        /**
         * Builds the label from the two timestamps. If MineUtils.isSameDay reports that both fall
         * on one day, only the start is formatted. Otherwise start and end are formatted
         * separately and joined with a single hyphen, giving a string of the form start-end.
         */
        public String getActivityDateStr() {
            if (MineUtils.isSameDay(activityStartTimeServer, activityEndTimeServer)) {
                return MineUtils.parseDateTime(activityStartTimeServer);
            } else {
                return MineUtils.parseDateTime(activityStartTimeServer) + "-" + MineUtils.parseDateTime
                        (activityEndTimeServer);
            }
        }
    }
}
