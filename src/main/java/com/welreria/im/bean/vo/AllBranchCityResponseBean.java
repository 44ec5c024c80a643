/*
 * Mutable bean for the city filter, with the same two maps and city fields as the city reply but
 * with setters, so the values can be filled in. LinkedHashMap keeps keys in insertion order, so
 * the index letters appear in the order they were put in.
 */
package com.welreria.im.bean.vo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The dealer cities as the city filter shows them: hot cities and all cities by index letter.
 */
public class AllBranchCityResponseBean {

    /**
     * Each key is a group heading, and its list is shown under that heading in list order.
     */
    private LinkedHashMap<String, ArrayList<CityBean>> hotCity;
    private LinkedHashMap<String, ArrayList<CityBean>> cityLists;

    public LinkedHashMap<String, ArrayList<CityBean>> getHotCity() {
        return hotCity;
    }

    public void setHotCity(LinkedHashMap<String, ArrayList<CityBean>> hotCity) {
        this.hotCity = hotCity;
    }

    public LinkedHashMap<String, ArrayList<CityBean>> getCityLists() {
        return cityLists;
    }

    public void setCityLists(LinkedHashMap<String, ArrayList<CityBean>> cityLists) {
        this.cityLists = cityLists;
    }

    /**
     * A separate type from the reply's CityBean with the same fields, so one cannot be assigned to
     * the other; values have to move across field by field.
     */
    public static class CityBean {
        private String code;
        private String displayName;
        private String name;
        private String areaCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }
}
