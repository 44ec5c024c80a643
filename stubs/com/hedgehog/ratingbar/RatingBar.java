// Stand-in for hedgehog RatingBar (not served): a row of star images showing a rating, settable by tapping a star.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private boolean mClickable = true;
    private int starCount = 5;
    private float starImageSize;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private float currentRating;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        starImageSize = 20 * density;
        starPadding = 4 * density;
        // The app's own attrs (starCount, starEmpty, starFill, starHalf, starImageSize,
        // starPadding, clickable) are read by name when its resources declare them.
        if (attrs != null) {
            starCount = (int) attr(context, attrs, "starCount", starCount);
            starImageSize = attr(context, attrs, "starImageSize", starImageSize);
            starPadding = attr(context, attrs, "starPadding", starPadding);
            starEmptyDrawable = drawableAttr(context, attrs, "starEmpty");
            starFillDrawable = drawableAttr(context, attrs, "starFill");
            starHalfDrawable = drawableAttr(context, attrs, "starHalf");
            mClickable = attr(context, attrs, "clickable", 1) != 0;
        }
        // Without star attributes this stub draws its own star shapes, while the library has no
        // default drawables.
        if (starEmptyDrawable == null) {
            starEmptyDrawable = new StarDrawable(Color.parseColor("#DDDDDD"));
        }
        if (starFillDrawable == null) {
            starFillDrawable = new StarDrawable(Color.parseColor("#FFB800"));
        }
        for (int i = 0; i < starCount; i++) {
            final ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams((int) starImageSize, (int) starImageSize);
            if (i > 0) {
                params.leftMargin = (int) starPadding;
            }
            star.setLayoutParams(params);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageDrawable(starEmptyDrawable);
            final int index = i;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    // The library's halfstart option is not read here, so each tap sets a whole
                    // number of stars.
                    setStar(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(index + 1);
                    }
                }
            });
            addView(star);
        }
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static float attr(Context context, AttributeSet attrs, String name, float fallback) {
        int id = attrId(context, name);
        if (id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            if (!a.hasValue(0)) {
                return fallback;
            }
            switch (a.getType(0)) {
                case android.util.TypedValue.TYPE_DIMENSION:
                    return a.getDimension(0, fallback);
                case android.util.TypedValue.TYPE_FLOAT:
                    return a.getFloat(0, fallback);
                case android.util.TypedValue.TYPE_INT_BOOLEAN:
                    return a.getBoolean(0, fallback != 0) ? 1 : 0;
                default:
                    return a.getInt(0, (int) fallback);
            }
        } finally {
            a.recycle();
        }
    }

    private static Drawable drawableAttr(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        setStar(currentRating);
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
        setStar(currentRating);
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
        setStar(currentRating);
    }

    /**
     * Whole stars fill; a remaining fraction shows one half star.
     */
    public void setStar(float rating) {
        if (rating > starCount) {
            rating = starCount;
        }
        if (rating < 0) {
            rating = 0;
        }
        currentRating = rating;
        int full = (int) rating;
        boolean half = rating - full > 0;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                star.setImageDrawable(starFillDrawable);
            } else if (i == full && half) {
                star.setImageDrawable(halfDrawable());
            } else {
                star.setImageDrawable(starEmptyDrawable);
            }
        }
    }

    /**
     * With no starHalf drawable this stub builds a half-clipped fill star over the empty star,
     * while the library sets the starHalf drawable as it is, so a missing one shows nothing.
     */
    private Drawable halfDrawable() {
        if (starHalfDrawable != null) {
            return starHalfDrawable;
        }
        Drawable fill = starFillDrawable.getConstantState() != null
                ? starFillDrawable.getConstantState().newDrawable().mutate() : starFillDrawable;
        ClipDrawable clip = new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL);
        clip.setLevel(5000);
        return new LayerDrawable(new Drawable[]{starEmptyDrawable, clip});
    }

    /** Default star art: a five-pointed star in one colour. */
    private static final class StarDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            path.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public ConstantState getConstantState() {
            final int color = paint.getColor();
            return new ConstantState() {
                @Override
                public Drawable newDrawable() {
                    return new StarDrawable(color);
                }

                @Override
                public int getChangingConfigurations() {
                    return 0;
                }
            };
        }
    }
}
