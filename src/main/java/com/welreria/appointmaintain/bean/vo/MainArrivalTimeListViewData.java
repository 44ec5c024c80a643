/*
 * Groups arrival time slots for one code into a morning list and an afternoon list, each holding
 * MainArrivalTimeViewData entries. The setters store the references they are given and the getters
 * hand back those same objects, so a caller that edits a returned list edits the list held here.
 */
package com.welreria.appointmaintain.bean.vo;

import java.io.Serializable;
import java.util.List;

public class MainArrivalTimeListViewData implements Serializable {

    private String code;

    /**
     * Null until setMorningList is called; no default empty list is created, and afternoonList
     * behaves the same way.
     */
    private List<MainArrivalTimeViewData> morningList;

    private List<MainArrivalTimeViewData> afternoonList;

    /**
     * 获取
     *
     * @return code
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置
     *
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取
     *
     * @return morningList
     */
    public List<MainArrivalTimeViewData> getMorningList() {
        return morningList;
    }

    /**
     * 设置
     *
     * @param morningList
     */
    public void setMorningList(List<MainArrivalTimeViewData> morningList) {
        this.morningList = morningList;
    }

    /**
     * 获取
     *
     * @return afternoonList
     */
    public List<MainArrivalTimeViewData> getAfternoonList() {
        return afternoonList;
    }

    /**
     * 设置
     *
     * @param afternoonList
     */
    public void setAfternoonList(List<MainArrivalTimeViewData> afternoonList) {
        this.afternoonList = afternoonList;
    }
}
