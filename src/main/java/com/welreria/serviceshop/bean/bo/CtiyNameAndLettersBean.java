/*
 * Extends the city listing with tagBeanList, a list of CityTitleTagBean groups that each pair a
 * title string with CityBean entries holding only a name. The other nested types are separate
 * holders: DotLatelyBean carries a name, sort, isAsc and an isS flag, and CityLatelyBean holds a
 * list of DotLatelyBean. HistoricalCityBean and PopularCityBean each hold one name.
 */
package com.welreria.serviceshop.bean.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Inherits cityLists and hotCity with their accessors, so one object carries both shapes alongside
 * tagBeanList; nothing keeps them in step.
 */
public class CtiyNameAndLettersBean extends CityDotListInfoResponseBean {


    private List<CityTitleTagBean> tagBeanList;

    public List<CityTitleTagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<CityTitleTagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    public static class DotLatelyBean implements Serializable {
        private String name;
        private int sort;
        private int isAsc;
        private boolean isS;

        /**
         * The only constructor, so every DotLatelyBean is created with all four values; there is
         * no no-argument form.
         */
        public DotLatelyBean(String name, int sort, int isAsc, boolean isS) {
            this.name = name;
            this.sort = sort;
            this.isAsc = isAsc;
            this.isS = isS;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isS() {
            return isS;
        }

        public void setS(boolean isS) {
            this.isS = isS;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIsAsc() {
            return isAsc;
        }

        public void setIsAsc(int isAsc) {
            this.isAsc = isAsc;
        }
    }

    public static class CityTitleTagBean implements Serializable {
        /**
         * Package-private, like the field of CityBean, so classes in this package can reach them
         * without the accessors.
         */
        String TitleTag;
        List<CityBean> cityBeans;

        public List<CityBean> getCityBeans() {
            return cityBeans;
        }

        public void setCityBeans(List<CityBean> cityBeans) {
            this.cityBeans = cityBeans;
        }

        public String getTitleTag() {
            return TitleTag;
        }

        /**
         * The parameter's case differs from the field TitleTag, so the plain assignment writes the
         * field without this.
         */
        public void setTitleTag(String titleTag) {
            TitleTag = titleTag;
        }

        public static class CityBean implements Serializable {
            String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class HistoricalCityBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as HistoricalCityBean but a distinct type, so neither can be passed where the
     * other is expected.
     */
    public static class PopularCityBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CityLatelyBean implements Serializable {
        private List<DotLatelyBean> dotLatelycontent;

        public List<DotLatelyBean> getDotLatelycontent() {
            return dotLatelycontent;
        }

        public void setDotLatelycontent(List<DotLatelyBean> dotLatelycontent) {
            this.dotLatelycontent = dotLatelycontent;
        }
    }
}
