/*
 * A span that draws a square emoji drawable of the given pixel size. The drawable is loaded once
 * from RWEmojiClient by its description and cached. getSize and draw both centre the image on the
 * middle of the text, between ascent and descent.
 */
package com.rm.module.emoji.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.rm.module.emoji.rwcore.RWEmojiClient;

public class RWEmojiSpan extends DynamicDrawableSpan {
	private String emoji_desc;
	private Drawable drawable;
	private final int size;

	public RWEmojiSpan(String emoji_desc, int size) {
		this.emoji_desc = emoji_desc;
		this.size = size;
	}


	@Override
	public Drawable getDrawable() {
		if (drawable == null) {
			try {
				// If the client returns null, setBounds throws and the exception is swallowed, so
				// drawable stays null and draw skips this span.
				drawable = RWEmojiClient.getInstance().getDrawable(emoji_desc, size, "");
				drawable.setBounds(0, 0, size, size);
			} catch (Exception e) {
			}
		}
		return drawable;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start,
			int end, Paint.FontMetricsInt fm) {
		if (fm != null) {
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float fh = metrics.descent - metrics.ascent;
			// fy is the text's middle relative to the baseline. With ascent -28 and descent 8, fh
			// is 36 and fy is -10, so a size of 40 gives ascent -30 and bottom 10.
			float fy = fh / 2 + metrics.ascent;
			
			fm.ascent = (int) (fy - size / 2);
			fm.top = fm.ascent;
			fm.bottom = (int) (fy + size / 2);
			fm.descent = fm.bottom;
		}

		return size;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start,
			int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		if (b == null) {
			return;
		}
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float fh = metrics.descent - metrics.ascent;
		// This is the same middle point as in getSize, shifted to the baseline y, then moved up by
		// half the emoji so the image is centred on it.
		float fy = y + metrics.descent - fh / 2 - size / 2;
	
		canvas.save();
		canvas.translate(x, fy);
		b.draw(canvas); 
		canvas.restore();
	}

}
