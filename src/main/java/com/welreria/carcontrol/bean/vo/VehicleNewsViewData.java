/*
 * Wraps a list of BannerData groups, each holding its own list of VehicleNewsResponse entries, and
 * tags itself as item type 5 for the multi-type list.
 */
package com.welreria.carcontrol.bean.vo;

import com.welreria.carcontrol.bean.bo.VehicleNewsResponse;

import java.util.List;

public class VehicleNewsViewData implements IVehicleMainViewData {
    /**
     * 最新推荐数据
     */
    private List<BannerData> bannerDatas;
    public List<BannerData> getBannerDatas() {
        return bannerDatas;
    }

    public void setBannerDatas(List<BannerData> bannerDatas) {
        this.bannerDatas = bannerDatas;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public static class  BannerData {
        /**
         * Has no access modifier, so code in the same package can read or replace it directly,
         * bypassing the accessors.
         */
        List<VehicleNewsResponse> news;

        public List<VehicleNewsResponse> getNews() {
            return news;
        }

        public void setNews(List<VehicleNewsResponse> news) {
            this.news = news;
        }
    }
}
