/*
 * Declares two city queries that return SocailHomeCity lists, one covering every city and one
 * taking a search keyword.
 */
package com.welreria.social.model.db;

import com.welreria.social.model.vo.citypicker.SocailHomeCity;

import java.util.List;

public interface ICityCenter {
    /**
     * 查询全部城市
     */
    List<SocailHomeCity> getAllCities();

    /**
     * 搜索
     */
    List<SocailHomeCity> searchCity(String keyword);
}
