package com.welreria.serviceshop.bean.bo;

/**
 * A city of a RegionInfoList province.
 */
public class CityJsonArray {
}
