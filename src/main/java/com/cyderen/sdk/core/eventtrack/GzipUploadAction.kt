/*
 * Compresses one record file into its archive on an IO thread and, only when compression succeeds,
 * deletes the source and starts the archive upload.
 */
package com.cyderen.sdk.core.eventtrack

import com.cyderen.sdk.core.utils.FileUtil
import com.cyderen.sdk.core.utils.OkIOUtil
import io.reactivex.functions.Action
import java.io.File

internal class GzipUploadAction(
    private val file: File,
    private val gzFile: File,
): Action {
    override fun run() {
        val result = OkIOUtil.gZipCompress(file, gzFile)
        if (result) {
            FileUtil.delete(file)
            EventUtil.uploadRequest(gzFile)
        }
    }
}
