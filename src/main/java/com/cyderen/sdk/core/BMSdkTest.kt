/*
 * Test helpers that switch the SDK between QA and production and read login data from an auth demo
 * app's content provider. switchEnv rebuilds the SDK config through testInit or testInitP,
 * switches the API environment and empties the token. getEnvStr turns the active config into "qa"
 * or "p", which each provider query uses as its env filter. startAuthDemo launches the demo with
 * request code 1937. onActivityResult, given that same code, copies the selected row's token and
 * openid into BMFramework.
 */
package com.cyderen.sdk.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.cyderen.sdk.core.kotlin.extend.toast
import com.cyderen.sdk.core.utils.LogUtils

object BMSdkTest {
    /**
     * getOpenId, getToken and printCursor all query this URI, and each filters rows by the current
     * env string.
     */
    private const val AUTHORITY = "content://com.cyderen.sdk.authdemo.provider/settings"


    /**
     * 切换环境：true = QA, false = Prod
     */
    @JvmStatic
    fun switchEnv(context: Context, qa: Boolean, showToast: Boolean = false) {
        // Both branches run the same steps in the same order: rebuild the config, switch the API
        // env, then clear the token so no token from the previous environment stays set.
        if (qa) {
            testInit(context, true)
            BMSdkConfig.switchApiEnv("QA")
            BMFramework.setBmToken("")

            if (showToast) {
                context.toast("切换为测试环境！")
            }
        } else {
            testInitP(context, true)
            BMSdkConfig.switchApiEnv("P")
            BMFramework.setBmToken("")

            if (showToast) {
                context.toast("切换为生产环境！")
            }
        }
    }

    @JvmStatic
    fun testInit(context: Context, debugMode: Boolean) {
        val builder = BMSdkConfig.Builder(
            context,
            debugMode
        )
        builder.setAppKey("YOUR_QA_APP_KEY")
            .setAuthCode("YOUR_AUTH_CODE")
        // Creates the config from a builder holding the QA app key; testInitP differs only in the
        // app key it sets.
        BMSdkConfig.create(builder)
    }

    @JvmStatic
    fun testInitP(context: Context, debugMode: Boolean) {
        val builder = BMSdkConfig.Builder(
            context,
            debugMode
        )
        builder.setAppKey("YOUR_P_APP_KEY").setAuthCode("YOUR_AUTH_CODE")
        BMSdkConfig.create(builder)
    }

    /**
     * This value is the env filter for every provider query, so lookups follow whichever
     * environment is currently configured.
     */
    fun getEnvStr() = if (BMSdkConfig.isP()) "p" else "qa"

    fun getOpenId(context: Context): String {
        val uri = Uri.parse(AUTHORITY)
        // Only rows with isSelected "1" and the current env match. The first match's openid is
        // returned after the cursor is closed; no match or a null cursor gives an empty string.
        val cursor = context.contentResolver
            .query(uri, null, "isSelected = ? and env = ?", arrayOf("1", getEnvStr()), null)
        cursor?.apply {
            while (moveToNext()) {
                val openid = getString(getColumnIndex("openid"))
                LogUtils.w("tang", "getOpenId: openid: $openid")
                close()
                return openid
            }
            close()
        }

        return ""
    }

    /**
     * 获取TOKEN
     */
    fun getToken(context: Context): String {
        // Logs all rows for the current env before the selected row is looked up.
        printCursor(context)
        var env: String?
        var phone: String?
        var openid: String?
        val uri = Uri.parse(AUTHORITY)
        val cursor = context.contentResolver
            .query(uri, null, "isSelected = ? and env = ?", arrayOf("1", getEnvStr()), null)
        cursor?.apply {
            while (moveToNext()) {
                env = getString(getColumnIndex("env"))
                phone = getString(getColumnIndex("phone"))
                val token = getString(getColumnIndex("token"))
                openid = getString(getColumnIndex("openid"))
                // The token value is never logged: a non-null token prints as "***" and a null one
                // prints as null.
                LogUtils.w(
                    "tang",
                    "getToken: env=$env, phone=$phone, token=${token?.let { "***" }}, openid: $openid"
                )
                close()
                return token
            }
            close()
        }

        return ""
    }

    /**
     * QA环境，测试用，Token拿到了手动设置
     *
     * @param context Context
     * @param requestCode Int
     * @param resultCode Int
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        // 1937 is the request code that startAuthDemo passes, so only results from that launch are
        // handled here.
        if (1937 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Token and openid are applied independently; an empty value from the provider
                // leaves the stored value as it was.
                if (getToken(context).isNotEmpty()) {
                    BMFramework.setBmToken(getToken(context))
                    context.toast("斑马Token 注入成功！")
                }

                val openid = getOpenId(context)
                if (openid.isNotEmpty()) {
                    BMFramework.setOpenid(openid)
                }
            }
        }
    }

    fun printCursor(context: Context) {
        var token: String?
        var appKey: String?
        var env: String?
        var openid: String?
        var phone: String?
        var isSelected: String?
        var vin: String?
        val uri = Uri.parse(AUTHORITY)
        val cursor = context.contentResolver
            .query(uri, null, "env = ?", arrayOf(getEnvStr()), "_id DESC")
        // A null cursor or one without columns leaves nothing to read, so the user is asked to log
        // in and authorise first.
        if (cursor == null || cursor.columnCount == 0) {
            cursor?.close()
            context.toast("请先登录授权")
            return
        }
        cursor.apply {
            while (moveToNext()) {
                env = getString(getColumnIndex("env"))
                appKey = getString(getColumnIndex("app_key"))
                phone = getString(getColumnIndex("phone"))
                token = getString(getColumnIndex("token"))
                openid = getString(getColumnIndex("openid"))
                isSelected = getString(getColumnIndex("isSelected"))
                vin = getString(getColumnIndex("vin"))

                LogUtils.w(
                    "tang",
                    "printCursor: env=$env, app_key=$appKey, phone=$phone, " +
                            "token=${token?.let { "***" }},  openid= $openid, isSelected= $isSelected, vin= $vin"
                )
            }
            close()
        }
    }

    /**
     * QA环境授权测试页面
     *
     * @param activity AppCompatActivity
     */
    fun startAuthDemo(activity: AppCompatActivity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // If no app handles this implicit action, the ActivityNotFoundException message is
            // shown as a toast instead.
            intent.action = "bm.sdk.test.intent.action.AuthDemo"
            activity.startActivityForResult(intent, 1937)
        } catch (e: ActivityNotFoundException) {
            activity.toast(e.message ?: "")
        }
    }

}
