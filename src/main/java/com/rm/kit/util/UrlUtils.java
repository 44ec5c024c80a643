/*
 * Splits a URL string into its query segments and each segment into decoded key/value pairs,
 * collected in one map; decoding falls back to the raw text when it fails.
 */
package com.rm.kit.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * All key=value parameters of the url, also those after the fragment of single-page links
     * such as "https://h/#/page?Navigationbar=0"; values are URL-decoded. A later key wins.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        while (start >= 0) {
            int end = start + 1;
            while (end < url.length() && url.charAt(end) != '#' && url.charAt(end) != '?') {
                end++;
            }
            // Empty pairs from "&&" or a trailing "&" are skipped. A pair without '=' gets an
            // empty value, e.g. "flag" gives flag → "".
            for (String pair : url.substring(start + 1, end).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                if (!key.isEmpty()) {
                    params.put(decode(key), decode(value));
                }
            }
            // The search goes on from where the segment stopped, so the '?' of a hash route after
            // '#' is found on the next pass.
            start = url.indexOf('?', end);
        }
        return params;
    }

    private static String decode(String text) {
        try {
            // A malformed escape such as "%zz" makes URLDecoder throw; the raw text is kept
            // instead.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
