package com.rm.module.feedback.bean.bo;

/**
 * Reply of uploadFeedbackFileV2: the id and url the server gave an uploaded file.
 */
public class FeedbackUploadResultBo {

    private long file_id;
    private String file_url;

    public long getFile_id() {
        return file_id;
    }

    public String getFile_url() {
        return file_url;
    }
}
