// Stand-in for CombineBitmap (not served): lays up to nine pictures out in a square, WeChat group-avatar style.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WechatLayoutManager {

    /**
     * Columns: 1 picture alone, 2-4 in two columns, 5-9 in three; a short first row is centred,
     * and the rows are centred vertically.
     */
    public Bitmap combineBitmap(int size, int gap, int bgColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor == 0 ? Color.parseColor("#E8E8E8") : bgColor);
        int count = Math.min(bitmaps.length, 9);
        if (count == 0) {
            return result;
        }
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int cell = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        int firstRow = count % columns == 0 ? columns : count % columns;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2;
            for (int c = 0; c < inRow && index < count; c++, index++) {
                Bitmap bitmap = bitmaps[index];
                if (bitmap == null) {
                    continue;
                }
                int x = left + c * (cell + gap);
                int y = top + row * (cell + gap);
                canvas.drawBitmap(bitmap, null, new Rect(x, y, x + cell, y + cell), paint);
            }
        }
        return result;
    }
}
