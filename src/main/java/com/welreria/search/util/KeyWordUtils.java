/*
 * Builds highlighted search-result text. Keywords come from span tags in server HTML (splitImage)
 * or from the saved search word split into single characters (splitKeyWord). The text is first
 * stripped of those tags, or has its embedded user-mention tokens replaced by rTranslateAtSpan.
 * matcherSearchTitle then colours every literal occurrence of each keyword. getHighLightForumText
 * also removes newlines and trims the leading text so the first hit appears near the start.
 */
package com.welreria.search.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.search.bean.bo.SearchRichSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyWordUtils {

    /**
     * 实现搜索结果的标题关键字高亮
     *
     * @param idRes        关键字颜色
     * @param text         文本内容
     * @param keyWordsList 关键字集合
     * @return
     */
    public static SpannableString matcherSearchTitle(int idRes, String text, String[] keyWordsList) {
        text = escapeExprSpecialWord(text);
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < keyWordsList.length; i++) {
            String key = escapeExprSpecialWord(keyWordsList[i]);
            // Empty keys are skipped because an empty pattern would match at every position.
            if (text.contains(key) && !TextUtils.isEmpty(key)) {
                try {
                    // Pattern.quote makes regex characters in the keyword match as plain text.
                    Pattern p = Pattern.compile(Pattern.quote(key));
                    Matcher m = p.matcher(spannableString);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        // idRes is a resolved colour int here, not a resource id; callers pass the
                        // result of ContextCompat.getColor.
                        spannableString.setSpan(new ForegroundColorSpan(idRes), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                }
            }
        }
        return spannableString;
    }

    /**
     * For example, a<span class="k">b</span> yields keywords ["b"] and text "ab", with b coloured.
     */
    public static SpannableString getkHighLightText(Context context, String html, int color) {
        if (!TextUtils.isEmpty(html)) {
            String[] keyWordsList = splitImage(html);
            // Removes opening span tags up to the first quote-and-bracket, and closing tags whose
            // final > is optional.
            String tempString = html.replaceAll("<span .+?\">|</span>?", "");
            // With no span tags, splitImage returns [""] (length 1), so matcherSearchTitle runs
            // and skips the empty key.
            if (keyWordsList != null && keyWordsList.length > 0) {
                return matcherSearchTitle(ContextCompat.getColor(context, color), tempString, keyWordsList);
            } else {
                return new SpannableString(tempString);
            }
        } else {
            return new SpannableString("");
        }
    }

    /**
     * 将content中的搜索关键字高亮
     */
    public static SpannableString getHighLightText(Context context, String content, int idRes) {
        if (!TextUtils.isEmpty(content)) {
            // Each character is its own keyword, so the word "ab" colours every a and every b
            // separately.
            String[] keyWordsList = splitKeyWord();
            if (keyWordsList.length > 0) {
                CharSequence splabText = rTranslateAtSpan(content);
                // toString drops any spans that rTranslateAtSpan attached; only the replaced text
                // goes on.
                content = splabText.toString();
                return matcherSearchTitle(ContextCompat.getColor(context, idRes), content, keyWordsList);
            } else {
                return new SpannableString(content);
            }
        } else {
            return new SpannableString("");
        }
    }

    /**
     * 将content中的搜索关键字高亮，关键字靠后时截去前面的内容
     */
    public static SpannableString getHighLightForumText(Context context, String content, int idRes) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        String[] keyWordsList = splitKeyWord();

        if (content.contains("\n")) {
            content = content.replaceAll("\n", "");
        }

        CharSequence splabText = rTranslateAtSpan(content);

        content = splabText.toString();
        if (keyWordsList != null && keyWordsList.length > 0) {
            int position = -1;
            for (int i = 0; i < keyWordsList.length; i++) {
                // Takes the first keyword in list order that occurs, not the earliest match in the
                // text.
                position = content.indexOf(keyWordsList[i]);
                if (position != -1) {
                    break;
                }
            }
            // Keeps 9 characters before the hit. For example, a hit at index 20 becomes
            // substring(11) with a "..." prefix, so it now sits at index 12.
            if (position > 9) {
                content = "..." + content.substring(position - 9);
            }
            return matcherSearchTitle(ContextCompat.getColor(context, idRes), content, keyWordsList);
        } else {
            return new SpannableString(content);
        }
    }

    /**
     * Returns null for empty content. Backslashes and double quotes are removed from each tag's
     * inner text, and commas inside it split it into further keywords.
     */
    public static String[] splitImage(String content) {
        // 正则匹配span标签
        String patternstr = "<span .+?\">(.+?)</span>";
        String[] wordStrings = null;
        Pattern pattern = Pattern.compile(patternstr);
        if (!TextUtils.isEmpty(content)) {
            Matcher m = pattern.matcher(content);
            String key = "";
            while (m.find()) {
                key += m.group(1).replaceAll("\\\\", "").replaceAll("\"", "") + ",";
            }
            wordStrings = key.split(",");
        }
        return wordStrings;
    }

    /**
     * 将搜索关键字拆分为单个字符
     */
    public static String[] splitKeyWord() {
        // An empty saved word gives an empty array.
        String key = SPUtils.getInstance().getString("key_search_word", "");
        String[] wordStrings = new String[key.length()];
        for (int i = 0; i < key.length(); i++) {
            wordStrings[i] = "" + key.charAt(i);
        }
        return wordStrings;
    }

    public static CharSequence rTranslateAtSpan(CharSequence displayText) {
        if (!TextUtils.isEmpty(displayText)) {
            // Matches tokens of the form #{"usid":"<3-20 digits>","usn":"<1-20 chars>"}#.
            Matcher m = Pattern.compile("(#[{]\"usid\":\"[0-9]{3,20}\",\"usn\":\".{1,20}\"[}]#)").matcher(displayText);
            SpannableStringBuilder spanString = null;
            StringBuffer sb = null;
            ArrayList<SearchRichSpan> relationList = null;
            int totalSub = 0;
            //搜索从此字符串能够找到模式的下一个子字符串
            while (m.find()) {
                try {
                    if (sb == null) sb = new StringBuffer(m.groupCount());
                    if (relationList == null) relationList = new ArrayList<SearchRichSpan>(m.groupCount());
                    SearchRichSpan atRichSpan = new SearchRichSpan();

                    String rule = m.group();
                    // Drops the surrounding # characters to leave the JSON object.
                    String temp = rule.substring(1, rule.length() - 1);
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(temp);
                    atRichSpan.setUsid(jsonObj.optString("usid"));
                    atRichSpan.setUsn(jsonObj.optString("usn"));

                    String replaceItem = atRichSpan.getDesc();
                    // totalSub tracks how much shorter the output is than the input so far, so
                    // positions refer to the rebuilt text. For example, a 40-character token at
                    // input 5 replaced by 6 characters gives span 5 to 11 and totalSub 34, so a
                    // later token at input 50 begins at 16.
                    int offset = m.start() - totalSub;
                    atRichSpan.setPositionBegin(offset);
                    atRichSpan.setPositionEnd(offset + replaceItem.length());
                    totalSub += rule.length() - replaceItem.length();
                    m.appendReplacement(sb, Matcher.quoteReplacement(atRichSpan.getDesc()));
                    relationList.add(atRichSpan);
                } catch (JSONException e) {
                }
            }
            // sb stays null when nothing matched, so the input is returned as is.
            if (sb != null) {
                m.appendTail(sb);
                if (relationList != null) {
                    spanString = new SpannableStringBuilder(sb);
                    for (SearchRichSpan item : relationList)
                        item.attach(spanString);
                    displayText = spanString;
                }
            }
        }
        return displayText;
    }

    public static String escapeExprSpecialWord(String keyword) {
        return keyword;
    }

}
