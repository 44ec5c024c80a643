/*
 * Plain holder pairing a text fragment with a flag marking whether it is a topic; these start null
 * and false.
 */
package com.rm.kit.widget.textview.CustomTextView;

public class TopicContent {
    private String content;
    private boolean isTopic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTopic() {
        return isTopic;
    }

    public void setTopic(boolean topic) {
        isTopic = topic;
    }
}
