/*
 * An ImageSpan that keeps every standard constructor but replaces drawing so the image is centred
 * vertically on the text line rather than resting on the baseline or bottom.
 */
package com.rm.kit.widget.textview.CustomTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class SaicNewsImageSpan extends ImageSpan {

    /**
     * Assigned only by the constructor taking a context, resource id and alignment; the other
     * constructors leave it null.
     */
    private Context context;

    public SaicNewsImageSpan(Bitmap b) {
        super(b);
    }

    public SaicNewsImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public SaicNewsImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public SaicNewsImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public SaicNewsImageSpan(Drawable d) {
        super(d);
    }

    public SaicNewsImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public SaicNewsImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public SaicNewsImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public SaicNewsImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public SaicNewsImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public SaicNewsImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public SaicNewsImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {

        return super.getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // The drawable's bounds bottom is used as its height, which assumes the bounds start at
        // zero.
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the image on the midpoint between ascent and descent. Example: baseline y 100,
        // ascent -40, descent 10 gives a midpoint of 85, and a bounds bottom of 30 gives transY
        // 70, so the image spans 70 to 100.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Save and restore keep the translation from shifting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
