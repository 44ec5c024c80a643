/*
 * Wraps okio file sources and sinks to copy files, gzip a file or a string, read a whole file as
 * bytes or UTF-8 text, and write bytes, streams or text. Each method opens a buffered source
 * and/or sink and moves the data in one step, such as writeAll, readByteArray or write. It then
 * closes what it opened in finally, through close. Most failures are caught and printed rather
 * than thrown. They come back as false, an empty result, a returned exception, or nothing for the
 * void writers.
 */
package com.cyderen.sdk.core.utils

import android.text.TextUtils
import com.cyderen.sdk.core.net.exception.BMFileException
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.GzipSink
import okio.buffer
import okio.sink
import okio.source

/**
 * okio工具类。用于简化对okio库的使用。
 */
object OkIOUtil {

    /**
     * 读写字节流的默认长度
     */
    private const val LENGTH_BYTE = 8 * 1024

    /**
     * 关闭IO
     */
    fun close(vararg closeables: Closeable) {
        // Closes each argument in order; an IOException from one is ignored so the rest still get
        // closed, but other exception types propagate.
        if (closeables.isEmpty()) return
        for (closeable in closeables) {
            try {
                closeable.close()
            } catch (ignore: IOException) {
            }
        }
    }

    fun copyFile(oldPathName: String, newPathName: String): Boolean {
        val oldFile = File(oldPathName)
        if (!oldFile.exists()) {
            //文件不存在时
            return false
        } else if (!oldFile.isFile) {
            //不为文件时
            return false
        } else if (!oldFile.canRead()) {
            //文件不能读取时
            return false
        }
        // Declared outside try so finally can close whichever one was opened before a failure;
        // null means it was never opened.
        var bufferedSource: BufferedSource? = null
        var bufferedSink: BufferedSink? = null
        return try {
            val newFile = File(newPathName)
            // An existing target is kept here, but opening its sink below truncates it, so the
            // copy replaces the old contents.
            if (!newFile.exists()) {
                //目标文件不存在时创建父目录和文件
                val parentFile = File(newFile.parent)
                parentFile.mkdirs()
                newFile.createNewFile()
            }
            bufferedSource = oldFile.source().buffer()
            bufferedSink = newFile.sink().buffer()
            // writeAll drains the source into the buffer; the last buffered bytes reach the file
            // when close runs in finally.
            bufferedSink.writeAll(bufferedSource)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            if (bufferedSource != null) {
                close(bufferedSource)
            }
            if (bufferedSink != null) {
                close(bufferedSink)
            }
        }
    }

