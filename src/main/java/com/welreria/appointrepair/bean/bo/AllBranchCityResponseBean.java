/*
 * Parsed reply with no setters. Hot cities sit two levels down, in hotCity.hotCity, and the other
 * cities are a map from a key string to the entries under it. Each city entry exposes only its
 * name.
 */
package com.welreria.appointrepair.bean.bo;

import java.util.HashMap;
import java.util.List;

/**
 * Cities that have repair dealers: the hot cities, and every city grouped under its index letter.
 */
public class AllBranchCityResponseBean {

    private HotCityBeanX hotCity;
    /**
     * A HashMap keeps no key order, so the keys come back in no fixed sequence.
     */
    private HashMap<String, List<AlphabetCityTagBean>> cityLists;

    public HotCityBeanX getHotCity() {
        return hotCity;
    }

    public HashMap<String, List<AlphabetCityTagBean>> getCityLists() {
        return cityLists;
    }

    public static class AlphabetCityTagBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class HotCityBeanX {

        private List<HotCityBean> hotCity;

        public List<HotCityBean> getHotCity() {
            return hotCity;
        }

        public static class HotCityBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
