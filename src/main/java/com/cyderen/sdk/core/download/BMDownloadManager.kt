package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.exception.BMFileException
import com.cyderen.sdk.core.utils.FileUtil
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.OkIOUtil
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object BMDownloadManager {

    private const val tag = "BMDownloadManager"
    private var okHttpClient: OkHttpClient? = null
    /**
     * Each in-flight call is keyed by its URL, and a URL present here blocks a second download of
     * it.
     */
    private val downCalls: MutableMap<String, Call> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * get okHttpClient
     *
     * @param progressCallback
     * @return
     */
    private fun getOkHttpClient(
        progressCallback: ProgressCallback
    ): OkHttpClient {
        // The base client is built lazily, once; each download gets its own progress interceptor
        // and the instrumentation wrapper.
        if (okHttpClient == null) {
            okHttpClient = NBSOkHttp3Instrumentation.init()
        }
        val builder = (okHttpClient ?: throw TypeCastException("null cannot be cast to non-null type okhttp3.OkHttpClient")).newBuilder()
        builder.addInterceptor(ProgressInterceptor(progressCallback))
        return NBSOkHttp3Instrumentation.builderInit(builder)
    }

    /**
     * cancel one download by url
     *
     * @param url
     * @return
     */
    fun cancelDownload(url: String) {
        // pauseDownload only cancels; the entry is removed here or when the cancelled call
        // reports its failure.
        pauseDownload(url)
        downCalls.remove(url)
    }

    /**
     * download
     *
     * @param downloadUrl The download URL, this is required
     * @param destPath The save to local path, this is required
     * @param progressCallback The download progress callback
     * @return
     */
    fun down(
        downloadUrl: String,
        destPath: String,
        progressCallback: ProgressCallback?
    ) {
        //if downCall not containsikey,start download,else return
        if(downCalls.containsKey(downloadUrl)){
           LogUtils.d(tag,   "downloading")
            return
        }
        // An unusable destination fails at once through the callback, with nothing enqueued.
        if (!FileUtil.checkFilePath(destPath)) {
            progressCallback?.onFail(BMFileException())
            return
        }

        lateinit var call: Call
        val callback: ProgressCallback = object : ProgressCallback {
            override fun onSuccess() {
                LogUtils.d(tag, "download finish")
                // The entry is removed on success so the same URL can be downloaded again.
                downCalls.remove(downloadUrl)
                progressCallback?.onSuccess()
            }

            override fun onProgress(progress: Int, currentSize: Long, totalSize: Long) {
                progressCallback?.onProgress(progress, currentSize, totalSize)
            }

            override fun onFail(apiException: ApiException) {
                LogUtils.d(tag, "download error: " + apiException.displayMessage)
                downCalls.remove(downloadUrl, call)
                progressCallback?.onFail(apiException)
            }
        }
        val request = Request.Builder().url(downloadUrl).build()
        call = getOkHttpClient(callback).newCall(request)
        // The call is registered before enqueue so pause and cancel can reach it right away.
        downCalls[downloadUrl] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val apiException = ApiException.handleException(e)
                callback.onFail(apiException)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    callback.onFail(ApiException.handleException(IOException("HTTP " + response.code)))
                    return
                }
                val contentLength = response.body?.contentLength()
                // A declared length of zero counts as finished with nothing written. A missing
                // body gives null and an unknown length gives -1, and both go on to the write.
                if (contentLength == 0L) {
                    callback.onSuccess()
                    return
                }
                // A Content-Range header is passed to the write as the resume flag.
                val resume = response.header("Content-Range") != null
                val ioException = OkIOUtil.writeStream2File(destPath,
                    response.body!!.byteStream(), resume)
                //写文件失败
                ioException?.let {
                    val apiException = ApiException.handleException(it)
                    callback.onFail(apiException)
                }
            }
        })
    }

    /**
     * pause download by url
     *
     * @param url
     * @return
     */
    fun pauseDownload(url: String) {
        //拿到这个url对应的call
        val call = downCalls[url]
        call?.cancel()//取消
    }

}
