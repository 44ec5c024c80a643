/*
 * Groups activity list rows by topic: data holds ListServerResponse entries, each pairing a
 * topicName with a subData list of SocialActivityListServerResponse.Rows. The same row bean
 * therefore serves both the flat and the grouped lists.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityListGroupByTopicResponse {

    private List<ListServerResponse> data;

    public List<ListServerResponse> getData() {
        return data;
    }

    public void setData(List<ListServerResponse> data) {
        this.data = data;
    }

    public static class ListServerResponse {

        private String topicName;
        /**
         * subData has package-private access, unlike the private topicName, so classes in this
         * package can read or replace it directly as well as through its getter and setter.
         */
        List<SocialActivityListServerResponse.Rows> subData;

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public List<SocialActivityListServerResponse.Rows> getSubData() {
            return subData;
        }

        public void setSubData(List<SocialActivityListServerResponse.Rows> subData) {
            this.subData = subData;
        }
    }
}
