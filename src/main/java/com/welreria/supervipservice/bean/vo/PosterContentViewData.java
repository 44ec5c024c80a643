/*
 * Mirrors the poster JSON: a data list of DataBean entries, each with a type, two names, an
 * experience flag and content paragraphs. Only picUrl has a setter, so it is the one field that
 * can be replaced after parsing.
 */
package com.welreria.supervipservice.bean.vo;

import java.util.List;

/**
 * The service posters, read from the asset sup_common_poster_r.json; one entry per service type.
 */
public class PosterContentViewData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String name;
        private String englishName;
        /**
         * The value is false when the key is missing from the JSON, as with any unset boolean
         * field.
         */
        private boolean experience;
        /**
         * The poster image: a url, or a bundled drawable's resource id.
         */
        private Object picUrl;
        private List<ContentBean> content;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getEnglishName() {
            return englishName;
        }

        public boolean isExperience() {
            return experience;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        /**
         * A caller can swap the parsed value, such as a url string, for an int drawable id.
         * Readers of getPicUrl must therefore check which type they got.
         */
        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One paragraph of a poster: a heading and its body text.
         */
        public static class ContentBean {

            private String title;
            private String text;

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }
        }
    }
}
