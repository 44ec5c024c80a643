/*
 * Declares the storage contract for CloudTransferRecord. It covers saving and deleting single
 * records, three list queries keyed by user id, and two bulk updates keyed by user id, one of
 * which also takes a vin.
 */
package com.welreria.vehicle.db.dao;

import com.welreria.vehicle.db.entity.CloudTransferRecord;

import java.util.List;

/**
 * 数据库操作类
 */
public interface CloudTransferRecordDao {
    /**
     * 插入数据
     *
     * @return 返回保存对象的id
     */
    long save(CloudTransferRecord record);

    void delete(CloudTransferRecord record);

    List<CloudTransferRecord> getAllUploadingRecord(String userId);

    void resetAllUploadRecordStatusError(String userId, String vin);

    List<CloudTransferRecord> getAllDownloadingRecord(String userId);

    List<CloudTransferRecord> getAllDownloadedRecord(String userId);

    void resetAllRecordStatusPaused(String userId);
}
