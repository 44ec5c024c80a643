package com.welreria.login.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.rm.kit.util.StringUtils;

import java.util.regex.Pattern;

/**
 * 登录输入校验: phone number, SMS code and password checks shared by the login pages. The checks
 * only answer; the pages decide what to show.
 */
public class LoginUtils {

    /** 11-digit mainland mobile number */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6-digit SMS code */
    private static final Pattern CODE = Pattern.compile("^\\d{6}$");

    /**
     * The number without the spaces or dashes the input shows, e.g. "138 0013 8000" gives
     * "13800138000". Null gives "".
     */
    public static String getRealPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("[\\s-]", "");
    }

    /**
     * True when the field holds a well-formed mobile number.
     */
    public static boolean checkPhone(EditText editText) {
        return editText != null && PHONE.matcher(getRealPhoneNumber(editText.getText().toString())).matches();
    }

    /**
     * True once the field holds all 11 digits of a mobile number.
     */
    public static boolean checkPhoneTo11(EditText editText) {
        return checkPhone(editText);
    }

    /**
     * True when the field holds a whole SMS code.
     */
    public static boolean checkCode(EditText editText) {
        return editText != null && CODE.matcher(editText.getText().toString().trim()).matches();
    }

    /**
     * 注册/新密码规则, the app's one password rule (StringUtils.checkRgPassword).
     */
    public static boolean checkRgPassword(String password) {
        return StringUtils.checkRgPassword(password);
    }

    /**
     * The current password only has to be given; it may predate the password rule.
     */
    public static boolean checkOldPassword(String password) {
        return !TextUtils.isEmpty(password);
    }
}
