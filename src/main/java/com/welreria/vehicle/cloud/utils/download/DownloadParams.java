package com.welreria.vehicle.cloud.utils.download;

import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

/**
 * What a download task needs: where to write, its record (kept up to date through the dao) and
 * the signed address of the file.
 */
public class DownloadParams {

    private final String path;

    private final CloudTransferRecord record;

    private final CloudTransferRecordDao dao;

    private final String url;

    public DownloadParams(String path, CloudTransferRecord record, CloudTransferRecordDao dao, String url) {
        this.path = path;
        this.record = record;
        this.dao = dao;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public CloudTransferRecord getRecord() {
        return record;
    }

    public CloudTransferRecordDao getDao() {
        return dao;
    }

    public String getUrl() {
        return url;
    }
}
