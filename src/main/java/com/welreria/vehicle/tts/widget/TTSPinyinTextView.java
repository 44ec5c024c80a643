/*
 * Lays out and draws a list of text items as wrapping rows: text alone in display mode 1, or with
 * each item's pinyin centred above its text in mode 2. setItems stores the items, picks the mode
 * and measures a single row height from the concatenated text and pinyin. onMeasure then assigns
 * each item its rectangles, starting a new row when the next item would pass the available width.
 * onDraw only paints at those rectangles, so it relies on a measure pass after the last setItems.
 * Detaching empties everything until setItems is called again.
 */
package com.welreria.vehicle.tts.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTSPinyinTextView extends View {
    private String text;
    private String pinyin;
    /**
     * Read by index in initAttributes: 0 is text size, 1 text colour, 2 the hint colour used as
     * pinyin colour, and 3 and 4 the two spacings.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing};
    private int pinyinTextSize;
    private int textSize;
    private int pinyinColor;
    private int textColor;
    /**
     * In onMeasure, horizontalSpacing is added between rows and verticalSpacing between items on
     * the same row.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Space between a pinyin line and its text, always half of horizontalSpacing.
     */
    private int pinyinGap;
    /**
     * Row heights come from the bounds of the whole concatenated strings in measureTextHeights;
     * each is zero when its string is empty.
     */
    private int pinyinHeight;
    private int textHeight;
    /**
     * 1 draws text only and 2 draws pinyin above text; setItems sets it from its hasPinyin flag.
     */
    private int displayMode;
    private int highlightColor;
    private final List<LayoutItem> items;
    private final TextPaint textPaint;
    private final Rect measureRect;

    public TTSPinyinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.displayMode = 1;
        this.items = new ArrayList<>();
        // 65 is Paint.ANTI_ALIAS_FLAG combined with Paint.LINEAR_TEXT_FLAG; the other constructors
        // use the same flags.
        this.textPaint = new TextPaint(65);
        this.measureRect = new Rect();
        this.initAttributes(context, attrs);
    }

    public TTSPinyinTextView(Context context) {
        super(context);
        this.displayMode = 1;
        this.items = new ArrayList<>();
        this.textPaint = new TextPaint(65);
        this.measureRect = new Rect();
        this.initAttributes(context, (AttributeSet)null);
    }

    public TTSPinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.displayMode = 1;
        this.items = new ArrayList<>();
        this.textPaint = new TextPaint(65);
        this.measureRect = new Rect();
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing is initialised, so sizes, spacings and colours stay zero.
        if (!this.isInEditMode()) {
            DisplayMetrics displayMetrics = null;
            Context viewContext = this.getContext();
            if (viewContext == null) {
                displayMetrics = Resources.getSystem().getDisplayMetrics();
            } else {
                displayMetrics = viewContext.getResources().getDisplayMetrics();
            }

            // Unit 2 is sp and unit 1 is dp, so the defaults are 14sp text, pinyin at 0.8 of that
            // truncated to whole pixels, and 5dp spacings; e.g. at a scale of 2 this gives 28px
            // text, 22px pinyin, 10px spacings and a 5px pinyinGap.
            this.textSize = (int)TypedValue.applyDimension(2, 14.0F, displayMetrics);
            this.pinyinTextSize = (int)((float)this.textSize * 0.8F);
            this.horizontalSpacing = (int)TypedValue.applyDimension(1, 5.0F, displayMetrics);
            this.verticalSpacing = (int)TypedValue.applyDimension(1, 5.0F, displayMetrics);
            this.pinyinGap = this.horizontalSpacing / 2;
            this.textColor = -16711936;
            this.pinyinColor = -16711936;
            this.highlightColor = -65536;
            this.textPaint.setStyle(Paint.Style.FILL);
            // XML values replace the defaults only when an AttributeSet is given, and pinyinGap
            // and pinyinTextSize are then recomputed from the new values.
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
                this.textSize = typedArray.getDimensionPixelSize(0, this.textSize);
                this.textColor = typedArray.getColor(1, this.textColor);
                this.pinyinColor = typedArray.getColor(2, this.pinyinColor);
                this.horizontalSpacing = typedArray.getDimensionPixelSize(3, this.horizontalSpacing);
                this.verticalSpacing = typedArray.getDimensionPixelSize(4, this.verticalSpacing);
                typedArray.recycle();
                this.pinyinGap = this.horizontalSpacing / 2;
                // Text must be at least 2px; the 0.8 factor then truncates, e.g. 2px text gives
                // 1px pinyin.
                if (this.textSize < 2) {
                    throw new IllegalArgumentException("Text size must larger than 2px");
                }

                this.textSize = this.textSize;
                this.pinyinTextSize = (int)((float)this.textSize * 0.8F);
                if (this.pinyinTextSize <= 0) {
                    throw new IllegalArgumentException("Pinyin text size must larger than 1px");
                }

                // text and pinyin are still null here, so both heights come out zero until
                // setItems supplies content.
                this.measureTextHeights();
                this.requestLayout();
            }
        }
    }

    /**
     * Keeps displayMode, sizes and colours; only the content and the heights derived from it are
     * dropped.
     */
    private void reset() {
        this.items.clear();
        this.text = null;
        this.pinyin = null;
        this.textHeight = 0;
        this.pinyinHeight = 0;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching the view holds no items, so once reattached it measures to its padding
        // alone and draws nothing until setItems runs again.
        this.reset();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            int index;
            LayoutItem layoutItem;
            int paddingLeft;
            int paddingTop;
            if (this.displayMode == 2) {
                paddingLeft = this.getPaddingLeft();
                paddingTop = this.getPaddingTop();

                for(index = 0; index < this.items.size(); ++index) {
                    layoutItem = this.items.get(index);
                    // One paint is shared by text and pinyin, so its colour and size are set again
                    // before every drawText.
                    this.textPaint.setColor(layoutItem.item.highlighted ? this.highlightColor : this.textColor);
                    this.textPaint.setTextSize((float)this.textSize);
                    // textRect.bottom serves as the baseline; padding is added here because
                    // onMeasure stores rectangles relative to the content area.
                    canvas.drawText(layoutItem.item.text == null ? "" : layoutItem.item.text, (float)(layoutItem.textRect.left + paddingLeft), (float)(layoutItem.textRect.bottom + paddingTop), this.textPaint);
                    this.textPaint.setColor(layoutItem.item.highlighted ? this.highlightColor : this.pinyinColor);
                    this.textPaint.setTextSize((float)this.pinyinTextSize);
                    canvas.drawText(layoutItem.item.pinyin == null ? "" : layoutItem.item.pinyin, (float)(layoutItem.pinyinRect.left + paddingLeft), (float)(layoutItem.pinyinRect.bottom + paddingTop), this.textPaint);
                }
            } else if (this.displayMode == 1) {
                paddingLeft = this.getPaddingLeft();
                paddingTop = this.getPaddingTop();

                for(index = 0; index < this.items.size(); ++index) {
                    layoutItem = this.items.get(index);
                    this.textPaint.setColor(layoutItem.item.highlighted ? this.highlightColor : this.textColor);
                    this.textPaint.setTextSize((float)this.textSize);
                    canvas.drawText(layoutItem.item.text == null ? "" : layoutItem.item.text, (float)(layoutItem.textRect.left + paddingLeft), (float)(layoutItem.textRect.bottom + paddingTop), this.textPaint);
                }
            }

        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode;
        int paddingRight;
        int paddingTop;
        int paddingBottom;
        int paddingLeft;
        // Mode 2 treats each item as a column as wide as the wider of its text and its pinyin.
        if (this.displayMode == 2 && !this.items.isEmpty()) {
            paddingLeft = this.getPaddingLeft();
            paddingRight = this.getPaddingRight();
            paddingTop = this.getPaddingTop();
            paddingBottom = this.getPaddingBottom();
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
            int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom;
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY: an exact size is kept as given, otherwise width
            // and height start at zero and grow with the content.
            int measuredWidth = widthMode == 1073741824 ? availableWidth : 0;
            int measuredHeight = heightMode == 1073741824 ? availableHeight : 0;
            boolean wrapped = false;
            int lineTop = 0;
            int lineIndex = 0;
            int lineItemCount = 0;
            int lineWidth = 0;

            for (LayoutItem layoutItem : this.items) {
                int textWidth = this.measureTextWidth(layoutItem.item.text, this.textSize);
                int pinyinWidth = this.measureTextWidth(layoutItem.item.pinyin, this.pinyinTextSize);
                int itemWidth = Math.max(textWidth, pinyinWidth);
                // The flag set by a wrap takes effect at the next item, which starts counting a
                // fresh row.
                if (wrapped) {
                    ++lineIndex;
                    wrapped = false;
                    lineItemCount = 0;
                }

                // The very first item never wraps, even when wider than the available width; later
                // items wrap when the item plus one verticalSpacing would not fit, e.g. with 300
                // available, lineWidth 270, a 30px item and 5px spacing give 305, so it starts a
                // new row.
                if ((lineItemCount != 0 || lineIndex != 0) && lineWidth + itemWidth + this.verticalSpacing > availableWidth) {
                    // The next row sits one full pinyin, gap and text height lower, plus
                    // horizontalSpacing.
                    lineTop += this.textHeight + this.pinyinHeight + this.pinyinGap + this.horizontalSpacing;
                    if (widthMode != 1073741824) {
                        // Once any row wraps, a non-exact width takes all the available width.
                        measuredWidth = availableWidth;
                    }

                    lineWidth = itemWidth;
                    wrapped = true;
                } else {
                    if (lineItemCount != 0 || lineIndex != 0) {
                        lineWidth += this.verticalSpacing;
                    }

                    lineWidth += itemWidth;
                    // Until a wrap, a non-exact width follows the widest row so far, capped at the
                    // available width.
                    if (widthMode != 1073741824 && measuredWidth < lineWidth) {
                        if (lineWidth > availableWidth) {
                            measuredWidth = availableWidth;
                        } else {
                            measuredWidth = lineWidth;
                        }
                    }

                    ++lineItemCount;
                }

                // lineWidth now ends at this column's right edge, so lineWidth - itemWidth is its
                // left edge, and each line is centred in the column; e.g. a column from 45 to 85
                // with 30px pinyin puts the pinyin from 50 to 80.
                layoutItem.pinyinRect.left = lineWidth - itemWidth + (itemWidth - pinyinWidth) / 2;
                layoutItem.pinyinRect.right = layoutItem.pinyinRect.left + pinyinWidth;
                layoutItem.pinyinRect.top = lineTop;
                layoutItem.pinyinRect.bottom = layoutItem.pinyinRect.top + this.pinyinHeight;
                layoutItem.textRect.left = lineWidth - itemWidth + (itemWidth - textWidth) / 2;
                layoutItem.textRect.right = layoutItem.textRect.left + textWidth;
                // Text sits below the pinyin, separated by pinyinGap.
                layoutItem.textRect.top = layoutItem.pinyinRect.bottom + this.pinyinGap;
                layoutItem.textRect.bottom = layoutItem.textRect.top + this.textHeight;
            }

            if (heightMode != 1073741824) {
                // Height covers every row down to the last plus a quarter of the text height below
                // it; e.g. lineTop 39, pinyin 12, gap 2 and text 20 give 39+12+2+20+5 = 78, capped
                // at the available height.
                measuredHeight = lineTop + this.pinyinHeight + this.pinyinGap + this.textHeight + this.textHeight / 4;
                if (measuredHeight > availableHeight) {
                    measuredHeight = availableHeight;
                }
            }

            this.setMeasuredDimension(measuredWidth + paddingLeft + paddingRight, measuredHeight + paddingTop + paddingBottom);
        } else if (this.displayMode == 1 && !this.items.isEmpty()) {
            paddingLeft = this.getPaddingLeft();
            paddingRight = this.getPaddingRight();
            paddingTop = this.getPaddingTop();
            paddingBottom = this.getPaddingBottom();
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
            int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom;
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int measuredWidth = widthMode == 1073741824 ? availableWidth : 0;
            int measuredHeight = heightMode == 1073741824 ? availableHeight : 0;
            boolean wrapped = false;
            int lineTop = 0;
            int lineIndex = 0;
            int lineItemCount = 0;
            int lineWidth = 0;

            for (LayoutItem layoutItem : this.items) {
                int textWidth = this.measureTextWidth(layoutItem.item.text, this.textSize);
                if (wrapped) {
                    ++lineIndex;
                    wrapped = false;
                    lineItemCount = 0;
                }

                if ((lineItemCount != 0 || lineIndex != 0) && lineWidth + textWidth + this.verticalSpacing > availableWidth) {
                    lineTop += this.textHeight + this.horizontalSpacing;
                    if (widthMode != 1073741824) {
                        measuredWidth = availableWidth;
                    }

                    lineWidth = textWidth;
                    wrapped = true;
                } else {
                    if (lineItemCount != 0 || lineIndex != 0) {
                        lineWidth += this.verticalSpacing;
                    }

                    lineWidth += textWidth;
                    if (widthMode != 1073741824 && measuredWidth < lineWidth) {
                        if (lineWidth > availableWidth) {
                            measuredWidth = availableWidth;
                        } else {
                            measuredWidth = lineWidth;
                        }
                    }

                    ++lineItemCount;
                }

                layoutItem.textRect.left = lineWidth - textWidth;
                layoutItem.textRect.right = layoutItem.textRect.left + textWidth;
                layoutItem.textRect.top = lineTop;
                layoutItem.textRect.bottom = layoutItem.textRect.top + this.textHeight;
            }

            if (heightMode != 1073741824) {
                measuredHeight = lineTop + this.textHeight + this.textHeight / 4;
                if (measuredHeight > availableHeight) {
                    measuredHeight = availableHeight;
                }
            }

            this.setMeasuredDimension(measuredWidth + paddingLeft + paddingRight, measuredHeight + paddingTop + paddingBottom);
        } else {
            // No items: the padding-named locals hold spec sizes and modes here, and an exact spec
            // is honoured while any other spec gives a view only as large as its padding.
            paddingLeft = MeasureSpec.getSize(widthMeasureSpec);
            paddingRight = MeasureSpec.getSize(heightMeasureSpec);
            paddingTop = MeasureSpec.getMode(widthMeasureSpec);
            paddingBottom = MeasureSpec.getMode(heightMeasureSpec);
            this.setMeasuredDimension(paddingTop == 1073741824 ? paddingLeft : this.getPaddingLeft() + this.getPaddingRight(), paddingBottom == 1073741824 ? paddingRight : this.getPaddingTop() + this.getPaddingBottom());
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        // Only layout is redone; the new spacing takes effect at the next onMeasure.
        this.requestLayout();
    }

    public void setItems(List<PinyinItem> items, boolean hasPinyin) {
        // The mode is chosen before reset, which leaves displayMode alone while dropping the old
        // items and heights.
        this.displayMode = hasPinyin ? 2 : 1;
        this.reset();
        StringBuilder textBuilder = new StringBuilder();
        StringBuilder pinyinBuilder = new StringBuilder();

        for (PinyinItem pinyinItem : items) {
            String itemText = pinyinItem.text;
            String itemPinyin = pinyinItem.pinyin;
            // Null text or pinyin becomes empty only in the concatenated strings; the stored item
            // keeps its nulls, which onDraw and measureTextWidth replace with empty text.
            if (itemText == null) {
                itemText = "";
            }

            if (itemPinyin == null) {
                itemPinyin = "";
            }

            textBuilder.append(itemText);
            pinyinBuilder.append(itemPinyin);
            LayoutItem layoutItem = new LayoutItem();
            layoutItem.item = pinyinItem;
            layoutItem.textRect = new Rect();
            layoutItem.pinyinRect = new Rect();
            // Items keep list order, which becomes the left-to-right, top-to-bottom layout order.
            this.items.add(layoutItem);
        }

        this.text = textBuilder.toString();
        this.pinyin = pinyinBuilder.toString();
        // Heights are measured before requestLayout so the next onMeasure uses the new row
        // heights.
        this.measureTextHeights();
        this.requestLayout();
    }

    private void measureTextHeights() {
        // Bounds of the whole string give one height spanning its tallest and lowest glyphs, used
        // for every row.
        if (!TextUtils.isEmpty(this.text)) {
            this.textPaint.setTextSize((float)this.textSize);
            this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.measureRect);
            this.textHeight = this.measureRect.height();
        } else {
            this.textHeight = 0;
        }

        if (!TextUtils.isEmpty(this.pinyin)) {
            this.textPaint.setTextSize((float)this.pinyinTextSize);
            this.textPaint.getTextBounds(this.pinyin, 0, this.pinyin.length(), this.measureRect);
            this.pinyinHeight = this.measureRect.height();
        } else {
            this.pinyinHeight = 0;
        }

    }

    private int measureTextWidth(String text, int textSize) {
        this.textPaint.setTextSize((float)textSize);
        // The fractional desired width is rounded up so a column is never narrower than its text,
        // e.g. 31.2 becomes 32.
        return (int)Math.ceil((double)Layout.getDesiredWidth(text == null ? "" : text, this.textPaint));
    }

    /**
     * Caller-supplied item; the view holds the object itself and reads highlighted at draw time to
     * choose the highlight colour for both its lines.
     */
    public static class PinyinItem {
        String text;
        String pinyin;
        boolean highlighted;

        public PinyinItem(String text, String pinyin, boolean highlighted) {
            this.text = text;
            this.pinyin = pinyin;
            this.highlighted = highlighted;
        }
    }

    /**
     * Pairs an item with the rectangles that onMeasure fills and onDraw reads; both are in content
     * coordinates without padding.
     */
    private static class LayoutItem {
        PinyinItem item;
        Rect textRect;
        Rect pinyinRect;

        private LayoutItem() {
        }
    }
}
