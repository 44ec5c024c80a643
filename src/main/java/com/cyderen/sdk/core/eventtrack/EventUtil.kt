/*
 * Manages the on-disk event store under filesDir/banma/event, where records go into minute-named
 * .txt files. A file that has grown past the size limit is gzipped and uploaded once the current
 * minute's file name differs from it. Leftover .gz archives are retried on each lookup. The
 * sending set holds archive paths so each archive has at most one compress or upload in flight:
 * upload adds the path, GzipUploadAction compresses and calls uploadRequest, and uploadRequest's
 * callbacks remove it.
 */
package com.cyderen.sdk.core.eventtrack

import android.content.Context
import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.net.BMApiImpl
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.FileUtil
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.utils.ThreadUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

internal object EventUtil {

    /**
     * Size limit in bytes: 10 * 1024 = 10240. A .txt file larger than this is compressed and
     * uploaded on the first getLastFile call made after the minute it was created.
     */
    private const val MAX_RECORD_SIZE_ONE_FILE = 10 * 1024
    private const val tag = "BMEvent"

    /**
     * Archives being compressed or uploaded; getLastFile skips them until their upload answers.
     */
    private val sending = Collections.synchronizedSet(HashSet<String>())

    /**
     * Minute-resolution stamp, so every call within the same minute yields the same file name and
     * those records share a file.
     */
    private fun getDateFormat(): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)
        return simpleDateFormat.format(Date())
    }

    private fun getNewFile(parentFile: File): File {
        return File(parentFile.absolutePath + File.separator + getDateFormat() + ".txt")
    }

    private fun upload(file: File) {
        // Cuts the name at its last dot, so the archive has the same stem as the source with .gz,
        // in the same directory.
        val name = file.name.substring(0, file.name.lastIndexOf("."))
        val gzFile = File(file.parent + File.separator + name + ".gz")
        // add returns false when this archive is already in flight, so a repeat call for the same
        // file schedules nothing.
        if (sending.add(gzFile.absolutePath)) {
            ThreadUtils.runOnIoThread(GzipUploadAction(file, gzFile))
        }
    }

    /**
     * Sends the archive's name and Base64 content. The file is deleted only when the reply is
     * exactly success; otherwise it stays on disk. Removing the path on every outcome lets a later
     * getLastFile scan send it again.
     */
    internal fun uploadRequest(file: File) {
        BMApiImpl.instance.uploadEvent(file.name, FileUtil.encodeBase64File(file), object: OnUploadEventListener {
            override fun onFail(apiException: ApiException) {
                sending.remove(file.absolutePath)
                LogUtils.d(tag, apiException.displayMessage)
            }

            override fun onSuccess(result: String) {
                LogUtils.d(tag, result)
                if (result == "success") {
                    FileUtil.delete(file)
                }
                sending.remove(file.absolutePath)
            }
        })
    }

    /**
     * Runs on every record write and re-sends every .gz still in the directory that is not being
     * compressed or uploaded.
     */
    fun getLastFile(context: Context): File {
        val saveDir = getSaveDir(context)
        // An empty directory skips the scan and yields the current minute's file.
        if (saveDir.listFiles().isEmpty()) {
            return getNewFile(saveDir)
        }
        // Pending .gz archives not in flight are re-uploaded; the newest .txt file collects new records
        var lastFile: File? = null
        var lastModified = 0L
        for (file in saveDir.listFiles()) {
            // Matched by substring, so any name containing .gz counts as an archive.
            if (file.name.contains(".gz")) {
                if (sending.add(file.absolutePath)) {
                    uploadRequest(file)
                }
            } else if (file.name.contains(".txt")) {
                // Keeps the newest by modification time; on a tie the first file listed stays.
                if (lastFile == null || file.lastModified() > lastModified) {
                    lastModified = file.lastModified()
                    lastFile = file
                }
            }
        }
        if (lastFile == null) {
            return getNewFile(saveDir)
        }
        val newFile = getNewFile(saveDir)
        // The name check avoids rotating into the same file: an oversized file from the current
        // minute keeps receiving records until the minute changes. Example: a 10241-byte file from
        // an earlier minute is passed to upload and the new minute's file is returned.
        return if (lastFile.length() > MAX_RECORD_SIZE_ONE_FILE && newFile.absolutePath != lastFile.absolutePath) {
            LogUtils.d(tag, "upload file length:" + lastFile.length())
            upload(lastFile)
            newFile
        } else {
            LogUtils.d(tag, "lastFile length:" + lastFile.length())
            LogUtils.d(tag, "lastFile name:" + lastFile.name)
            lastFile
        }
    }

    /**
     * Creates banma and then event one level at a time with mkdir; the results of mkdir are not
     * checked.
     */
    fun getSaveDir(context: Context): File {
        val fileDir = File(context.filesDir.absolutePath + File.separator + "banma")
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        val saveDir = File(fileDir.absolutePath + File.separator + "event")
        if (!saveDir.exists()) {
            saveDir.mkdir()
        }
        return saveDir
    }
}
