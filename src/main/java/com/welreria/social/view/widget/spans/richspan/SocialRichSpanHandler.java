/*
 * Static helpers that convert between token text and SocialRichSpan marks, with no state kept
 * between calls. rTranslateAtSpan replaces each matched token with the span's desc and attaches
 * spans at the shifted positions. rRestAtSpan detaches spans from a copy and returns the plain
 * string. rInsertAtSpan inserts a span's text at the cursor unless an equal span exists, and
 * sTranslateAtSpan attaches a list of spans in place.
 */
package com.welreria.social.view.widget.spans.richspan;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.social.view.widget.spans.richspan.span.SocialRichSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edittext {@link SocialRichSpan} 处理类
 */
public class SocialRichSpanHandler {
    /**
     * 替换相关字符为 {@link SocialRichSpan}
     *
     * @param text 原始文本
     * @return 携带RichSpan的文本
     */
    public static CharSequence rTranslateAtSpan(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // A token is a JSON object between '#' marks, with usid of 3 to 20 digits and usn of 1
            // to 20 characters, in that key order with no spaces.
            String reg = "(#[{]\"usid\":\"[0-9]{3,20}\",\"usn\":\".{1,20}\"[}]#)";
            Matcher matcher = Pattern.compile(reg).matcher(text);
            StringBuffer textBuffer = null;
            ArrayList<SocialRichSpan> spans = null;
            int textOffset = 0;
            while (matcher.find()) {
                try {
                    if(textBuffer == null){
                        textBuffer = new StringBuffer(matcher.groupCount());
                    }
                    if (spans == null){
                        spans = new ArrayList<>(matcher.groupCount());
                    }

                    SocialRichSpan aSpan = new SocialRichSpan();
                    String foundTxt = matcher.group();
                    // Stripping the outer '#' characters leaves the JSON. On a parse failure the
                    // token is skipped without appendReplacement, so its text is copied unchanged
                    // by the next append.
                    JSONObject jObj = NBSJSONObjectInstrumentation.init(foundTxt.substring(1, foundTxt.length() - 1));

                    aSpan.setUsid(jObj.optString("usid"));
                    aSpan.setUsn(jObj.optString("usn"));

                    String desc = aSpan.getDesc();
                    int descLength = desc.length();
                    // textOffset is how much shorter the output is than the input so far. Example:
                    // a 40-character token at 5 with a 6-character desc gives span [5,11) and
                    // offset 34, so a later token at 50 starts at 16.
                    int descBegin = matcher.start() - textOffset;
                    aSpan.setPositionBegin(descBegin);
                    aSpan.setPositionEnd(descBegin + descLength);
                    textOffset += foundTxt.length() - descLength;
                    // 用户名可能含有 $ 或 \，需按字面替换
                    matcher.appendReplacement(textBuffer, Matcher.quoteReplacement(desc));

                    spans.add(aSpan);
                } catch (JSONException ignore) {
                    //noop
                }
            }
            if (textBuffer != null){
                matcher.appendTail(textBuffer);
                if (spans != null){
                    // Spans attach only after appendTail, once the full rewritten text exists.
                    // With no match, the input is returned unchanged.
                    SpannableStringBuilder builder = new SpannableStringBuilder(textBuffer);
                    text = builder;
                    for (SocialRichSpan span : spans){
                        span.attach(builder);
                    }
                }
            }
        }
        return text;
    }

    /**
     * rTranslateAtSpan 的逆操作
     * {@link SocialRichSpan} 转为相关字符
     *
     * @param text 携带 {@link SocialRichSpan} 的文本
     * @return 原始文本
     */
    public static String rRestAtSpan(Editable text) {
        if (!TextUtils.isEmpty(text)) {
            SocialRichSpan[] spans = text.getSpans(0, text.length(), SocialRichSpan.class);
            // Detaching runs on a copy, so the caller's editable keeps its spans.
            SpannableStringBuilder result = new SpannableStringBuilder(text);
            for (SocialRichSpan atSpan : spans) {
                atSpan.detach(result);
            }
            return result.toString();
        }
        return "";
    }

    /**
     * 插入一段 {@link SocialRichSpan}
     *
     * @param editable   原始文本容器，一般是EditText
     * @param insertSpan 将要插入的 SocialRichSpan
     */
    public static void rInsertAtSpan(Editable editable, SocialRichSpan insertSpan) {
        if (editable == null || insertSpan == null) {
            return;
        }
        // 去重
        if (!Arrays.asList(editable.getSpans(0, editable.length(), SocialRichSpan.class)).contains(insertSpan)) {
            CharSequence insertSpanStr = insertSpan.createSpan();
            // Text goes in at the selection start and replaces nothing, even when a range is
            // selected.
            int index = Selection.getSelectionStart(editable);
            editable.insert(index, insertSpanStr, 0, insertSpanStr.length());
        }
    }

    /**
     * 为文本添加 {@link SocialRichSpan} 格式显示
     *
     * @param editable  原始文本
     * @param atSpans   将要插入的 {@link SocialRichSpan} 集合
     * @return 携带 {@link SocialRichSpan} 的文本
     */
    public static CharSequence sTranslateAtSpan(Editable editable, List<SocialRichSpan> atSpans) {

        if(atSpans != null && !atSpans.isEmpty()){
            for (SocialRichSpan span : atSpans) {
                span.attach(editable);
            }
        }
        // The same editable object is returned with the spans attached, or unchanged if the list
        // is null or empty.
        return editable;
    }

}
