/*
 * Checks that the path names an existing file. It then builds an ACTION_VIEW intent with the APK
 * MIME type and starts it from the application context. The source of the URI depends on the
 * platform level, and nothing is returned or thrown to the caller when the file is missing.
 */
package com.welreria.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 安装下载好的 APK：交给系统安装器（android 7.0 起经 FileProvider 授权读取文件）
 */
public class InstallApkUtil {

    private static final String TAG = "InstallApkUtil";

    private InstallApkUtil() {
    }

    /**
     * A missing or empty path starts nothing.
     */
    public static void installApk(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        File apkFile = new File(apkPath);
        // A path to a missing file or to a directory is only logged, and no installer opens.
        if (!apkFile.isFile()) {
            LogUtils.eTag(TAG, "apk not found: " + apkPath);
            return;
        }
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as packageName plus ".fileprovider"
            // whose paths cover this file; otherwise getUriForFile throws.
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
