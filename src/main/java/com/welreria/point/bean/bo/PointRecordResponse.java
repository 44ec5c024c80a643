/*
 * Holds one page of a member's point changes. Each has a description, a change date as text, an
 * action string and an int amount of points. The list comes from parsing and stays null when the
 * reply lacks it.
 */
package com.welreria.point.bean.bo;

import java.util.List;

/**
 * 会员积分明细：一页积分变动记录
 */
public class PointRecordResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String description;
        private String changeDate;
        private String action;
        private int points;

        public String getDescription() {
            return description;
        }

        public String getChangeDate() {
            return changeDate;
        }

        public String getAction() {
            return action;
        }

        public int getPoints() {
            return points;
        }
    }
}
