/*
 * Nests region data two levels deep, and each RegionListBean gives back only its region name,
 * through getRegion_name.
 */
package com.welreria.serviceshop.bean.entity;

/**
 * Regions of the three-level region filter.
 */
public class PileMapAndListResp {

    public static class DataBean {

        public static class RegionListBean {

            private String region_name;

            public String getRegion_name() {
                return region_name;
            }
        }
    }
}
