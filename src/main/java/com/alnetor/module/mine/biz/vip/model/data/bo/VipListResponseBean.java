/*
 * Wraps a list of RecordPageListDate items. Gson fills the field named list, whatever the
 * getVipBeans and setVipBeans accessors are called.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;

import java.util.List;

public class VipListResponseBean {



    private List<RecordPageListDate> list;

    public List<RecordPageListDate> getVipBeans() {
        return list;
    }

    public void setVipBeans(List<RecordPageListDate> list) {
        this.list = list;
    }
}
