/*
 * Typed response whose DataBean payload holds area, code, source, message, landscape text and
 * picture, an update time string and a nested Forecast object, each kept as a plain field behind a
 * getter and setter.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class WeatherInfoResponseBean extends BaseResponseBean<WeatherInfoResponseBean.DataBean> {


    public static class DataBean implements Serializable, IKeepBean {

        private String area;
        private String code;
        private String data_sources;
        /**
         * Forecast declares no fields in this class, so callers of getForecast can only test the
         * value against null.
         */
        private Forecast forecast;
        private String landscape;
        private String landscape_pic;
        private String msg;
        /**
         * uodatetime is a string like every other field here, so any time parsing is left to the
         * caller.
         */
        private String uodatetime;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData_sources() {
            return data_sources;
        }

        public void setData_sources(String data_sources) {
            this.data_sources = data_sources;
        }

        public Forecast getForecast() {
            return forecast;
        }

        public void setForecast(Forecast forecast) {
            this.forecast = forecast;
        }

        public String getLandscape() {
            return landscape;
        }

        public void setLandscape(String landscape) {
            this.landscape = landscape;
        }

        public String getLandscape_pic() {
            return landscape_pic;
        }

        public void setLandscape_pic(String landscape_pic) {
            this.landscape_pic = landscape_pic;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUodatetime() {
            return uodatetime;
        }

        public void setUodatetime(String uodatetime) {
            this.uodatetime = uodatetime;
        }


    }

    /**
     * Declared Serializable so a DataBean holding it can still go through Java serialization; it
     * has no members of its own.
     */
    public static class Forecast implements Serializable {
    }
}
