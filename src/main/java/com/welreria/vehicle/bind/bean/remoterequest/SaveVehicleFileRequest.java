/*
 * Request body carrying file names, keys and lengths as three public strings set by the
 * constructor.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class SaveVehicleFileRequest extends BaseRequestBean {

    public String fileNames;
    public String fileKeys;
    /**
     * Lengths are held as a String, not a number.
     */
    public String fileLengths;

    public SaveVehicleFileRequest(String fileNames, String fileKeys, String fileLengths) {
        this.fileNames = fileNames;

        this.fileKeys = fileKeys;

        this.fileLengths = fileLengths;
    }

    @Override
    public String toString() {
        return "SaveVehicleFileRequest{" +
                "fileNames='" + fileNames + '\'' +
                ", fileKeys='" + fileKeys + '\'' +
                ", fileLengths='" + fileLengths + '\'' +
                '}';
    }
}
