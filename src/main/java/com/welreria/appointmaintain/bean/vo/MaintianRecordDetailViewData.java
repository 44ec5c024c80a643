/*
 * Details of one maintenance record: the history row, lists of service codes and names, and a flag
 * string. flag and serviceNames can only be set; only the history row and the codes can be read
 * back.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.List;

public class MaintianRecordDetailViewData {

    private String flag;
    private MaintenanceSaicHistoryViewData maintenanceSaicHistory;
    private List<String> serviceCodes;
    private List<String> serviceNames;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public MaintenanceSaicHistoryViewData getMaintenanceSaicHistory() {
        return maintenanceSaicHistory;
    }

    public void setMaintenanceSaicHistory(MaintenanceSaicHistoryViewData maintenanceSaicHistory) {
        this.maintenanceSaicHistory = maintenanceSaicHistory;
    }

    public List<String> getServiceCodes() {
        return serviceCodes;
    }

    public void setServiceCodes(List<String> serviceCodes) {
        this.serviceCodes = serviceCodes;
    }

    public void setServiceNames(List<String> serviceNames) {
        this.serviceNames = serviceNames;
    }
}
