package com.rm.kit.widget.textview.CustomTextView;

import android.view.View;

/**
 * A tap on a topic ("#...#") in a text.
 */
public interface TextTopicClickListener {

    /**
     * @param topicIndex the index given to the topic's span
     */
    void onTopicClick(View view, String topic, int topicIndex);
}
