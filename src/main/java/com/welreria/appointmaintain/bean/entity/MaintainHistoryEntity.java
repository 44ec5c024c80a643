package com.welreria.appointmaintain.bean.entity;

import java.util.List;

/**
 * The dealer-city search history, kept in preferences as JSON, newest first.
 */
public class MaintainHistoryEntity {

    private List<String> historyList;

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }
}
