/*
 * Displays a decoded image under a fixed, centred focus frame and lets the user pan and pinch it,
 * with imageMatrix (bitmap pixels to view pixels) as the state every step shares. setImagePath
 * decodes the bitmap, onLayout places the frame and fits the image once, onTouchEvent and the
 * scale detector post moves and scales onto the matrix, and onDraw darkens everything outside the
 * frame. saveBitmapToFile maps the frame back through the inverse matrix into bitmap space, draws
 * that region into a bitmap of the expected size and compresses it on an AsyncTask. onDestroy runs
 * only if the host adds this view as an observer of a lifecycle.
 */
package com.rm.kit.lib_carchat_media.picker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crop view: the image can be dragged and pinched under a fixed focus frame (rectangle, or circle
 * for style 1). saveBitmapToFile cuts out what lies under the frame, scales it to the expected size
 * and writes it to the app cache; the result goes to the OnBitmapSaveCompleteListener.
 */
public class ChatCropImageView extends AppCompatImageView implements LifecycleObserver {

    private static final int STYLE_RECTANGLE = 0;
    private static final int STYLE_CIRCLE = 1;

    /**
     * Holds where the image sits: the first fit, dragging and pinching all post onto it, and
     * cropping inverts it.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Frame in view pixels, recomputed centred on every layout; both onDraw and
     * createCroppedBitmap read it.
     */
    private final RectF focusRect = new RectF();
    private final ScaleGestureDetector scaleDetector;

    private int focusStyle = STYLE_RECTANGLE;
    /**
     * focusWidth and focusHeight size the on-screen frame in px, while expectWidth and
     * exceptHeight size the saved bitmap, so the cut-out is stretched to the latter.
     */
    private int focusWidth;
    private int focusHeight;
    private int expectWidth;
    private int exceptHeight;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * Keeps onLayout from refitting after the first fit, so later layout passes do not undo the
     * user's pan and zoom; it is cleared when a new image or frame size arrives.
     */
    private boolean imageFitted;
    private OnBitmapSaveCompleteListener onBitmapSaveCompleteListener;
    /**
     * Latest save; a new save cancels it, and a cancelled AsyncTask calls onCancelled instead of
     * onPostExecute, so its path is never delivered.
     */
    private AsyncTask<Void, Void, String> saveTask;

    public ChatCropImageView(Context context) {
        this(context, null);
    }

