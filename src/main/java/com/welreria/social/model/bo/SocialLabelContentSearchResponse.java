/*
 * Holds a list of rows, each with an id, an int business type, a title and an image string;
 * everything is read through getters and stays null or 0 until filled from outside this class.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * One page of a news tag's content.
 */
public class SocialLabelContentSearchResponse {
    private List<Rows> rows;

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        private String id;
        private int businessType;
        private String title;
        private String littleImage;

        public String getId() {
            return id;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getTitle() {
            return title;
        }

        public String getLittleImage() {
            return littleImage;
        }
    }
}
