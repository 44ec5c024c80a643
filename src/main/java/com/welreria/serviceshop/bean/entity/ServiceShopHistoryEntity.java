package com.welreria.serviceshop.bean.entity;

import java.util.List;

/**
 * The cities the user picked before, kept as JSON in the preferences.
 */
public class ServiceShopHistoryEntity {

    private List<String> historyList;

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }
}
