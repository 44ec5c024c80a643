/*
 * Only getters are declared, so rows and each Rows entry get their values from outside this
 * class's methods; getRows returns null until then.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 话题列表。
 */
public class SocialPublishTopicData {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
