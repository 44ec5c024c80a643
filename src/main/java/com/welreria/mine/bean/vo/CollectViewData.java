/*
 * Carries one collect count, kept as a string, through a plain getter and setter pair.
 */
package com.welreria.mine.bean.vo;

public class CollectViewData {

    private String collectCount;

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
}
