/*
 * Blurs a bitmap in place with RenderScript's blur intrinsic and returns the same bitmap. The U8_4
 * element expects four 8-bit channels, as ARGB_8888 bitmaps have. Each RenderScript object that
 * was created is destroyed in finally, even if a later step throws.
 */
package com.alnetor.lib.imageloader.glide.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class SupportRSBlur {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output has the input's type, so copyTo can write the result back over the source
            // pixels.
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw, and
            // callers catch that as a RuntimeException.
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // Only this context is released; contexts used by other threads stay alive.
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }

        return bitmap;
    }
}
