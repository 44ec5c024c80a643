/*
 * Request body recording a finished upload: the caller supplies the file name, type, size, size
 * unit, OSS key and bucket as strings. The constructor adds the phone model and a device id.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import android.os.Build;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.library.util.identifier.IdentifierHelper;

public class SaveUploadRecordRequest extends CloudIdBaseRequest implements IKeepBean {
    public final String deviceNumber;
    public final String fileName;
    public final String fileType;
    public final String fileSize;
    public final String fileSizeUnit;
    public final String ossKey;
    public final String ossBucket;
    public final String mobileModel;

    public SaveUploadRecordRequest(String fileName, String fileType, String fileSize, String fileSizeUnit, String ossKey, String ossBucket) {

        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.fileSizeUnit = fileSizeUnit;
        this.ossKey = ossKey;
        this.ossBucket = ossBucket;
        // All spaces are removed from the model name, so "Pixel 7" is sent as "Pixel7".
        this.mobileModel = Build.MODEL.replaceAll(" ", "");
        // The device id comes from the IdentifierHelper singleton each time a request is built.
        this.deviceNumber = IdentifierHelper.getInstance().getDeviceId();
    }
}
