package com.rm.module.feedback.bean.vo;

/**
 * The id and url the server gave an uploaded file.
 */
public class FeedbackUploadResultVo {

    private long file_id;
    private String file_url;

    public long getFile_id() {
        return file_id;
    }

    public void setFile_id(long file_id) {
        this.file_id = file_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
