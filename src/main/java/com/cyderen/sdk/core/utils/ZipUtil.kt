/*
 * Packs a file or folder tree into a zip and unpacks a zip into a folder, reporting success as a
 * Boolean instead of throwing for most failures. Packing starts at the public zipFile, which opens
 * the output stream and passes it to the private recursive zipFile. That one adds an entry for
 * each file and an empty entry for each empty folder, and the caller deletes the half-written
 * archive on any failure. Unpacking streams the entries one by one into the destination and
 * refuses archives whose entry names contain "..".
 */
package com.cyderen.sdk.core.utils

import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * BM 文件压缩、解压，格式为 zip
 */
object ZipUtil {
    private const val BUFFER_LEN = 4096

    private const val tag = "BMZip"

    /**
     * Null, empty and all-whitespace strings all count as blank; the top call passes "", so the
     * first name gets no leading separator.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 将文件（夹）写入 zip 输出流
     * @param resFile 需要压缩的文件（夹）
     * @param parentPath 在压缩包中的父路径
     * @param zos zip 输出流
     * @return 是否压缩成功
     */
    @Throws(IOException::class)
    private fun zipFile(
        resFile: File,
        parentPath: String?,
        zos: ZipOutputStream
    ): Boolean {
        var parentPath = parentPath
        // Example: zipping a folder res that holds a.txt gives parentPath "res" at the top call
        // and "res/a.txt" for the child, so the archive keeps the folder itself as its root.
        parentPath += (if (isSpace(parentPath)) "" else File.separator) + resFile.name
        if (resFile.isDirectory) {
            val fileList = resFile.listFiles()
            if (fileList != null && fileList.isNotEmpty()) {
                for (file in fileList) {
                    // Stops at the first child that fails, leaving the entries already written in
                    // the stream.
                    if (!zipFile(file, parentPath, zos)) return false
                }
            } else {
                // The trailing slash marks the entry as a folder, so empty folders are kept in the
                // archive.
                zos.putNextEntry(ZipEntry("$parentPath/"))
                zos.closeEntry()
            }
        } else {
            var bis: BufferedInputStream? = null
            try {
                bis = BufferedInputStream(FileInputStream(resFile))
                zos.putNextEntry(ZipEntry(parentPath))
                val data = ByteArray(BUFFER_LEN)
                var len = 0
                // Copies in 4096-byte chunks until read reports the end of the stream with -1.
                while (len != -1) {
                    len = bis.read(data, 0, BUFFER_LEN)
                    if (len != -1) {
                        zos.write(data, 0, len)
                    }
                }
                zos.closeEntry()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                bis?.close()
            }
        }
        return true
    }

    /**
     * 解压缩文件，文件信息将被解压缩到原始资源文件的路径下，输出文件夹名称为zip文件名
     * @param srcFile zip源文件
     * @return 是否解压成功
     */
    fun unZipFile(srcFile: File): Boolean {
        val srcPath = srcFile.absolutePath
        // Unpacks next to the archive, into a folder named from FileUtil.getFileNameByPath of the
        // archive's path.
        val destPath = srcFile.parentFile.absolutePath + File.separator + FileUtil.getFileNameByPath(
            srcPath
        )
        val destDir = File(destPath)
        return unZipFile(File(srcPath), destDir)
    }

    /**
     * 解压缩，文件信息将被解压缩到输出文件夹中
     * @param srcFile zip源文件
     * @param destDir 目标文件夹
     * @return 是否解压成功
     */
    fun unZipFile(
        srcFile: File,
        destDir: File
    ): Boolean {
        val data = ByteArray(BUFFER_LEN)
        if (!destDir.exists()) destDir.mkdirs()
        var zis: ZipInputStream? = null
        try {
            zis = ZipInputStream(FileInputStream(srcFile))
            var entry: ZipEntry?
            while (zis.nextEntry.also { entry = it } != null) {
                val fileName = entry!!.name
                // Any ".." in a name ends the whole unpack with false, so no entry is written
                // outside destDir; files already extracted stay on disk.
                if (fileName.contains("..")) {
                    LogUtils.d(tag, "解压失败，不安全的zip文件!")
                    return false
                }
                // Empty names and macOS metadata entries are skipped silently instead of being
                // extracted.
                if (TextUtils.isEmpty(fileName) || fileName.contains("MACOSX") || fileName.contains(
                        ".DS_Store"
                    )
                ) continue
                val file = File(destDir.absolutePath + File.separator + fileName)
                if (entry!!.isDirectory) {
                    file.mkdirs()
                } else {
                    // The parent folder is created first, since archives may lack folder entries.
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                    val fos = FileOutputStream(file)
                    try {
                        var len = 0
                        while (len != -1) {
                            // Reads from zis return -1 at the end of the current entry, not of the
                            // whole archive, so each loop copies exactly one file.
                            len = zis.read(data)
                            if (len != -1) {
                                fos.write(data, 0, len)
                            }
                        }
                    } finally {
                        fos.close()
                    }
                }
            }
            zis.close()
        } catch (e: Exception) {
            // A corrupt archive or a failed write returns false and leaves any partial output in
            // destDir.
            e.printStackTrace()
            return false
        } finally {
            zis?.close()
        }
        return true
    }

    /**
     * 根据压缩文件路径，解压文件，文件信息将被解压缩到压缩文件的同级目录下，文件夹名称为zip文件名
     * @param srcPath zip源文件路径
     * @return 是否解压成功
     */
    fun unZipFile(srcPath: String?): Boolean {
        // A null or empty path returns false without touching the file system.
        return if (TextUtils.isEmpty(srcPath)) false else unZipFile(File(srcPath!!))
    }

    /**
     * 压缩文件
     * 注意：压缩文件夹时，会压缩文件夹自身，打开压缩文件例如：在目录 abc下， 压缩 res 文件夹， 打开压缩文件后为 abc/res 文件夹及其文件
     * @param srcFile 需要压缩的文件（夹）
     * @param zipFile 压缩后的文件
     * @return 是否压缩成功
     */
    @Throws(IOException::class)
    fun zipFile(srcFile: File, zipFile: File): Boolean {
        val zos: ZipOutputStream
        try {
            zos = ZipOutputStream(FileOutputStream(zipFile))
        } catch (e: Exception) {
            e.printStackTrace()
            // If the output stream cannot be opened, FileUtil.delete is called on the target path
            // before returning false.
            FileUtil.delete(zipFile)
            return false
        }
        var result = true
        try {
            // A false result from the recursion and a thrown exception both delete the incomplete
            // archive; the stream is closed in finally either way.
            result = zipFile(srcFile, "", zos)
            if (!result) {
                FileUtil.delete(zipFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtil.delete(zipFile)
            result = false
        } finally {
            zos.close()
        }
        return result
    }

    /**
     * 压缩文件
     * 注意：压缩文件夹时，会压缩文件夹自身，打开压缩文件例如：在目录 abc下， 压缩 res 文件夹， 打开压缩文件后为 abc/res 文件夹及其文件
     * @param srcFilePath 需要压缩的文件（夹）路径
     * @param zipFilePath 压缩后的文件路径
     * @return 是否压缩成功
     */
    @Throws(IOException::class)
    fun zipFile(
        srcFilePath: String?,
        zipFilePath: String?
    ): Boolean {
        return if (TextUtils.isEmpty(srcFilePath) || TextUtils.isEmpty(zipFilePath)) {
            false
        } else zipFile(
            File(srcFilePath!!), File(
                zipFilePath!!
            )
        )
    }
}
