/*
 * Carries a car name, a region and eighteen Integer tag values, the same fields as
 * SocialCarTagRequest, readable only through getters. The class declares no setters or
 * constructors, so on an instance made with new every getter returns null. Values can reach the
 * fields only by means that write private fields directly.
 */
package com.welreria.social.model.dto;

public class RwSocialRecommendCarTagRequest {

    /**
     * tagBindingOver3Months : 0
     * tagBingCar : 0
     * tagBuyOver1Year : 1
     * tagBuyOver5Years : 0
     * tagCarBindingComplete : 0
     * tagCarPageView : 1
     * tagCarTypeSearch : 1
     * tagDriveExperiencePost : 0
     * tagFirstMaintenComplete : 0
     * tagOldTypeCar : 0
     * tagOrderPay : 1
     * tagOrderPlace : 1
     * tagPickUpOver3Months : 1
     * tagRunOver100000km : 0
     * tagRunOver20000km : 0
     * tagSpecificCarPageView : 1
     * tagSpecificTestDriveBook : 1
     * tagTestDriveDataReceive : 1
     */

    private String carName;
    /**
     * region is a plain String; no format or value check is made on it.
     */
    private String region;
    /**
     * Tags are boxed Integers, so a tag that was never filled is null rather than 0. The sample
     * above shows only 0 and 1, but the type accepts any int.
     */
    private Integer tagCarPageView;
    private Integer tagCarTypeSearch;
    private Integer tagSpecificCarPageView;
    private Integer tagSpecificTestDriveBook;
    private Integer tagTestDriveDataReceive;
    private Integer tagDriveExperiencePost;
    private Integer tagOrderPlace;
    private Integer tagOrderPay;
    private Integer tagCarBindingComplete;
    private Integer tagFirstMaintenComplete;
    private Integer tagBindingOver3Months;
    private Integer tagPickUpOver3Months;
    private Integer tagBuyOver1Year;
    /**
     * tagRunOver20000km and tagRunOver100000km are independent fields, and so are tagBuyOver1Year
     * and tagBuyOver5Years; nothing here ties one to the other.
     */
    private Integer tagRunOver20000km;
    private Integer tagOldTypeCar;
    private Integer tagBuyOver5Years;
    private Integer tagRunOver100000km;
    private Integer tagBingCar;

    /**
     * Getters return fields as stored, with no defaults; unboxing a null tag into an int throws
     * NullPointerException.
     */
    public String getCarName() {
        return carName;
    }
    public String getRegion() {
        return region;
    }
    public Integer getTagCarPageView() {
        return tagCarPageView;
    }
    public Integer getTagCarTypeSearch() {
        return tagCarTypeSearch;
    }
    public Integer getTagSpecificCarPageView() {
        return tagSpecificCarPageView;
    }
    public Integer getTagSpecificTestDriveBook() {
        return tagSpecificTestDriveBook;
    }
    public Integer getTagTestDriveDataReceive() {
        return tagTestDriveDataReceive;
    }
    public Integer getTagDriveExperiencePost() {
        return tagDriveExperiencePost;
    }
    public Integer getTagOrderPlace() {
        return tagOrderPlace;
    }
    public Integer getTagOrderPay() {
        return tagOrderPay;
    }
    public Integer getTagCarBindingComplete() {
        return tagCarBindingComplete;
    }
    public Integer getTagFirstMaintenComplete() {
        return tagFirstMaintenComplete;
    }
    public Integer getTagBindingOver3Months() {
        return tagBindingOver3Months;
    }
    public Integer getTagPickUpOver3Months() {
        return tagPickUpOver3Months;
    }
    public Integer getTagBuyOver1Year() {
        return tagBuyOver1Year;
    }
    public Integer getTagRunOver20000km() {
        return tagRunOver20000km;
    }
    public Integer getTagOldTypeCar() {
        return tagOldTypeCar;
    }
    public Integer getTagBuyOver5Years() {
        return tagBuyOver5Years;
    }
    public Integer getTagRunOver100000km() {
        return tagRunOver100000km;
    }
    public Integer getTagBingCar() {
        return tagBingCar;
    }
}
