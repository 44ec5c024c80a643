package com.welreria.supervipservice.bean.bo;

import com.welreria.supervipservice.bean.vo.SupportCityViewData;
import java.util.List;

/**
 * Reply of getCityListByModel: the cities where the service is offered.
 */
public class SupportCityListResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SupportCityViewData> cityList;

        public List<SupportCityViewData> getCityList() {
            return cityList;
        }
    }
}
