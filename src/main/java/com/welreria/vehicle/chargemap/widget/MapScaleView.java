/*
 * Draws a map scale bar: a distance label centred over a nine-patch bar whose pixel width matches
 * that distance at the current map zoom. updateScale reads the map's scale per pixel and picks the
 * first step, in a fixed list of labels, whose threshold covers that value. It stores the label
 * and bar width, then requests a new layout and a redraw. onMeasure sizes the view from scaleWidth
 * and the text, gap and bar heights, and onDraw stacks the label and bar in that same vertical
 * order.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.blankj.utilcode.util.ConvertUtils;
import com.welreria.vehicle.R;

public class MapScaleView extends View
{
	private int scaleWidth;
	private int barThickness;// px
	private int barGap;// px
	private String scaleText;
	private int textSize;

	private Paint paint;

	private Bitmap barBitmap;
	private Rect barRect;

	public MapScaleView(Context context)
	{
		this(context, null);
	}

	public MapScaleView(Context context,
	                    @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MapScaleView(Context context,
	                    @Nullable AttributeSet attrs,
	                    int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initDefaults();
	}

	private void initDefaults()
	{
		// Starting bar width, in raw pixels rather than dp, used until updateScale runs.
		scaleWidth = 150;
		barThickness = ConvertUtils.dp2px(3);
		scaleText = "10km";
		textSize = ConvertUtils.dp2px(11);
		// The gap between label and bar equals the bar thickness, so with these defaults the
		// content is 11 + 3 + 3 = 17 dp tall.
		barGap = barThickness;

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		barRect = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Centres the label over the bar. The baseline sits at textSize, so the label fills
		// roughly the top textSize pixels.
		float width = paint.measureText(scaleText);
		canvas.drawText(scaleText,
		                (scaleWidth - width) / 2,
		                textSize,
		                paint);

		// The bar starts one gap below the text area and spans the full scaleWidth, not the
		// measured view width.
		barRect.set(0,
		            textSize + barGap,
		            scaleWidth,
		            textSize + barGap + barThickness);
		Rect rect = barRect;

		// The bitmap is decoded on the first draw and again whenever it has been recycled;
		// otherwise it is reused across draws.
		if(barBitmap == null || barBitmap.isRecycled())
		{
			barBitmap = BitmapFactory.decodeResource(getResources(),
			                                         R.drawable.vehicle_chargemap_blc);
		}
		// The nine-patch chunk lets the bar image stretch to any scaleWidth.
		NinePatch ninePatch = new NinePatch(barBitmap, barBitmap.getNinePatchChunk(), null);
		ninePatch.draw(canvas, rect);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
	                         int heightMeasureSpec)
	{
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int width;

		// UNSPECIFIED takes the bar width, and AT_MOST clips it to the limit: scaleWidth 166 under
		// a 120 limit gives 120.
		switch(widthMode)
		{
			case MeasureSpec.UNSPECIFIED:
				width = scaleWidth;
				break;
			case MeasureSpec.AT_MOST:
				width = Math.min(scaleWidth, widthSize);
				break;
			default:
			case MeasureSpec.EXACTLY:
				width = widthSize;
				break;
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int height;
		switch(heightMode)
		{
			default:
			case MeasureSpec.UNSPECIFIED:
				// With no constraint, the height is at least the content height but grows to match
				// any larger size hint.
				height = Math.max(textSize + barGap + barThickness, heightSize);
				break;
			case MeasureSpec.AT_MOST:
				// Wrap-content height is exactly the label plus the gap plus the bar.
				height = textSize + barGap + barThickness;
				break;
			case MeasureSpec.EXACTLY:
				height = heightSize;
				break;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Does nothing for a null map or a non-positive scale. Above the last step (over 1000000) no
	 * branch matches, so the old label and width stay, but layout and redraw still run.
	 */
	public void updateScale(AMap aMap)
	{
		if(aMap == null)
		{
			return;
		}

		// getScalePerPixel gives metres per pixel, so multiplying by 100 gives centimetres per
		// pixel, and each branch divides its label distance in centimetres by it. For example, 0.5
		// m/px gives 50, which picks the 50m step, and 5000 / 50 = 100 px.
		double perPixel = aMap.getScalePerPixel() * 100;
		if(perPixel <= 0)
		{
			return;
		}

		// Steps are checked from small to large, so each label holds up to its threshold. A value
		// of 14 gives 1000 / 14 = 71 px, while 15 jumps to 25m at 2500 / 15 = 166 px.
		if(perPixel > 0 && perPixel <= 14)
		{
			// 10m
			scaleText = "10m";
			scaleWidth = (int) (1000 / perPixel);
		}
		else if(perPixel <= 25)
		{
			// 25m
			scaleText = "25m";
			scaleWidth = (int) (2500 / perPixel);
		}
		else if(perPixel <= 50)
		{
			// 50m
			scaleText = "50m";
			scaleWidth = (int) (5000 / perPixel);
		}
		else if(perPixel <= 100)
		{
			// 100m
			scaleText = "100m";
			scaleWidth = (int) (10000 / perPixel);
		}
		else if(perPixel <= 200)
		{
			// 200m
			scaleText = "200m";
			scaleWidth = (int) (20000 / perPixel);
		}
		else if(perPixel <= 500)
		{
			// 500m
			scaleText = "500m";
			scaleWidth = (int) (50000 / perPixel);
		}
		else if(perPixel <= 1000)
		{
			// 1km
			scaleText = "1km";
			scaleWidth = (int) (100000 / perPixel);
		}
		else if(perPixel <= 2000)
		{
			// 2km
			scaleText = "2km";
			scaleWidth = (int) (200000 / perPixel);
		}
		else if(perPixel <= 5000)
		{
			// 5km
			scaleText = "5km";
			scaleWidth = (int) (500000 / perPixel);
		}
		else if(perPixel <= 10000)
		{
			// 10km
			scaleText = "10km";
			scaleWidth = (int) (1000000 / perPixel);
		}
		else if(perPixel <= 20000)
		{
			// 20km
			scaleText = "20km";
			scaleWidth = (int) (2000000 / perPixel);
		}
		else if(perPixel <= 25000)
		{
			// 25km
			scaleText = "25km";
			scaleWidth = (int) (2500000 / perPixel);
		}
		else if(perPixel <= 50000)
		{
			// 50km
			scaleText = "50km";
			scaleWidth = (int) (5000000 / perPixel);
		}
		else if(perPixel <= 100000)
		{
			// 100km
			scaleText = "100km";
			scaleWidth = (int) (10000000 / perPixel);
		}
		else if(perPixel <= 200000)
		{
			// 200km
			scaleText = "200km";
			scaleWidth = (int) (20000000 / perPixel);
		}
		else if(perPixel <= 500000)
		{
			// 500km
			scaleText = "500km";
			scaleWidth = (int) (50000000 / perPixel);
		}
		else if(perPixel <= 1000000)
		{
			// 1000km
			scaleText = "1000km";
			scaleWidth = (int) (100000000 / perPixel);
		}

		// requestLayout is needed because onMeasure reads scaleWidth, and invalidate redraws the
		// new label.
		requestLayout();

		invalidate();
	}

}
