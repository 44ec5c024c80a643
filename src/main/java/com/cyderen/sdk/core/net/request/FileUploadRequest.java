/*
 * Describes a single-file upload through RequestA and UploadRequest: it names the upload API,
 * sends retain=true as its only parameter, returns the file given to the constructor, and names
 * its response data field with findDataField.
 */
package com.cyderen.sdk.core.net.request;

import android.util.ArrayMap;

import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Map;

@Deprecated
public class FileUploadRequest extends RequestA implements UploadRequest {
    private File uploadFile;

    public FileUploadRequest(File uploadFile) {
        this.uploadFile = uploadFile;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.openapi.file.upload";
    }

    @Override
    public Map getParams() {
        // ArrayMap is Android's compact map; the one entry is created anew on each call.
        Map<String, String> params = new ArrayMap<>();
        params.put("retain", "true");
        return params;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public File getFile() {
        return uploadFile;
    }

    @Override
    public UpDownListener getListener() {
        return null;
    }

    /**
     * file length
     */
    @Override
    public int getFileSize() {
        return 0;
    }
}
