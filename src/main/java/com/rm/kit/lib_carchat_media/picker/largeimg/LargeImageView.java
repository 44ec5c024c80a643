/*
 * Shows a file image by opening a region decoder from the factory, decoding the whole area once at
 * a power-of-two sample size chosen from the screen width, and handing the bitmap to the
 * ImageView; resource images skip this path.
 */
package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.rm.kit.lib_carchat_media.picker.largeimg.factory.FileBitmapDecoderFactory;

/**
 * Image view for big pictures: the file is decoded through a region decoder, sampled down so the
 * wider side fits the screen, instead of being decoded at full size.
 */
public class LargeImageView extends AppCompatImageView implements ILargeImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }

    @Override
    public void setImage(FileBitmapDecoderFactory factory) {
        BitmapRegionDecoder decoder = null;
        try {
            decoder = factory.made();
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            // Clamping to 1 keeps the loop finite if the screen width reads as 0.
            int target = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Only the width is compared; e.g. width 5000 on a 1080 px screen doubles to 4 (1250
            // px), since 5000/8 = 625 falls below 1080.
            while (width / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, width, height), options);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            // On failure the stack trace is printed and the previous image stays.
            e.printStackTrace();
        } finally {
            // The decoder is recycled on success and failure alike; the bitmap from decodeRegion
            // is separate from it and stays in use.
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }
}
