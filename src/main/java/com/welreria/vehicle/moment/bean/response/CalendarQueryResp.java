/*
 * Response for a calendar query whose payload is a DataBean holding two lists: the events of the
 * queried day, and the dates in that month that have any event, given as Long values.
 */
package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.moment.bean.EventBean;

import java.util.List;

public class CalendarQueryResp extends BaseResponseBean<CalendarQueryResp.DataBean> {

    public static class DataBean implements IKeepBean {

        /**
         * 当天的事件列表结果；
         */
        private List<EventBean> eventListToday;
        /**
         * 当月所有有事件的日期
         * */
        private List<Long> hasEventDateList;

        public List<EventBean> getEventListToday() {
            return eventListToday;
        }

        public List<Long> getHasEventDateList() {
            return hasEventDateList;
        }

        public void setEventListToday(List<EventBean> eventListToday) {
            this.eventListToday = eventListToday;
        }

        public void setHasEventDateList(List<Long> hasEventDateList) {
            this.hasEventDateList = hasEventDateList;
        }
    }

}
