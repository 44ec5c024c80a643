package com.welreria.appointrepair.bean.dto;

/**
 * City data of the dealer city picker; HotCityBean is one hot city row.
 */
public class CityDotListInfoRequestBean {

    public static class DataBean {

        public static class HotCityBeanX {

            public static class HotCityBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
