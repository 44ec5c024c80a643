package com.cyderen.sdk.lbs.journey.bean;

/**
 * The user's favourite places of the journey service (home, company).
 */
public class FavoritesListBean {

    /**
     * One favourite place.
     */
    public static class Bean {
    }
}
