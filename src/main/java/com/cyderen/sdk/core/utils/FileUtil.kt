/*
 * Static file helpers that convert between files and Base64 text, delete files or folders
 * recursively, pick names from paths, format byte counts and check whether a file decodes as an
 * image. Each method stands alone with no shared state, and the I/O methods report failure through
 * a false or empty return instead of throwing.
 */
package com.cyderen.sdk.core.utils

import android.graphics.BitmapFactory
import android.util.Base64

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

object FileUtil {

    /**
     * 检测filePath参数指向的文件是否存在请求的路径如果不存在，则尝试创建一个完整路径
     *
     * @return 存在或创建路径成功返回true；失败返回false
     */
    fun checkFilePath(path: String): Boolean {
        // Only the parent folder is checked or created, so the file itself need not exist yet.
        val dir = File(path).parentFile
        return if (dir.exists()) true else dir.mkdirs()
    }

    /**
     * 文件base64转文件
     *
     * @param savePath [String] 保存路径
     */
    fun decoderBase64File(base64Code: String, savePath: String): Boolean {
        var fos: FileOutputStream? = null
        try {
            // Decoding happens before the output stream opens, so malformed Base64 fails without
            // creating the file.
            val buffer = Base64.decode(base64Code, Base64.DEFAULT)
            fos = FileOutputStream(savePath)
            fos.write(buffer)
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // The finally block closes the stream on both the success and failure paths,
                // including after the early return true.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 递归删除文件或文件夹
     */
    fun delete(file: File) {
        try {
            if (file.isDirectory) {
                val innerFileNames = file.list()
                // Children are deleted first because File.delete removes a directory only when it
                // is empty.
                if (!innerFileNames.isNullOrEmpty()) {
                    innerFileNames.forEach { innerFileName ->
                        delete(File(file, innerFileName))
                    }
                }
            }
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(path: String) = delete(File(path))

    /**
     * 文件转base64
     *
     * @param file 文件
     * @return base64数据
     */
    fun encodeBase64File(file: File): String {
        var result = ""
        var fis: InputStream? = null
        try {
            fis = FileInputStream(file)
            // The buffer is sized from available(), and only the byte count that read actually
            // returns is encoded.
            val buffer = ByteArray(fis.available())
            result = Base64.encodeToString(buffer, 0, fis.read(buffer), Base64.DEFAULT)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun getFileNameByPath(path: String): String {
        // Yields the text between the last slash and the last dot, e.g. "/a/b/photo.jpg" gives
        // "photo"; without a slash, or without a dot after it, the result is "".
        val start = path.lastIndexOf("/")
        val end = path.lastIndexOf(".")
        return if (start != -1 && end > start) {
            path.substring(start + 1, end)
        } else {
            ""
        }
    }

    /**
     * 计算文件大小
     */
    fun getFileSize(size: Long): String {
        // Zero or negative sizes return "0" with no unit.
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit index is floor(log base 1024 of size); for example, 1536 gives 1.058, which
        // becomes 1, and the result is "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    fun isImageFile(filePath: String): Boolean {
        val options = BitmapFactory.Options()
        // Only the image header is read and no pixels are allocated; outWidth stays -1 when the
        // file cannot be decoded.
        options.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
        return options.outWidth != -1
    }
}
