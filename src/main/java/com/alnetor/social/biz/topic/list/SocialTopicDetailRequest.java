/*
 * Paging request for a topic's post list. It carries the topic id and passes the page size up to
 * SocialPagingRequest, whose paging methods the activity calls.
 */
package com.alnetor.social.biz.topic.list;

import com.alnetor.social.platform.data.request.SocialPagingRequest;

public class SocialTopicDetailRequest extends SocialPagingRequest {
    public SocialTopicDetailRequest(String topicId, int limit) {
        super(limit);
        this.topicId = topicId;
    }

    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
