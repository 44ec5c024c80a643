/*
 * Draws a forum tag as an inline image, typed for SocialTagTextDelegate and using the friends
 * forum tag layout by default. getDrawable inflates the layout, applies any size, color and
 * background overrides, renders the view to a bitmap and caches the result as the drawable. draw
 * centers that drawable on the text line. The drawable's size follows the view's measured size, or
 * the background's aspect ratio when the text color is 0.
 */
package com.welreria.social.view.widget.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.welreria.social.R;

public class SocialForumTagSpan extends DynamicDrawableSpan implements SocialTagTextDelegate.ISpan {
	private Context context;
	private String content;
	private Drawable mDrawable;
	private int backResource;
	private float textSize;
	/**
	 * Integer.MIN_VALUE stands for keeping the layout's text color; every constructor overwrites
	 * this initial value.
	 */
	private int textColor = Integer.MIN_VALUE;
	private int tagLayoutResId;
	private boolean isCustomTagLayout;

	private SocialForumTagSpan(Context context, String content, float textSize, int textColor, int res, int tagLayoutResId) {
		this.content = content;
		this.context = context;
		this.backResource = res;
		this.textSize = textSize;
		this.textColor = textColor;
		this.tagLayoutResId = tagLayoutResId;
	}

	/**
	 * Text size 0 and background 0 skip those overrides. A nonzero layout id makes the width come
	 * from the layout root instead of the TextView.
	 */
	public SocialForumTagSpan(Context context, String content, int textColor, int tagLayoutResId) {
		this(context, content, 0, textColor, 0, tagLayoutResId);
		if (tagLayoutResId != 0) {
			this.isCustomTagLayout = true;
		}
	}

	/**
	 * Default layout with the given size, color and background; the width is taken from the
	 * TextView.
	 */
	public SocialForumTagSpan(Context context, String content, float textSize, int textColor, int res) {
		this(context, content, textSize, textColor, res, R.layout.rw_social_friends_bbs_tv_tags);
	}

	@Override
	public Drawable getDrawable() {
		// Built only once; the same drawable is reused by every draw.
		if (mDrawable == null) {
			// 要显示的图片
			View inflate = LayoutInflater.from(this.context).inflate(tagLayoutResId, null);
			// Any layout passed in must contain a TextView with this id.
			TextView bbsTv = inflate.findViewById(R.id.bbs_tv_tags);
			bbsTv.setText(content);
			if (textSize != 0) {
				bbsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			}
			if (textColor != Integer.MIN_VALUE) {
				bbsTv.setTextColor(textColor);
			}
			if (backResource != 0) {
				bbsTv.setBackgroundResource(backResource);
			}
			Bitmap bmp = convertViewToBitmap(inflate);
			Drawable drawable = new BitmapDrawable(bmp);
			// With text color 0 the width is the TextView height times the background's aspect
			// ratio. For example, a 90×30 background and a 24 px tall TextView give 72×24.
			if (this.textColor == 0) {
				// 按背景图宽高比设置尺寸
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The background is decoded through the application's resources, not the span's
				// context, and only its outWidth and outHeight are used.
				NBSBitmapFactoryInstrumentation.decodeResource(Utils.getApp().getResources(), this.backResource, options);
				float ratio = (float)options.outWidth / options.outHeight;
				drawable.setBounds(0, 0, (int)(bbsTv.getHeight() * ratio), bbsTv.getHeight());
			} else {
				drawable.setBounds(0, 0, isCustomTagLayout ? inflate.getWidth() : bbsTv.getWidth(), bbsTv.getHeight());
			}
			mDrawable = drawable;
		}
		return mDrawable;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		Drawable b = getDrawable();
		if (b != null) {
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			// Centers the drawable on the line's middle, (2y + descent + ascent)/2. For example, y
			// 40, ascent −20 and descent 6 give 33, so a 20 px tall drawable starts at 23.
			int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;// 算出居中的y
			canvas.save();
			canvas.translate(x, transY);
			b.draw(canvas);
			canvas.restore();
		}
	}
	/**
	 * UNSPECIFIED measuring lets the view take its wrap size; layout then fixes its bounds before
	 * the drawing cache is built and returned.
	 */
	private static Bitmap convertViewToBitmap(View view){
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
				,View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}
	@Override
	public boolean isContentEditable() {
		return false;
	}

	@Override
	public boolean isValidSpan(String text) {
		return true;
	}

	@Override
	public void onContentChanged(String target) {
		// Only the stored text changes; getContent returns the new value.
		this.content = target;
	}

	@Override
	public String getContent() {
		return this.content;
	}

}
