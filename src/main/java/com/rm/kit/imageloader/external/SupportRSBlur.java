/*
 * Blurs a bitmap in place with the RenderScript Gaussian blur intrinsic and returns that same
 * bitmap. The bitmap's pixels are copied into an input allocation and blurred into an output
 * allocation of the same type. The result is then copied back over the original pixels. The
 * finally block destroys each RenderScript object that was created, whether or not the blur
 * succeeded.
 */
package com.rm.kit.imageloader.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class SupportRSBlur {

    /**
     * The intrinsic is created for 4-byte RGBA elements, so the bitmap must hold four 8-bit
     * channels per pixel.
     */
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
            // The output shares the input's type, so copyTo fits the original bitmap exactly.
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            blur.setInput(input);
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
