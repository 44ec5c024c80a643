package com.welreria.serviceshop.bean.bo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reply of getAllBranchCityV2: the hot cities (under the key "hotCity") and all cities grouped by initial letter, in the server's order.
 */
public class AllBranchCityResponseBean {

    private HashMap<String,List<CityBean>> hotCity;
    private LinkedHashMap<String,ArrayList<CityBean>> cityLists;

    public HashMap<String,List<CityBean>> getHotCity() {
        return hotCity;
    }

    public LinkedHashMap<String,ArrayList<CityBean>> getCityLists() {
        return cityLists;
    }

    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
