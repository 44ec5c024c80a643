/*
 * Image view that masks its drawable into a rounded rectangle with outward bulges on both its top
 * and bottom edges. onDraw draws the drawable into an offscreen bitmap, scaled to cover the view
 * from the top-left corner. It cuts that bitmap with the mask from getMaskBitmap using DST_IN and
 * draws the result. radius and arcHeight come from the SociaBannerImageView attributes and default
 * to 12dp and 8dp.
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

public class SociaBannerImageView extends AppCompatImageView {
    /**
     * 圆角尺寸, 单位px
     */
    private int radius = SizeUtils.dp2px(12);

    /**
     * 弧形高度, 单位px
     */
    private int arcHeight = SizeUtils.dp2px(8);

    private final Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private final Paint mPaint = new Paint();
    private final Paint mMaskPaint;

    private final Path mPath;
    private final PaintFlagsDrawFilter mFlagsDrawFilter;
    private final RectF mRoundRect;

    @SuppressWarnings("WeakerAccess")
    public SociaBannerImageView(Context context, AttributeSet attrs) {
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
        // Non-positive sizes are skipped because Bitmap.createBitmap cannot create them.
        if (vw <= 0 || vh <= 0) {
            return;
        }

        Bitmap bmp = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.setDrawFilter(mFlagsDrawFilter);

        // A 200x100 drawable in a 300x300 view gives ratios 1.5 and 3. Scale 3 yields bounds of
        // 600x300, and the right 300 px are cropped.
        float scale = Math.max(vw * 1.0f / dw, vh * 1.0f / dh);
        drawable.setBounds(0, 0, (int) (scale * dw), (int) (scale * dh));
        drawable.draw(c);
        // The drawable's pixels are now the destination, so the mask drawn next keeps them only
        // where it is opaque.
        mPaint.setXfermode(mXfermode);

        c.drawBitmap(getMaskBitmap(vw, vh), 0, 0, mPaint);
        // Reset so the final draw onto the view canvas uses normal compositing.
        mPaint.setXfermode(null);

        canvas.drawBitmap(bmp, 0, 0, mPaint);
    }

    private Bitmap getMaskBitmap(int width, int height) {
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(maskBitmap);
        c.setDrawFilter(mFlagsDrawFilter);


        // Insetting by arcHeight at top and bottom rounds all four corners and leaves bands for
        // the two bulges.
        mRoundRect.set(0, arcHeight, width, height - arcHeight);

        c.drawRoundRect(mRoundRect, radius, radius, mMaskPaint);

        mPath.reset();
        mPath.moveTo(radius, arcHeight);
        // With the control point on the top edge, the curve peaks halfway up the band. For
        // arcHeight 16, its ends sit at y=16 and its peak at y=8.
        mPath.quadTo(width / 2.0f, 0, width - radius, arcHeight);

        c.drawPath(mPath, mMaskPaint);


        // Reset so the bottom curve is filled as its own shape, not joined to the top one.
        mPath.reset();
        mPath.moveTo(radius, height - arcHeight);
        // Mirrors the top curve. For height 200 and arcHeight 16, it runs from y=184 down to
        // y=192.
        mPath.quadTo(width / 2.0f, height, width - radius, height - arcHeight);

        c.drawPath(mPath, mMaskPaint);

        return maskBitmap;
    }
}
