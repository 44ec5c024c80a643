package com.welreria.appointmaintain.bean.bo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Cities that have dealers: the hot cities under the key "hotCity", and every city grouped by its
 * index letter, in the order the server sends them.
 */
public class GetAllBranchCityResponseBean {

    private HashMap<String, List<CityBean>> hotCity;
    private LinkedHashMap<String, ArrayList<CityBean>> cityLists;

    public HashMap<String, List<CityBean>> getHotCity() {
        return hotCity;
    }

    public LinkedHashMap<String, ArrayList<CityBean>> getCityLists() {
        return cityLists;
    }

    public static class CityBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
