/*
 * Turns display names into image spans and turns stored post text back into plain text. getAtName
 * draws a name into a bitmap with getNameBitmap, whose text size comes from dp2px. It wraps that
 * bitmap in a span that replaces the name's characters and is drawn centred on the text line.
 * getAtString works on its own: it splits content on "#", parses brace-wrapped pieces into mention
 * entries, and joins the pieces back together with "@" before each mention's usn.
 */
package com.welreria.social.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.welreria.social.view.widget.spans.textspan.RwSocialTextData;

import java.util.ArrayList;
import java.util.List;

public class SocialTextUtils {
    /**
     * The bitmap is drawn once here and shared by every drawable the span creates. name must be
     * non-empty, because getNameBitmap cannot create a zero-width bitmap.
     */
    public static SpannableString getAtName(String name, Context context) {
        SpannableString spanStr = new SpannableString(name);
        Bitmap bitmap = getNameBitmap(name, context);
        DynamicDrawableSpan span = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {


            @Override
            public Drawable getDrawable() {
                // A new drawable is built on each call, with bounds set to the bitmap's pixel size
                // so that draw can use its bottom as the image height.
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                return drawable;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

                Drawable drawable = getDrawable();
                if (drawable != null) {
                    canvas.save();
                    //getFontMetricsInt()是文本的一个矩形的限制
                    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                    // Centres the image on the middle of the font's ascent-to-descent box around
                    // baseline y. With y=100, ascent=-40, descent=10 and a 30px image, (200-30)/2
                    // - 15 = 70, so the image fills rows 70..100.
                    int transY = (y + y + fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().bottom / 2;//算出文本的居中位置
                    //x是已经画过的文本的宽度
                    //transY是最新需要画的x坐标的y值
                    canvas.translate(x, transY);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                }
            }
        };
        // The span covers the whole name, so its characters are shown as the image rather than as
        // text.
        spanStr.setSpan(span, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    public static Bitmap getNameBitmap(String name, Context context) {
        String where = "" + name;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(SocialTextUtils.dp2px(context, 14));
        Rect rectF = new Rect();
        // Height comes from the tight glyph bounds and width from the advance width, so the bitmap
        // fits the glyphs vertically but keeps normal horizontal spacing.
        paint.getTextBounds(where, 0, where.length(), rectF);
        paint.setColor(0xff96755f);
        float dst_width = paint.measureText(where);
        Bitmap dst = Bitmap.createBitmap((int) dst_width, rectF.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(0);
        // Puts the baseline where the glyph bottoms land on the bitmap's bottom edge. Bounds
        // top=-30 and bottom=8 give height 38 and baseline 30.
        canvas.drawText(where, rectF.left, rectF.height() - rectF.bottom, paint);
        return dst;
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 14dp at
        // density 2.75 gives 38.5 + 0.5, which becomes 39px.
        return (int) (dp * scale + 0.5f);
    }

    //格式化有@标识的字符串
    public static String getAtString(String content) {
        if (content == null) {
            return "";
        }
        //存储字符串列表
        List<RwSocialTextData> iList = new ArrayList<>();
        // Without a "#", the whole content passes through unchanged as one text piece.
        if (content.contains("#")) {
            // split drops trailing empty pieces but keeps a leading one. Content made only of "#"
            // yields no pieces, so the result is "".
            String[] strings = content.split("#");
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    RwSocialTextData iContent = new RwSocialTextData();
                    // Empty pieces still add an entry with no content, and that entry appends
                    // nothing.
                    if (strings[i].length() > 0) {
                        String s = strings[i];
                        // Any piece starting with "{" and ending with "}" is parsed as a friend
                        // entry, and a piece that is not valid JSON for that type, or names no
                        // usn, is kept as text.
                        if (s.substring(0, 1).equals("{") && s.substring(s.length() - 1, s.length()).equals("}")) {
                            Gson gson = new Gson();
                            try {
                                RwSocialTextData.IAtFriendDataEnty enty = (RwSocialTextData.IAtFriendDataEnty) NBSGsonInstrumentation.fromJson(gson, s, RwSocialTextData.IAtFriendDataEnty.class);
                                if (enty != null && !TextUtils.isEmpty(enty.getUsn())) {
                                    iContent.setiAtFriendDataEntyList(enty);
                                } else {
                                    iContent.setContent(strings[i]);
                                }
                            } catch (JsonParseException e) {
                                iContent.setContent(strings[i]);
                            }
                        } else {
                            iContent.setContent(strings[i]);
                        }
                    }
                    iList.add(iContent);
                }
                // Adds a space before the last piece's content. For "a#{...}#b", where the braces
                // parse to usn "tom", the result is "a@tom b".
                iList.get(iList.size() - 1).setContent(" " + iList.get(iList.size() - 1).getContent());
            }
        } else {
            RwSocialTextData iContent = new RwSocialTextData();
            iContent.setContent(content);
            iList.add(iContent);
        }
        //创建具体文本String builder
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (iList.size() > 0) {
            for (RwSocialTextData textData :
                    iList) {
                // A mention in an entry takes precedence over any text content in the same entry.
                if (textData.getiAtFriendDataEntyList() != null) {
                    RwSocialTextData.IAtFriendDataEnty enty = textData.getiAtFriendDataEntyList();
                    // Adds "@" only when the usn lacks one.
                    builder.append(enty.getUsn().substring(0, 1).equals("@") ? enty.getUsn() : "@" + enty.getUsn());
                } else {
                    builder.append(textData.getContent() == null ? "" : textData.getContent());
                }
            }
        }
        return builder.toString();
    }


}