    public ChatCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 250 dp in px, e.g. 750 px at density 3; it is the default for both the frame and the
        // output size.
        int defaultSize = (int) (250 * getResources().getDisplayMetrics().density);
        focusWidth = defaultSize;
        focusHeight = defaultSize;
        expectWidth = defaultSize;
        exceptHeight = defaultSize;
        // MATRIX is needed for setImageMatrix to place the drawable at all.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the point between the fingers, so that spot stays under them.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.onBitmapSaveCompleteListener = listener;
    }

    /**
     * Decodes the picture, sampled so its longer side is at most twice the screen width.
     */
    public void setImagePath(String path) {
        // An empty or missing path leaves the current image as it is.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // A bounds-only decode reads the size without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int max = getResources().getDisplayMetrics().widthPixels * 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample while the side halved again would still be at least max, so the
        // sampled longer side stays at or above max; e.g. width 1080 gives max 2160, and a 9000 px
        // side samples at 4 to 2250 px. Any side below 4320 stays at sample 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        // BitmapFactory returns null for an undecodable file; bitmap is then null and
        // saveBitmapToFile reports an error instead of cropping.
        bitmap = BitmapFactory.decodeFile(path, options);
        // Clearing the flag and requesting layout makes onLayout fit the new image to the frame.
        imageFitted = false;
        setImageBitmap(bitmap);
        requestLayout();
    }

    public void setFocusStyleInt(int style) {
        // Any value other than 1 falls back to the rectangle; only a redraw is needed because the
        // frame size does not change.
        this.focusStyle = style == STYLE_CIRCLE ? STYLE_CIRCLE : STYLE_RECTANGLE;
        invalidate();
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        // A new frame size needs a refit, so the fit flag is cleared before layout.
        imageFitted = false;
        requestLayout();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        imageFitted = false;
        requestLayout();
    }

    public void setExpectWidth(int expectWidth) {
        // Read only at save time, so nothing is redrawn.
        this.expectWidth = expectWidth;
    }

    public void setExceptHeight(int exceptHeight) {
        this.exceptHeight = exceptHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        focusRect.set(cx - focusWidth / 2f, cy - focusHeight / 2f, cx + focusWidth / 2f, cy + focusHeight / 2f);
        if (!imageFitted && bitmap != null && getWidth() > 0) {
            // The image starts just covering the frame, centred on it.
            float scale = Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
            imageMatrix.reset();
            imageMatrix.postScale(scale, scale);
            // Example: frame 250x250 and bitmap 1000x500 give scale max(0.25, 0.5) = 0.5, so the
            // image becomes 500x250, fully covers the frame and is shifted so its centre lands on
            // the view centre.
            imageMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            setImageMatrix(imageMatrix);
            imageFitted = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a second finger starts a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped during a pinch or with several fingers, so the two gestures
                // do not fight over the matrix.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The last position is updated on every move, even skipped ones, so a drag after a
                // pinch continues from where the finger is now.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following move events coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask is the whole view minus the frame shape, painted over the image; the border is
        // then stroked along the hole.
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        Path hole = new Path();
        if (focusStyle == STYLE_CIRCLE) {
            hole.addOval(focusRect, Path.Direction.CW);
        } else {
            hole.addRect(focusRect, Path.Direction.CW);
        }
        mask.op(hole, Path.Op.DIFFERENCE);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(hole, borderPaint);
    }

    /**
     * Cuts the part under the frame out of the image in the background and saves it as a JPEG
     * (PNG for the circle style, which keeps the corners transparent).
     */
    public void saveBitmapToFile() {
        Drawable drawable = getDrawable();
        if (bitmap == null || drawable == null) {
            notifyError("没有可裁剪的图片");
            return;
        }
        // The cut is made on the calling thread from the current matrix; only compression and the
        // file write run in the background.
        final Bitmap cropped = createCroppedBitmap();
        if (cropped == null) {
            notifyError("裁剪失败");
            return;
        }
        final boolean circle = focusStyle == STYLE_CIRCLE;
        // The external cache is used when available, the internal cache otherwise.
        final File dir = new File(getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir() : getContext().getCacheDir(), "crop");
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                File file = new File(dir, "crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Quality 90 applies to JPEG; PNG is lossless and ignores it.
                    cropped.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String path) {
                // A null path means the folder could not be made or the write failed.
                if (path == null) {
                    notifyError("保存裁剪图片失败");
                } else if (onBitmapSaveCompleteListener != null) {
                    onBitmapSaveCompleteListener.onBitmapSaveSuccess(path);
                }
            }
        }.execute();
    }

    private Bitmap createCroppedBitmap() {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, e.g. one scaled to zero, makes the crop fail.
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        // Mapping the view-space frame through the inverse gives the matching rectangle in bitmap
        // pixels; e.g. at scale 0.5 with no offset, a 250 px frame covers 500 bitmap px.
        RectF source = new RectF(focusRect);
        inverse.mapRect(source);
        // Sizes below 1 are raised to 1 because Bitmap.createBitmap rejects zero or negative
        // dimensions.
        int outWidth = Math.max(expectWidth, 1);
        int outHeight = Math.max(exceptHeight, 1);
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The oval clip leaves the corners transparent; the rectangle gets a white background, so
        // any part of the frame outside the image comes out white.
        if (focusStyle == STYLE_CIRCLE) {
            Path clip = new Path();
            clip.addOval(new RectF(0, 0, outWidth, outHeight), Path.Direction.CW);
            canvas.clipPath(clip);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        Matrix draw = new Matrix();
        // FILL stretches the source rectangle onto the output without keeping its ratio, e.g. a
        // 250x250 frame saved at 500x250 comes out twice as wide.
        draw.setRectToRect(source, new RectF(0, 0, outWidth, outHeight), Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(bitmap, draw, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Errors reach only the listener; with none set they are dropped.
     */
    private void notifyError(String message) {
        if (onBitmapSaveCompleteListener != null) {
            onBitmapSaveCompleteListener.onBitmapSaveError(message);
        }
    }

    /**
     * Cancelling the save and dropping the listener keeps a late result from reaching a destroyed
     * page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        onBitmapSaveCompleteListener = null;
    }

    /**
     * Save results arrive from onPostExecute on the main thread; errors found before the
     * background step arrive on the thread that called saveBitmapToFile.
     */
    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(String path);

        void onBitmapSaveError(String message);
    }
}
