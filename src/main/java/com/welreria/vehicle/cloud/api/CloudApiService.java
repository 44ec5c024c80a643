/*
 * Wraps the cloud drive's POST endpoints. Each method posts a request bean through
 * VehicleBasicDataManager.doPostToBean and maps the reply into a screen model, mostly through the
 * bean's transform(). getAuthInfo and loadStorageKeys also write into CloudAccountManager the
 * cloud id and the storage credentials. File and cover addresses are later signed by the session
 * those credentials open. A reply with no data becomes an empty model or list rather than null.
 * Calls whose reply carries nothing are mapped by result() to a Boolean.
 */
package com.welreria.vehicle.cloud.api;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.cloud.bean.remoterequest.CloudAuthInfoRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.CloudFileDeleteRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.CloudIdBaseRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.CloudSTSInfoRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.FileListRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.GetUploadRecordRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.ManageRecycleRequest;
import com.welreria.vehicle.cloud.bean.remoterequest.SaveUploadRecordRequest;
import com.welreria.vehicle.cloud.bean.remoteresponse.CloudAuthInfoResponse;
import com.welreria.vehicle.cloud.bean.remoteresponse.CloudFileBean;
import com.welreria.vehicle.cloud.bean.remoteresponse.CloudMainInfoResponse;
import com.welreria.vehicle.cloud.bean.remoteresponse.CloudSTSInfoResponse;
import com.welreria.vehicle.cloud.bean.remoteresponse.FileListResponse;
import com.welreria.vehicle.cloud.bean.remoteresponse.FolderBean;
import com.welreria.vehicle.cloud.bean.remoteresponse.FolderListResponse;
import com.welreria.vehicle.cloud.bean.remoteresponse.UploadRecordResponse;
import com.welreria.vehicle.cloud.data.model.AuthInfo2;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.data.model.CloudMainInfo;
import com.welreria.vehicle.cloud.data.model.FolderItem;
import com.welreria.vehicle.cloud.data.model.UploadRecordInfo;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The car cloud's service of the in-car cloud drive: authorisation and storage keys, the drive's
 * overview, folders and files, the recycle bin and the record of an upload. Answers arrive on the
 * main thread.
 */
public class CloudApiService {

    /**
     * Endpoint paths, each passed to doPostToBean together with its request bean and reply class.
     */
    static final String URL_AUTH = "cloud/1.0/authInfo";
    static final String URL_STS = "cloud/1.0/stsInfo";
    static final String URL_MAIN = "cloud/1.0/mainInfo";
    static final String URL_FOLDERS = "cloud/1.0/folderList";
    static final String URL_FILES = "cloud/1.0/fileList";
    static final String URL_DELETE = "cloud/1.0/deleteFile";
    static final String URL_RECYCLE_LIST = "cloud/1.0/recycleList";
    static final String URL_RECYCLE_MANAGE = "cloud/1.0/manageRecycle";
    static final String URL_SAVE_UPLOAD = "cloud/1.0/saveUploadRecord";

    /**
     * The user's authorisation (agree: the user agrees to the drive's terms now); the user's cloud
     * id is kept for the drive's later requests.
     */
    public Observable<AuthInfo2> getAuthInfo(boolean agree) {
        return VehicleBasicDataManager.doPostToBean(URL_AUTH, new CloudAuthInfoRequest(agree), CloudAuthInfoResponse.class)
                .map(response -> {
                    // With no data, the method returns an AuthInfo2 with both flags false, and the
                    // stored cloud id is left unchanged.
                    if (response.getData() == null) {
                        return new AuthInfo2();
                    }
                    // The id is stored as text, so a numeric 123 becomes "123". It is stored
                    // before the model is built, as a side effect of mapping.
                    CloudAccountManager.setSaicCloudId(String.valueOf(response.getData().getSaicCloudId()));
                    return response.getData().transform();
                });
    }

    /**
     * Loads the temporary storage keys and opens the storage session with them.
     */
    public Observable<Boolean> loadStorageKeys() {
        return VehicleBasicDataManager.doPostToBean(URL_STS, new CloudSTSInfoRequest(), CloudSTSInfoResponse.class)
                .map(response -> {
                    // The result is whether the session is usable after the new credentials are
                    // set, not merely whether the reply arrived.
                    CloudAccountManager.setCredentials(response.getData());
                    return CloudAccountManager.getSession().isAvailable();
                });
    }

