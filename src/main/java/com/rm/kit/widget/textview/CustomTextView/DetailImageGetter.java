/*
 * Supplies drawables for Html image tags whose source is a numeric drawable resource id.
 * getDrawable parses the id and decodes the bitmap. When a text view was given, it also scales the
 * bitmap so its width equals the view's line height. The result is a CenterDrawable, which paints
 * its stored bitmap at the canvas origin.
 */
package com.rm.kit.widget.textview.CustomTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class DetailImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public DetailImageGetter(Context context) {
        this.context = context;
    }

    DetailImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        CenterDrawable d = new CenterDrawable();

        // A non-numeric source makes Integer.parseInt throw NumberFormatException, which is not
        // caught here.
        int drawableId = Integer.parseInt(source);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), drawableId);

        // When the resource cannot be decoded, the drawable comes back with no bitmap and unset
        // bounds.
        // Without a text view there is no line height, so the bitmap keeps its own size.
        if (bitmap != null && textView == null) {
            d.setBitmap(bitmap);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else if (bitmap != null) {
            Matrix matrix = new Matrix();
            // The factor maps the bitmap width onto the line height: with a line height of 48 and
            // a 96x64 bitmap, size is 0.5 and the copy becomes 48x32.
            float size = textView.getLineHeight() * 1.0f / bitmap.getWidth();
            matrix.postScale(size, size);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            d.setBitmap(bitmap);
            // The bounds are a line-height square whatever the scaled bitmap's height, so in the
            // example above they are 48x48.
            d.setBounds(0, 0, textView.getLineHeight(), textView.getLineHeight());
        }
        return d;
    }

    /**
     * The BitmapDrawable base is built with no bitmap of its own, so the visible image is the
     * field drawn in draw, unscaled at the bounds' origin.
     */
    private class CenterDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
