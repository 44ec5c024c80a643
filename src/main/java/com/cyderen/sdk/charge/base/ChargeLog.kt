/*
 * Logging wrapper over android.util.Log that prefixes every tag with BMCharge_SDK. and obeys a
 * global switch. Each level has two forms. One takes an explicit tag. The other walks the stack in
 * concatLogLine to take the tag from the calling class and append the method, file and line.
 */
package com.cyderen.sdk.charge.base

import android.util.Log
import java.util.Locale

class ChargeLog {
    private class LogLine(val tag: String, val text: String)

    companion object {
        private const val preTag = "BMCharge_SDK."
        /**
         * Checked at the start of every log method; false makes all of them return without
         * logging.
         */
        var isLogOn: Boolean = true

        /**
         * 取 ChargeLog 之外的第一个调用者，拼出标签与带位置的日志内容
         */
        @JvmStatic
        private fun concatLogLine(extraMessage: String): LogLine {
            val elements = Throwable().stackTrace
            // Frame 0 is concatLogLine itself and frame 1 the level method, so the search starts
            // at 2.
            var invoker: StackTraceElement = elements[2]
            for (i in 2..(elements.size - 1)) {
                invoker = elements[i]
                val className = invoker.className
                // Any class name containing ChargeLog, including ChargeLog$Companion, is skipped;
                // if only such frames remain, the last frame is used.
                if (!className.contains(ChargeLog::class.java.simpleName) || i == elements.size - 1) {
                    break
                }
            }
            val className = invoker.className
                .substring(invoker.className.lastIndexOf(".") + 1)
            val methodName = invoker.methodName
            val fileName = invoker.fileName
            val lineNumber = invoker.lineNumber
            val logBuilder = String.format(
                Locale.US, "%s: %s [at (%s:%d)]", methodName, extraMessage, fileName, lineNumber
            )
            return LogLine("$preTag$className", logBuilder)
        }

        @JvmStatic
        fun getTag(tag: String): String {
            return "$preTag$tag"
        }

        /**
         * The tag forms skip the stack walk and put the given tag after the prefix.
         */
        @JvmStatic
        fun v(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.v(getTag(tag), msg)
        }

        @JvmStatic
        fun d(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.d(getTag(tag), msg)
        }

        @JvmStatic
        fun i(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.i(getTag(tag), msg)
        }

        @JvmStatic
        fun w(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.w(getTag(tag), msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String = "") {
            if (!isLogOn) return
            Log.e(getTag(tag), msg)
        }

        /**
         * A single-string call like ChargeLog.d("x") resolves to this form, since Kotlin prefers
         * the overload that uses no default argument.
         */
        @JvmStatic
        fun v(msg: String = "") {
            if (!isLogOn) return
            concatLogLine(msg).apply {
                Log.v(tag, text)
            }
        }

        @JvmStatic
        fun d(msg: String = "") {
            if (!isLogOn) return
            concatLogLine(msg).apply {
                Log.d(tag, text)
            }
        }

        @JvmStatic
        fun i(msg: String = "") {
            if (!isLogOn) return
            concatLogLine(msg).apply {
                Log.i(tag, text)
            }
        }

        @JvmStatic
        fun w(msg: String = "") {
            if (!isLogOn) return
            concatLogLine(msg).apply {
                Log.w(tag, text)
            }
        }

        @JvmStatic
        fun e(msg: String = "") {
            if (!isLogOn) return
            concatLogLine(msg).apply {
                Log.e(tag, text)
            }
        }


    }
}
