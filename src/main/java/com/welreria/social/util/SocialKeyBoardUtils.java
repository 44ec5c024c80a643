/*
 * Hides or shows the soft keyboard through InputMethodManager, and copies text to the clipboard
 * using the application context from Utils.getApp().
 */
package com.welreria.social.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：  软键盘 操作类
 */
public class SocialKeyBoardUtils {
    /**
     * 关闭键盘事件
     */

    public static void closeKeyBoard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // context must be an Activity because of the casts. The keyboard is hidden only when some
        // view has focus and is attached to a window.
        if (context != null && ((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void closeKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard regardless of how it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 打开键盘事件
     */

    public static void openKeyBoard(final Context context) {
        // Waits 100 ms on a Timer thread, then toggles, so a keyboard that is already showing gets
        // hidden instead. cancel stops the timer thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 100);
    }

    //复制内容到剪切板
    public static void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets a plain-text clip with no label, replacing whatever was on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
