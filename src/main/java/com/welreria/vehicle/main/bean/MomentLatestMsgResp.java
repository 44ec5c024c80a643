/*
 * Response whose data payload, DataBean, holds one latest moment event: its id, destination,
 * content and two timestamps stored as long values.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class MomentLatestMsgResp extends BaseResponseBean<MomentLatestMsgResp.DataBean> {

    public class DataBean implements Serializable, IKeepBean {

        public int avnEventId;              //动态id
        public String destination;          //动态地址
        public long eventTime;              //动态产生时间
        public String messageContent;       //动态内容
        public long eventCreateDate;        //动态生成时间
    }
}
