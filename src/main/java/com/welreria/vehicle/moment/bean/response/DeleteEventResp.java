/*
 * Response to an event deletion whose payload is a DataBean carrying a list of events and a
 * message string.
 */
package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.moment.bean.EventBean;

import java.util.List;

public class DeleteEventResp extends BaseResponseBean<DeleteEventResp.DataBean> {

    public static class DataBean implements IKeepBean {
        /**
         * Both fields start as null and stay null unless the response fills them, so callers
         * should check before iterating or displaying them.
         */
        private List<EventBean> eventList;
        private String msg;

        public List<EventBean> getEventList() {
            return eventList;
        }

        public String getMsg() {
            return msg;
        }

        public void setEventList(List<EventBean> eventList) {
            this.eventList = eventList;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
