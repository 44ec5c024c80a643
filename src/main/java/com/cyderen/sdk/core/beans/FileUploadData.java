/*
 * Gson-mapped wrapper: the JSON key zebra_carcloud_openapi_file_upload_response fills the single
 * FileUploadBean payload.
 */
package com.cyderen.sdk.core.beans;

import com.google.gson.annotations.SerializedName;

public class FileUploadData {

    @SerializedName("zebra_carcloud_openapi_file_upload_response")
    private FileUploadBean data;

    public FileUploadBean getData() {
        return data;
    }

    public void setData(FileUploadBean data) {
        this.data = data;
    }
}
