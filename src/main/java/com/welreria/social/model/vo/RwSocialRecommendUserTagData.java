/*
 * Collects analytics tags about a user: a userPhase, a carTag and a map of named yes/no flags.
 * Each setTag_ method turns its int into "no" when it is 0 and "yes" otherwise, and stores the
 * result under its own key in data, overwriting any earlier value. The constructor creates the map
 * first and then calls all sixteen setters with 0, so every key is present as "no" from the start.
 * getData returns that live map.
 */
package com.welreria.social.model.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:埋点标签
 */
public class RwSocialRecommendUserTagData {
    private String userPhase;

    public String getUserPhase() {
        return userPhase;
    }

    public void setUserPhase(String userPhase) {
        this.userPhase = userPhase;
    }

    /**
     * Must be assigned in the constructor before its first setter call, since every setter writes
     * into it with data.put.
     */
    private Map<String, String> data;
    /**
     * carTag is a separate field, not an entry in data; the constructor starts it at the string
     * "0", while userPhase stays null until set.
     */
    private String carTag;

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public void setTag_car_page_view(int tag_car_page_view) {
        // Any non-zero int counts as set: 1, 2 or -1 all store "yes"; only 0 stores "no".
        this.data.put("tag_car_page_view", tag_car_page_view == 0 ? "no" : "yes");
    }

    public void setTag_specific_car_page_view(int tag_specific_car_page_view) {
        this.data.put("tag_specific_car_page_view", tag_specific_car_page_view == 0 ? "no" : "yes");
    }

    public void setTag_car_type_search(int tag_car_type_search) {
        this.data.put("tag_car_type_search", tag_car_type_search == 0 ? "no" : "yes");
    }

    /**
     * Sets tag specific test drive book.
     *
     * @param tag_specific_test_drive_book the tag specific test drive book
     */
    public void setTag_specific_test_drive_book(int tag_specific_test_drive_book) {
        this.data.put("tag_specific_test_drive_book", tag_specific_test_drive_book == 0 ? "no" : "yes");
    }

    /**
     * Sets tag drive experience post.
     *
     * @param tag_drive_experience_post the tag drive experience post
     */
    public void setTag_drive_experience_post(int tag_drive_experience_post) {
        this.data.put("tag_drive_experience_post", tag_drive_experience_post == 0 ? "no" : "yes");
    }

    public void setTag_order_place(int tag_order_place) {
        this.data.put("tag_order_place", tag_order_place == 0 ? "no" : "yes");
    }

    public void setTag_order_pay(int tag_order_pay) {
        this.data.put("tag_order_pay", tag_order_pay == 0 ? "no" : "yes");
    }

    public void setTag_car_binding_complete(int tag_car_binding_complete) {
        this.data.put("tag_car_binding_complete", tag_car_binding_complete == 0 ? "no" : "yes");
    }

    public void setTag_first_mainten_complete(int tag_first_mainten_complete) {
        this.data.put("tag_first_mainten_complete", tag_first_mainten_complete == 0 ? "no" : "yes");
    }

    /**
     * Sets tag binding over 3 months.
     *
     * @param tag_binding_over_3_months the tag binding over 3 months
     */
    public void setTag_binding_over_3_months(int tag_binding_over_3_months) {
        this.data.put("tag_binding_over_3_months", tag_binding_over_3_months == 0 ? "no" : "yes");
    }

    public void setTag_pick_up_over_3_months(int tag_pick_up_over_3_months) {
        this.data.put("tag_pick_up_over_3_months", tag_pick_up_over_3_months == 0 ? "no" : "yes");
    }

    public void setTag_buy_over_1_year(int tag_buy_over_1_year) {
        this.data.put("tag_buy_over_1_year", tag_buy_over_1_year == 0 ? "no" : "yes");
    }

    public void setTag_run_over_20000km(int tag_run_over_20000km) {
        this.data.put("tag_run_over_20000km", tag_run_over_20000km == 0 ? "no" : "yes");
    }

    public void setTag_old_type_car(int tag_old_type_car) {
        this.data.put("tag_old_type_car", tag_old_type_car == 0 ? "no" : "yes");
    }

    public void setTag_buy_over_5_years(int tag_buy_over_5_years) {
        this.data.put("tag_buy_over_5_years", tag_buy_over_5_years == 0 ? "no" : "yes");
    }

    public void setTag_run_over_1000000km(int tag_run_over_1000000km) {
        this.data.put("tag_run_over_1000000km", tag_run_over_1000000km == 0 ? "no" : "yes");
    }

    /**
     * Returns the map itself, so a caller's put or clear changes this object's tags.
     */
    public Map<String, String> getData() {
        return data;
    }

    public RwSocialRecommendUserTagData() {
        data = new HashMap<String, String>();
        carTag = "0";
        // Seeding every key with 0 means a reader of data always finds all sixteen keys, each "no"
        // until its setter gets a non-zero value.
        this.setTag_car_page_view(0);
        this.setTag_specific_car_page_view(0);
        this.setTag_car_type_search(0);
        this.setTag_specific_test_drive_book(0);
        this.setTag_drive_experience_post(0);
        this.setTag_order_place(0);
        this.setTag_order_pay(0);
        this.setTag_car_binding_complete(0);
        this.setTag_first_mainten_complete(0);
        this.setTag_binding_over_3_months(0);
        this.setTag_pick_up_over_3_months(0);
        this.setTag_buy_over_1_year(0);
        this.setTag_run_over_20000km(0);
        this.setTag_old_type_car(0);
        this.setTag_buy_over_5_years(0);
        this.setTag_run_over_1000000km(0);


    }

}
