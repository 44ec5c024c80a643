package com.welreria.appointmaintain.bean.bo;

import com.welreria.appointmaintain.bean.vo.MaintenanceSaicHistoryViewData;
import java.util.List;

/**
 * Reply of the record detail call: the record itself and the codes and names of its projects.
 */
public class MaintianRecordDetailResponseBean {

    private String flag;
    private MaintenanceSaicHistoryViewData maintenanceSaicHistory;
    private List<String> serviceCodes;
    private List<String> serviceNames;

    public String getFlag() {
        return flag;
    }

    public MaintenanceSaicHistoryViewData getMaintenanceSaicHistory() {
        return maintenanceSaicHistory;
    }

    public List<String> getServiceCodes() {
        return serviceCodes;
    }

    public List<String> getServiceNames() {
        return serviceNames;
    }
}
