package com.welreria.im.bean.bo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reply of getAllBranchCityV2: the hot cities and all cities, each grouped under a key (the index
 * letter), in the server's order.
 */
public class AllBranchCityResponse {

    private LinkedHashMap<String, ArrayList<CityBean>> hotCity;
    private LinkedHashMap<String, ArrayList<CityBean>> cityLists;

    public LinkedHashMap<String, ArrayList<CityBean>> getHotCity() {
        return hotCity;
    }

    public LinkedHashMap<String, ArrayList<CityBean>> getCityLists() {
        return cityLists;
    }

    public static class CityBean {
        private String code;
        private String displayName;
        private String name;
        private String areaCode;

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getName() {
            return name;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
