/*
 * Holds the state of a fault-part picker: the full part list, the selected subset, a maximum
 * count, a single-choice flag and a height value, each with a plain getter and setter.
 */
package com.welreria.appointrepair.bean.entity;

import java.util.List;

public class FaultSelectEntity {

    private int height;
    private int maxCount;
    /**
     * Package-private and false by default until setBlSingleChoice is called.
     */
    boolean blSingleChoice;
    /**
     * Nothing in this class keeps this list within maxCount or limits it to entries of
     * partBeanList.
     */
    private List<BadPartBean> selectPartBeanList;
    private List<BadPartBean>partBeanList;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<BadPartBean> getSelectPartBeanList() {
        return selectPartBeanList;
    }

    public void setSelectPartBeanList(List<BadPartBean> selectPartBeanList) {
        this.selectPartBeanList = selectPartBeanList;
    }

    public List<BadPartBean> getPartBeanList() {
        return partBeanList;
    }

    public void setPartBeanList(List<BadPartBean> partBeanList) {
        this.partBeanList = partBeanList;
    }

    public boolean isBlSingleChoice() {
        return blSingleChoice;
    }

    public void setBlSingleChoice(boolean blSingleChoice) {
        this.blSingleChoice = blSingleChoice;
    }
}
