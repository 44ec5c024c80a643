/*
 * Walks a view tree recursively and applies either a font resource or a bold mode to every
 * TextView in it, including TextView subclasses. Views that are neither a TextView nor a ViewGroup
 * are skipped.
 */
package com.welreria.social.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.annotation.IntDef;
import androidx.core.content.res.ResourcesCompat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：   字体工具类，递归修改字体
 */
public class SocialFontUtils {
    public static void setViewTextFont(View view, @FontRes int fontId) {
        // Keeps each TextView's current style, or NORMAL when it has no typeface, and loads the
        // font from resources on every visit.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(
                    Typeface.create(ResourcesCompat.getFont(view.getContext(), fontId),
                            ((TextView) view).getTypeface() != null ? ((TextView) view).getTypeface().getStyle() : 0));
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setViewTextFont(parent.getChildAt(i), fontId);
            }
        }
    }

    /**
     * 设置字体加粗模式
     *
     * @param view 处理的视图
     * @param type 加粗类型
     */
    public static void setViewTextBold(View view, @BoldType int type) {
        // Every mode replaces the typeface with one from the default family, so calling this after
        // setViewTextFont drops the custom font. FAKE draws synthetic bold through the Paint on
        // the normal typeface. An unlisted type leaves the text unchanged.
        if (view instanceof TextView) {
            switch (type) {
                case BoldType.NORMAL:
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) view).getPaint().setFakeBoldText(false);
                    break;
                case BoldType.FAKE:
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) view).getPaint().setFakeBoldText(true);
                    break;
                case BoldType.BOLD:
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((TextView) view).getPaint().setFakeBoldText(false);
                    break;
                default:
                    break;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setViewTextBold(parent.getChildAt(i), type);
            }
        }

    }

    /**
     * 字体加粗类型
     */
    @IntDef({BoldType.NORMAL,
            BoldType.FAKE,
            BoldType.BOLD})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface BoldType {
        // Source-only IntDef values let lint check arguments to setViewTextBold. They are not
        // Typeface style values; NORMAL here is 1.
        int NORMAL = 1;//普通
        int FAKE = 2;//伪加粗
        int BOLD = 3;//加粗
    }
}
