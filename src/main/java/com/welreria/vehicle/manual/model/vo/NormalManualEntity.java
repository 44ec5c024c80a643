/*
 * Holds one downloadable manual's file, download and update details. Its list item type is the
 * state field itself, so TYPE_NOT_COMPLETED and TYPE_COMPLETED also serve as adapter view types.
 */
package com.welreria.vehicle.manual.model.vo;

public class NormalManualEntity extends ManualEntity {

    public static final int TYPE_NOT_COMPLETED = 0; // 未完成
    public static final int TYPE_COMPLETED = 1;     // 完成

    public int eBookId;
    public String bookId;
    public String vin;                  // 车辆的vin号
    public String fileName;             // 文件名
    public int fileSize;                // 文件大小
    public String downloadPath;         // 下载文件路径
    public String filePath;             // 文件路径
    public String downloadUrl;          // 下载链接
    public String onlinePath;
    public String ffc;
    public String brand;
    public String showName;
    /**
     * Expected to be TYPE_NOT_COMPLETED (0) or TYPE_COMPLETED (1), because getItemType returns it
     * unchanged.
     */
    public int state;
    public int progress;
    public int taskId;
    public boolean isDownloading;
    public long downloadTime;
    public long updateTime;
    public boolean isUpdate;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return state;
    }
}
