/*
 * Request carrying one file id together with the shared token, brand code, app id and timestamp.
 */
package com.rm.module.feedback.bean.dto;

public class FeedbackUploadRequestBean extends BaseFeedbackRequest{

    private String fileid;
    private String file_name;
    private String appKey;

    public FeedbackUploadRequestBean(String fileid, String token,String brandCode) {
        super(token,brandCode);
        this.fileid = fileid;
        // file_name and appKey start with fixed defaults that the setters can overwrite after
        // construction.
        this.file_name = "photo";
        this.appKey = "1008";
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }
}
