/*
 * Holds the saved addresses the server returns, each with an id, a name, a detail line and a
 * latitude and longitude. The beans have getters and no setters, so every value comes from parsing
 * the reply.
 */
package com.welreria.pickupcar.bean.bo;

import java.util.List;

/**
 * Reply of getHistoryAddress: the user's saved addresses, coordinates as strings.
 */
public class HistoryAddressResponseBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private String id;
        private String addressName;
        private String addressDetail;
        /**
         * The coordinates are strings, not numbers, so a caller must parse them before using them
         * on a map.
         */
        private String addressLat;
        private String addressLng;

        public String getId() {
            return id;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressLat() {
            return addressLat;
        }

        public String getAddressLng() {
            return addressLng;
        }
    }
}
