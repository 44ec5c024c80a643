/*
 * Helpers that reach other modules through RouterManager services. One pair opens the shared
 * browser page with a Bundle whose keys come from BrowserRouteProvider, and isLogin checks the
 * user token and redirects to the login page when it is missing. The class also holds an input
 * filter that rejects emoji, a non-empty list test, extraction of 《》-quoted titles, and manual
 * bitmap recycling for an ImageView.
 */
package com.welreria.benefits.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    /**
     * 跳转H5页面，navigationBar 同时决定是否显示头部和是否使用H5标题
     */
    public static void goWebViewPage(String url, String title ,boolean navigationBar) {
        // The extra keys come from the provider itself; if no BrowserRouteProvider is registered,
        // the call does nothing.
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            String keyUrl = browserRouteProvider.getBrowserExtra().keyDSUrl();
            String keyTitle = browserRouteProvider.getBrowserExtra().keyDSTitle();
            String keyNavigationBar = browserRouteProvider.getBrowserExtra().keyDSNavigationBar();
            String usekeyUseH5Title = browserRouteProvider.getBrowserExtra().keyDSUseH5Title();

            String pagePath = browserRouteProvider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putBoolean(keyNavigationBar,navigationBar);
            // One flag fills both the navigation-bar extra and the use-H5-title extra; the
            // four-argument overload sets them separately.
            bundle.putBoolean(usekeyUseH5Title,navigationBar);
            bundle.putString(keyUrl, url);
            bundle.putString(keyTitle, title);
            RouterManager.getInstance().navigation(pagePath, bundle);
        }
    }

    /**
     * Builds the same Bundle as the three-argument form, except that useH5Title is passed in
     * separately.
     */
    public static void goWebViewPage(String url, String title ,boolean navigationBar,boolean useH5Title) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            String keyUrl = browserRouteProvider.getBrowserExtra().keyDSUrl();
            String keyTitle = browserRouteProvider.getBrowserExtra().keyDSTitle();
            String keyNavigationBar = browserRouteProvider.getBrowserExtra().keyDSNavigationBar();
            String usekeyUseH5Title = browserRouteProvider.getBrowserExtra().keyDSUseH5Title();

            String pagePath = browserRouteProvider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putBoolean(keyNavigationBar,navigationBar);
            bundle.putBoolean(usekeyUseH5Title,useH5Title);
            bundle.putString(keyUrl, url);
            bundle.putString(keyTitle, title);
            RouterManager.getInstance().navigation(pagePath, bundle);
        }
    }

    /**
     * A single shared instance; it keeps no state between calls, so it can be attached to many
     * text fields.
     */
    public static InputFilter emojiFilter = new InputFilter() {
        // Matches code points U+1F000 to U+1F7FF and U+2600 to U+27FF; the case flags have no
        // effect on these ranges.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // One matching character rejects the whole insertion, not only the emoji, and
            // returning null accepts the text unchanged. Example: pasting "ab☀" inserts nothing.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Returns true when a token exists. Otherwise it opens the login page, if a path is
     * configured, and returns false, so even a plain state check can cause navigation.
     */
    public static boolean isLogin() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        //没有登录 跳登录页
        if (TextUtils.isEmpty(loginService.getUserToken())) {
            LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
            String loginPagePath = loginRouteProvider.getLoginModuleLoginPath();
            if (!TextUtils.isEmpty(loginPagePath)) {
                RouterManager.getInstance().navigation(loginPagePath);
            }
            return false;
        }
        return true;
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public static <T> boolean NotEmptyList(List<T> list) {
        return list != null && list.size() > 0;
    }

    /**
     * Collects each 《…》 match in order and joins them without the text in between. Example: "see
     * 《A》 and 《B》" gives "《A》《B》", and input with no match gives an empty string. The lazy .+?
     * ends each match at the next 》 that follows at least one character.
     */
    public static String getBooktitleContent(String str){
        Pattern pattern=Pattern.compile("(?<=\\《)(.+?)(?=\\》)");
        Matcher matcher = pattern.matcher(str);
        StringBuilder stringBuilder=new StringBuilder();
        while (matcher.find()) {
            stringBuilder.append("《");
            String content = matcher.group();
            stringBuilder.append(content);
            stringBuilder.append("》");
        }
        return stringBuilder.toString();
    }

    /**
     * 手动回收bitmap
     */
    public static void recycleBitmap(ImageView img) {
        // The drawable is cleared before recycling so the view does not draw a recycled bitmap.
        // The cast requires a BitmapDrawable, and any other drawable type throws
        // ClassCastException.
        if (img != null && img.getDrawable() != null) {
            BitmapDrawable bd = (BitmapDrawable) img.getDrawable();
            img.setImageDrawable(null);
            if (bd != null) {
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }


}
