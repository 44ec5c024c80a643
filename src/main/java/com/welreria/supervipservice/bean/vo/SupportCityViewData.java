package com.welreria.supervipservice.bean.vo;

/**
 * A city where the service is offered.
 */
public class SupportCityViewData {

    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
