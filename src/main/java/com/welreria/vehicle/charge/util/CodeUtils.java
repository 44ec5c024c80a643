package com.welreria.vehicle.charge.util;

import android.net.Uri;
import android.text.TextUtils;

import com.welreria.vehicle.common.util.ToastUtils2;

import java.util.regex.Pattern;

/**
 * Reads the codes scanned on public charging piles: a pile code is the pile number alone (8 to 32
 * digits and letters), or a link carrying it in its "pileCode" parameter. Any other code names a
 * single charging connector and is charged directly.
 */
public final class CodeUtils {

    private static final Pattern PILE_NUMBER = Pattern.compile("^[0-9A-Za-z]{8,32}$");
    private static final String PILE_CODE_PARAMETER = "pileCode";

    private CodeUtils() {
    }

    public static boolean isPileCode(String code) {
        return !TextUtils.isEmpty(getPileCode(code));
    }

    /**
     * The pile number in the code, or null when the code is no pile code.
     */
    public static String getPileCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String trimmed = code.trim();
        if (PILE_NUMBER.matcher(trimmed).matches()) {
            return trimmed;
        }
        if (trimmed.contains("://")) {
            try {
                String number = Uri.parse(trimmed).getQueryParameter(PILE_CODE_PARAMETER);
                return !TextUtils.isEmpty(number) && PILE_NUMBER.matcher(number).matches() ? number : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A service number grouped for reading, e.g. "400-000-0000".
     */
    public static String formatPhone(String phone) {
        return ToastUtils2.formatPhone(phone);
    }
}
