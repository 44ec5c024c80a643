/*
 * Holds a recommended next service time and mileage, a list of earlier maintenance history entries
 * and a list of recommended item names. Time and mileage are kept as Strings, so no unit or format
 * is enforced. Both lists stay null until set and are kept as the same references the caller
 * passes.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.List;

public class MaintainRecordListViewData {

    private String recommendTime;
    private String recommendMileage;
    private List<MaintenanceSaicHistoryesViewData> maintenanceSaicHistoryes;
    private List<String> recommendItems;

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendMileage() {
        return recommendMileage;
    }

    public void setRecommendMileage(String recommendMileage) {
        this.recommendMileage = recommendMileage;
    }

    public List<MaintenanceSaicHistoryesViewData> getMaintenanceSaicHistoryes() {
        return maintenanceSaicHistoryes;
    }

    public void setMaintenanceSaicHistoryes(List<MaintenanceSaicHistoryesViewData> maintenanceSaicHistoryes) {
        this.maintenanceSaicHistoryes = maintenanceSaicHistoryes;
    }

    public List<String> getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(List<String> recommendItems) {
        this.recommendItems = recommendItems;
    }
}
