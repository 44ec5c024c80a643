/*
 * Copies the asset through a 2 KB buffer into memory, then decodes it with the given charset, or
 * UTF-8 when none is given.
 */
package com.rm.module.emoji.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an asset file into a string; null when the context is missing or the asset can't be read.
 */
public class ResourceUtils {

    public static String readAssets2String(Context context, String assetsFilePath, String charsetName) {
        if (context == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(assetsFilePath);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // An unknown charset name throws UnsupportedEncodingException, itself an IOException,
            // so that case also yields null.
            return charsetName == null ? os.toString("UTF-8") : os.toString(charsetName);
        } catch (IOException e) {
            return null;
        } finally {
            // Closing in finally releases the asset stream on success and failure alike; a close
            // error is ignored because the result is already decided.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
