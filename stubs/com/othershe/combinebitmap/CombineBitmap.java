// Stand-in for CombineBitmap (not served): loads several pictures (Glide) and shows them combined in one ImageView.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CombineBitmap {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private WechatLayoutManager layoutManager = new WechatLayoutManager();
        private int sizeDp = 100;
        private int gapDp = 0;
        private int placeholder;
        private String[] urls = new String[0];
        private ImageView imageView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Side of the combined picture, in dp. */
        public Builder setSize(int size) {
            this.sizeDp = size;
            return this;
        }

        /** Space between pictures, in dp. */
        public Builder setGap(int gap) {
            this.gapDp = gap;
            return this;
        }

        /** Shown first, and in place of each picture that fails to load. */
        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public void build() {
            final float density = context.getResources().getDisplayMetrics().density;
            final int size = (int) (sizeDp * density);
            final int gap = (int) (gapDp * density);
            final int count = Math.min(urls.length, 9);
            final int columns = count <= 1 ? 1 : (count <= 4 ? 2 : 3);
            final int cell = Math.max(1, (size - gap * (columns + 1)) / columns);
            if (imageView != null && placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            final Context app = context.getApplicationContext();
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap fallback = placeholderBitmap(cell);
                    Bitmap[] bitmaps = new Bitmap[count];
                    for (int i = 0; i < count; i++) {
                        try {
                            bitmaps[i] = Glide.with(app).asBitmap().load(urls[i]).submit(cell, cell).get();
                        } catch (Exception e) {
                            bitmaps[i] = fallback;
                        }
                    }
                    final Bitmap combined = layoutManager.combineBitmap(size, gap, 0, bitmaps);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView != null) {
                                imageView.setImageBitmap(combined);
                            }
                        }
                    });
                }
            });
        }

        private Bitmap placeholderBitmap(int cell) {
            if (placeholder == 0) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), placeholder);
            if (bitmap != null) {
                return bitmap;
            }
            Drawable drawable = ContextCompat.getDrawable(context, placeholder);
            if (drawable == null) {
                return null;
            }
            Bitmap drawn = Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
            drawable = DrawableCompat.wrap(drawable).mutate();
            drawable.setBounds(0, 0, cell, cell);
            drawable.draw(canvas);
            return drawn;
        }
    }
}