    public Observable<CloudMainInfo> getMainInfo() {
        // With no data, the default CloudMainInfo has the account disabled, both spaces 0 and both
        // lists null.
        return VehicleBasicDataManager.doPostToBean(URL_MAIN, new CloudIdBaseRequest(), CloudMainInfoResponse.class)
                .map(response -> response.getData() == null ? new CloudMainInfo() : response.getData().transform());
    }

    public Observable<List<FolderItem>> getFolders() {
        return VehicleBasicDataManager.doPostToBean(URL_FOLDERS, new CloudIdBaseRequest(), FolderListResponse.class)
                .map(response -> {
                    // A new list is built on every reply; it is empty when data is null and keeps
                    // the server's order.
                    List<FolderItem> folders = new ArrayList<>();
                    if (response.getData() != null) {
                        for (FolderBean bean : response.getData()) {
                            folders.add(bean.transform());
                        }
                    }
                    return folders;
                });
    }

    /**
     * One page of a folder's files (folderId 0: all files).
     */
    public Observable<List<CloudFileItem>> getFiles(int pageNo, long folderId, int pageSize) {
        // Page number and size go unchanged into FileListRequest.
        return VehicleBasicDataManager.doPostToBean(URL_FILES, new FileListRequest(pageNo, folderId, pageSize), FileListResponse.class)
                .map(response -> {
                    List<CloudFileItem> files = new ArrayList<>();
                    if (response.getData() != null) {
                        for (CloudFileBean bean : response.getData()) {
                            files.add(bean.transform());
                        }
                    }
                    return files;
                });
    }

    /**
     * Moves the files (ids joined by commas) to the recycle bin.
     */
    public Observable<Boolean> deleteFiles(String ids) {
        // result() turns any reply into TRUE. A failed call can only show as an error of the
        // Observable, never as FALSE.
        return result(VehicleBasicDataManager.doPostToBean(URL_DELETE, new CloudFileDeleteRequest(ids), Result.class));
    }

    /**
     * One page of the recycle bin.
     */
    public Observable<UploadRecordInfo> getRecycleFiles(int pageNo, int pageSize) {
        // The recycle bin reuses the upload-record request and reply for paging.
        return VehicleBasicDataManager.doPostToBean(URL_RECYCLE_LIST, new GetUploadRecordRequest(pageNo, pageSize), UploadRecordResponse.class)
                .map(response -> {
                    if (response.getData() == null) {
                        // The empty page has a non-null empty list, hasNext false and totalCount
                        // 0, so callers can read result without a null check.
                        UploadRecordInfo empty = new UploadRecordInfo();
                        empty.setResult(new ArrayList<>());
                        return empty;
                    }
                    return response.getData().transform();
                });
    }

    /**
     * Deletes for good (remove) or recovers files of the recycle bin: the ones given, or all.
     */
    public Observable<Boolean> manageRecycle(String ids, boolean remove, boolean all) {
        // The ids and both flags are passed to ManageRecycleRequest exactly as given.
        return result(VehicleBasicDataManager.doPostToBean(URL_RECYCLE_MANAGE,
                new ManageRecycleRequest(ids, remove, all), Result.class));
    }

    /**
     * Records a file stored in the drive's storage, so it shows in the drive.
     */
    public Observable<Boolean> saveUploadRecord(String fileName, String fileType, String fileSize, String fileSizeUnit,
                                                String ossKey, String ossBucket) {
        // The size travels as text with its unit in a separate field.
        return result(VehicleBasicDataManager.doPostToBean(URL_SAVE_UPLOAD,
                new SaveUploadRecordRequest(fileName, fileType, fileSize, fileSizeUnit, ossKey, ossBucket), Result.class));
    }

    private static Observable<Boolean> result(Observable<Result> call) {
        // The reply body is never read; only arrival counts.
        return call.map(response -> Boolean.TRUE);
    }

    /** A reply with nothing to read but success. */
    public static class Result extends BaseResponseBean<Object> {
    }
}
