package com.welreria.appointmaintain.bean.vo;

import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;
import java.util.List;

/**
 * Dealer cities for the city filter: hot cities, the index rows with their cities, and the index letters.
 */
public class AllBranchCityViewData {

    private List<CityViewData> hotCitys;
    private List<MaintainDealerCityEntity> mCitys;
    private List<String> tags;

    public List<CityViewData> getHotCitys() {
        return hotCitys;
    }

    public void setHotCitys(List<CityViewData> hotCitys) {
        this.hotCitys = hotCitys;
    }

    public List<MaintainDealerCityEntity> getmCitys() {
        return mCitys;
    }

    public void setmCitys(List<MaintainDealerCityEntity> mCitys) {
        this.mCitys = mCitys;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
