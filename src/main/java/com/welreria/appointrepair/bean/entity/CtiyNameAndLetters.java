/*
 * Extends a service response whose data is city dot-list data, adding a list of title-tagged city
 * groups. It also bundles small Serializable holders for tagged city lists, recently viewed dot
 * entries, history cities and popular cities. A CtiyNameAndLetters owns a list of
 * CityTitleTagBean, each of which owns a list of CityBean names; the other holders stand alone.
 */
package com.welreria.appointrepair.bean.entity;

import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.appointrepair.bean.dto.CityDotListInfoRequestBean;

import java.io.Serializable;
import java.util.List;

public class CtiyNameAndLetters extends BaseServiceResponse<CityDotListInfoRequestBean.DataBean> {
    /**
     * Stays null until setTagBeanList is called; neither this getter nor the setter touches the
     * inherited response fields.
     */
    private List<CityTitleTagBean> tagBeanList;

    public List<CityTitleTagBean> getTagBeanList() {
        return tagBeanList;
    }

    public  void setTagBeanList(List<CityTitleTagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
    }

    //区域标题
    public static class CityTitleTagBean implements Serializable {
        /**
         * Package-private with a capitalized name, so code in this package can read TitleTag
         * directly as well as through the getter and setter.
         */
        String TitleTag;
        /**
         * Java serialization of a CityTitleTagBean also writes this list, so the runtime list
         * instance and each CityBean in it must be serializable.
         */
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

        public void setTitleTag(String titleTag) {
            this.TitleTag = titleTag;
        }

        public static class CityBean implements Serializable{
            String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * 历史浏览
     */
    public static class CityLatelyBean implements Serializable {
        /**
         * Each entry is a DotLatelyBean; the holder adds nothing beyond the list and its
         * accessors.
         */
        private List<DotLatelyBean> dotLatelycontent;

        public List<DotLatelyBean> getDotLatelycontent() {
            return dotLatelycontent;
        }

        public void setDotLatelycontent(List<DotLatelyBean> dotLatelycontent) {
            this.dotLatelycontent = dotLatelycontent;
        }
    }

    /**
     * Built with all four values at once. sort and isAsc are plain ints with no range checks, and
     * isS is exposed through isS() and setS().
     */
    public static class DotLatelyBean implements Serializable {
        private String name;
        private int sort;
        private int isAsc;
        private boolean isS;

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

        public void setS(boolean s) {
            isS = s;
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

    /**
     * 历史浏览
     */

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
     * 热门城市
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


}
