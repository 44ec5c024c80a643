// Stand-in for the NetEase Yidun quick-login SDK (not served): the login page look; settings are not kept.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.CustomViewListener;
import com.netease.nis.quicklogin.listener.LoginListener;

public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    public static class Builder {

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean dark) {
            return this;
        }

        public Builder setNavigationTitle(String title) {
            return this;
        }

        public Builder setNavigationBackgroundColor(int color) {
            return this;
        }

        public Builder setNavigationBackIconHeight(int height) {
            return this;
        }

        public Builder setHideNavigation(boolean hide) {
            return this;
        }

        public Builder setLogoIconDrawable(Drawable drawable) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoTopYOffset(int offset) {
            return this;
        }

        public Builder setMaskNumberColor(int color) {
            return this;
        }

        public Builder setMaskNumberSize(int size) {
            return this;
        }

        public Builder setMaskNumberXOffset(int offset) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int offset) {
            return this;
        }

        public Builder setMaskNumberBottomYOffset(int offset) {
            return this;
        }

        public Builder setSloganColor(int color) {
            return this;
        }

        public Builder setLoginBtnText(String text) {
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String drawableName) {
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int offset) {
            return this;
        }

        public Builder setLoginBtnBottomYOffset(int offset) {
            return this;
        }

        public Builder setLoginListener(LoginListener listener) {
            return this;
        }

        public Builder setPrivacyTextStart(String text) {
            return this;
        }

        public Builder setProtocolText(String text) {
            return this;
        }

        public Builder setProtocolLink(String link) {
            return this;
        }

        public Builder setProtocol2Text(String text) {
            return this;
        }

        public Builder setProtocol2Link(String link) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            return this;
        }

        public Builder setPrivacyTextEnd(String text) {
            return this;
        }

        public Builder setPrivacyTextColor(int color) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int color) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacySize(int size) {
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int offset) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean center) {
            return this;
        }

        public Builder setCheckBoxGravity(int gravity) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int width) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int height) {
            return this;
        }

        public Builder setCheckedImageName(String drawableName) {
            return this;
        }

        public Builder setUnCheckedImageName(String drawableName) {
            return this;
        }

        public Builder setProtocolPageNavBackIcon(String drawableName) {
            return this;
        }

        public Builder setPrivacyTextMarginLeft(int margin) {
            return this;
        }

        public Builder setProtocolPageNavColor(int color) {
            return this;
        }

        public Builder setActivityLifecycleCallbacks(ActivityLifecycleCallbacks callbacks) {
            return this;
        }

        public Builder setBackgroundImage(String drawableName) {
            return this;
        }

        public Builder setClickEventListener(ClickEventListener listener) {
            return this;
        }

        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
