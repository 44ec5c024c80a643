/*
 * Image view that crops its drawable to rounded bottom corners with a downward bulge along the
 * bottom edge. onDraw renders the drawable into an offscreen bitmap, scaled to cover the view from
 * the top-left corner. It then applies the mask from getMaskBitmap with DST_IN, so only pixels
 * under the mask survive, and draws the result. radius and arcHeight default to 12dp and 8dp and
 * can be overridden through the SociaBannerImageView attributes.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.welreria.social.R;

public class SociaBannerBottomImageView extends AppCompatImageView {
    /**
     * 圆角尺寸, 单位px
     */
    private int radius = SizeUtils.dp2px(12);

    /**
     * 弧形高度, 单位px
     */
    private int arcHeight = SizeUtils.dp2px(8);

    /**
     * DST_IN keeps the destination only where the mask has alpha, so the mask paint's default
     * opaque color matters only for coverage.
     */
    private final Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final Paint mPaint = new Paint();
    private final Paint mMaskPaint;

    private final Path mPath;
    private final PaintFlagsDrawFilter mFlagsDrawFilter;
    private final RectF mRoundRect;

    @SuppressWarnings("WeakerAccess")
    public SociaBannerBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);

        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setFilterBitmap(true);
        mMaskPaint.setDither(true);

        mPath = new Path();
        mFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mRoundRect = new RectF();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SociaBannerImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.SociaBannerImageView_radius, radius);
        arcHeight = typedArray.getDimensionPixelOffset(R.styleable.SociaBannerImageView_arc_height, arcHeight);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();

        int vw = getWidth();
        int vh = getHeight();

        if (vw == 0 || vh == 0) {
            // Bitmap.createBitmap rejects zero sizes, so nothing is drawn until the view has been
            // laid out.
            return;
        }

        // super.onDraw is never called, so the scale type and image matrix play no part. Two
        // full-size bitmaps are allocated on each draw.
        Bitmap bmp = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.setDrawFilter(mFlagsDrawFilter);

        // The larger ratio makes the image cover the view. A 100x100 drawable in a 300x200 view
        // gets scale 3 and bounds of 300x300, and its bottom 100 px fall outside the bitmap.
        float scale = Math.max(vw * 1.0f / dw, vh * 1.0f / dh);
        drawable.setBounds(0, 0, (int) (scale * dw), (int) (scale * dh));
        drawable.draw(c);
        mPaint.setXfermode(mXfermode);

        c.drawBitmap(getMaskBitmap(vw, vh), 0, 0, mPaint);
        // Cleared before the final draw so the finished bitmap is composited normally onto the
        // view canvas.
        mPaint.setXfermode(null);

        canvas.drawBitmap(bmp, 0, 0, mPaint);
    }

    private Bitmap getMaskBitmap(int width, int height) {
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(maskBitmap);
        c.setDrawFilter(mFlagsDrawFilter);

        // The rounded rectangle stops arcHeight above the bottom, leaving room for the curve.
        mRoundRect.set(0, 0, width, height - arcHeight);
        c.drawRoundRect(mRoundRect, radius, radius, mMaskPaint);
        // Filling a top strip as tall as the radius squares off both top corners, so only the
        // bottom corners stay rounded.
        c.drawRect(0, 0, width, radius, mMaskPaint);



        mPath.reset();
        mPath.moveTo(radius, height - arcHeight);
        // With its control point on the bottom edge, the curve reaches only halfway there. For
        // height 200 and arcHeight 16, its ends sit at y=184 and its lowest point at y=192. The
        // filled path closes along the chord to form the bulge.
        mPath.quadTo(width / 2.0f, height, width - radius, height - arcHeight);

        c.drawPath(mPath, mMaskPaint);
        return maskBitmap;
    }
}