    /**
     * GZip压缩
     *
     * @param srcFile 需要被压缩得文件
     */
    fun gZipCompress(srcFile: File): Boolean {
        val fileName = srcFile.name

        // A name without '.' is kept whole, so "app" becomes "app.gz".
        val lastNameIndex = fileName.lastIndexOf(".")
        val realName = if (lastNameIndex == -1) fileName else fileName.substring(0, lastNameIndex)

        // Example: /data/log/app.txt gives /data/log/app.gz, and a.b.txt gives a.b.gz because only
        // the last extension is cut.
        val targetFilePath = srcFile.parent + File.separator + realName + ".gz"
        val targetFile = File(targetFilePath)

        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            FileUtil.delete(targetFile)
            targetFile.createNewFile()

            source = srcFile.source().buffer()
            // GzipSink compresses everything written through the buffer, and its gzip trailer is
            // written only when the sink is closed in finally.
            sink = GzipSink(targetFile.sink()).buffer()
            sink.writeAll(source)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            if (source != null) {
                close(source)
            }
            if (sink != null) {
                close(sink)
            }
        }
    }

    /**
     * GZip压缩
     *
     * @param srcFile    需要被压缩得文件
     * @param targetFile 需要压缩后的文件
     */
    fun gZipCompress(srcFile: File, targetFile: File): Boolean {
        // Same steps as the single-argument overload, except that the caller chooses the output
        // file.
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            FileUtil.delete(targetFile)
            targetFile.createNewFile()

            source = srcFile.source().buffer()
            sink = GzipSink(targetFile.sink()).buffer()
            sink.writeAll(source)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            if (source != null) {
                close(source)
            }
            if (sink != null) {
                close(sink)
            }
        }
    }

    /**
     * 将字符串压缩后保存到文件
     */
    @Throws(IOException::class)
    fun gZipCompress(file: File, text: String): Boolean {
        // Empty text returns false without touching the file; a missing file is created first, and
        // failing to create it also returns false.
        if (TextUtils.isEmpty(text)) return false
        if (!file.exists()) {
            if (!file.createNewFile()) {
                return false
            }
        }
        var bufferedSink: BufferedSink? = null
        try {
            // Opening the sink truncates any existing contents, so afterward the file holds only
            // this compressed text.
            val sink = file.sink()
            bufferedSink = GzipSink(sink).buffer()
            bufferedSink.writeUtf8(text)
            bufferedSink.flush()
            // Closing inside try writes the gzip trailer there, so a failure at that point is
            // reported as false; finally then calls close on the already closed sink.
            bufferedSink.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            if (bufferedSink != null) {
                close(bufferedSink)
            }
        }

        return true
    }

    /**
     * 读取文件
     */
    fun readFile2ByteArray(file: File): ByteArray {
        // Starts empty, so a missing file, an empty file and a failed read all return a
        // zero-length array.
        var bytes = ByteArray(0)
        var source: BufferedSource? = null
        try {
            if (file.exists()) {
                source = file.source().buffer()
                bytes = source.readByteArray()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            if (source != null) {
                close(source)
            }
        }
        return bytes
    }

    /**
     * 读取文件
     */
    fun readFile2String(path: String): String {
        // As with the byte reader, a missing file, an empty file and a read failure all give an
        // empty string.
        var string = ""
        var source: BufferedSource? = null
        try {
            val file = File(path)
            if (file.exists()) {
                source = file.source().buffer()
                string = source.readUtf8()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            if (source != null) {
                close(source)
            }
        }
        return string
    }

    /**
     * 写入字节流到文件
     *
     * @param file 需要写入的文件对象
     * @param bytes    字节流
     * @param append 是否追加
     */
    fun writeByte2File(file: File, bytes: ByteArray, append: Boolean = true) {
        var bufferedSink: BufferedSink? = null
        try {
            // append defaults to true, so bytes go after any existing content; pass false to
            // overwrite the file.
            bufferedSink = file.sink(append).buffer()
            bufferedSink.write(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bufferedSink != null) {
                close(bufferedSink)
            }
        }
    }

    /**
     * 写入流到文件
     *
     * @param path     文件路径
     * @param inputStream 输入流
     * @param append    是否追加
     * @return 成功和失败
     */
    fun writeStream2File(
        path: String,
        inputStream: InputStream,
        append: Boolean = true
    ): Exception? {
        val file = File(path)

        val parentFile = file.parentFile
        // Returns a BMFileException instead of throwing it when the parent directory is missing
        // and cannot be created.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return BMFileException()
        }

        val buffer = ByteArray(LENGTH_BYTE)
        var hasRead = 0
        var bufferedSink: BufferedSink? = null
        try {
            bufferedSink = file.sink(append).buffer()
            // Copies in chunks of up to LENGTH_BYTE (8192) bytes until read returns -1; for
            // example, a 20000-byte stream read in full chunks takes 8192, 8192 and 3616. The
            // input stream is not closed here.
            while (hasRead != -1) {
                hasRead = inputStream.read(buffer, 0, LENGTH_BYTE)
                if (hasRead != -1) {
                    bufferedSink.write(buffer, 0, hasRead)
                }
            }
            // null means success; an exception thrown during the copy is returned to the caller
            // instead.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return e
        } finally {
            if (bufferedSink != null) {
                close(bufferedSink)
            }
        }
    }

    /**
     * 写入字符串到文件
     *
     * @param file     需要写入的文件对象
     * @param text   需要写入的string
     * @param append 是否追加
     */
    fun writeString2File(file: File, text: String, append: Boolean = true) {
        // Delegates to the path overload, so both overloads behave the same.
        val filePath = file.absolutePath
        writeString2File(filePath, text, append)
    }

    /**
     * 写入字符串到文件
     *
     * @param path 需要写入的文件路径
     * @param text   需要写入的string
     * @param append 是否追加
     */
    fun writeString2File(path: String, text: String, append: Boolean = true) {
        val file = File(path)
        var bufferedSink: BufferedSink? = null
        try {
            bufferedSink = file.sink(append).buffer()
            // When append is true and the file already has content, a newline goes before text, so
            // successive calls give one entry per line. When append is false, the sink has already
            // truncated the file, so its length is 0 and no newline is added.
            bufferedSink.writeUtf8(if (file.length() == 0L) text else "\n" + text)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bufferedSink != null) {
                close(bufferedSink)
            }
        }
    }

}
