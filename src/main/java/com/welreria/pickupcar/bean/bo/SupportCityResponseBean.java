/*
 * Maps each initial letter, used as the HashMap key, to the cities under it. A HashMap does not
 * keep key order, so a caller that lists the letters in order must sort the keys itself.
 */
package com.welreria.pickupcar.bean.bo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply of getSupportCity: the cities with pickup service, grouped by initial letter.
 */
public class SupportCityResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HashMap<String,ArrayList<CityBean>> cityLists;

        public HashMap<String,ArrayList<CityBean>> getCityLists() {
            return cityLists;
        }
    }

    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
