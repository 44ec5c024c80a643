package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.beans.FileUploadData;
import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a file through the open-API file gateway, signed like the other open-API calls.
 */
public class FileUploadRequestA extends BaseRequestA<FileUploadData> {

    private final File file;

    public FileUploadRequestA(File file) {
        this.file = file;
    }

    @Override
    public String getApiMethod() {
        return BMApiConst.fileUpload;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("retain", "true");
        return params;
    }

    /**
     * The signed address, on the file gateway rather than the API gateway.
     */
    @Override
    public String getUrl() {
        return super.getUrl().replace(BMSdkConfig.URL_BASE_A, BMSdkConfig.URL_OPEN_FILE);
    }

    @Override
    public Observable<FileUploadData> prepare() {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return BMApiService.Companion.getInstance().uploadFile(getUrl(), part);
    }

    /**
     * Runs the upload; the returned id cancels it through the framework.
     */
    public int subscribe(Consumer<? super FileUploadData> onNext, BMConsumer errorConsumer) {
        return BMFramework.addHttpDisposable(execute(onNext, errorConsumer));
    }
}
