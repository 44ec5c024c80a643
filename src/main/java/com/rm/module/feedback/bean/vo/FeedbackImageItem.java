package com.rm.module.feedback.bean.vo;

/**
 * One picked image of the feedback form. uploadId is empty while uploading, FeedbackConstants.FEEDBACK_FILE_UPLOAD_FAIL
 * after a failed upload, else the server's file id; add marks an object key already registered.
 */
public class FeedbackImageItem {

    private String name;
    private String path;
    private String uploadId;
    private boolean add;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
