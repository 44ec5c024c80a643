package com.welreria.im.bean.dto;

/**
 * Request of getAllBranchCityV2; it carries no fields (the server answers every city).
 */
public class GetBranchCityRequest {
}
