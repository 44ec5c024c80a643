/*
 * Shared base for recommend-list item delegates. It holds the UI style value, maps it to a row
 * layout, and builds card titles. setTitle turns full-width characters into half-width ones, then
 * on a TopicTextView may put a state tag ("new", "heat" or "recommend") before the title and mark
 * topic names inside it as topic spans. The state tag has to be added first, because the topic
 * search runs over the text that already holds the tag, so span offsets include it. A static map
 * shared by all subclasses carries analytics parameters.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.kit.widget.tagtext.TopicTextView;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.view.widget.spans.RwSocialRecommendForumTagSpan;
import com.welreria.social.view.widget.spans.RwSocialRecommendForumTopicSpan;

import java.util.List;
import java.util.Map;

public abstract class RwSocialRecommendBaseItemDelegate<D extends RwSocialRecommendBaseComponentData> extends ItemViewDelegate<D> {

    /**
     * Static and package-visible, so every delegate instance and subclass shares one map;
     * subclasses replace it before each tracking event.
     */
    static Map<String,String> gioMap;

    /**
     * Converts full-width characters to half-width ones and returns "" for null or empty input.
     * U+3000 becomes an ASCII space, and code points strictly between U+FF00 and U+FF5F are moved
     * down by 65248 (0xFEE0); for example, U+FF21 'Ａ' becomes U+0041 'A'.
     */
    public String ToDBC(String input) {
        if (StringUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        String returnString = new String(c);
        return returnString;
    }

    /**
     * Adds a topic span for each topic name found in the title and returns the builder it was
     * given, changed or not.
     */
    protected TopicTextView.TextBuilder appendTopicTag(TopicTextView.TextBuilder textBuilder, List<String> idList, List<String> nameList, String title, int textColor) {
        // Both lists must be non-empty and the same length, because ids and names are paired by
        // index; otherwise nothing is added.
        if (idList!=null && idList.size()>0 && nameList!=null && nameList.size()>0 && idList.size()==nameList.size()) {
            if (title!=null && title.length()>0) {
                for(int i=0;i<idList.size();i++) {
                    String name = nameList.get(i);
                    String id = idList.get(i);
                    // Pairs whose id is not a number, parses to 0, or whose name is empty are
                    // skipped.
                    long topicId = 0;
                    try {
                        topicId = Long.parseLong(id);
                    }catch (Exception ex){
                    }
                    if (!StringUtils.isEmpty(name) && topicId!= 0) {
                        name = ToDBC(name);
                        // Both name and title are converted with ToDBC before the search, so
                        // full-width and half-width forms still match. Only the first occurrence
                        // is marked; in "ab ab" the name "ab" is marked at index 0 only.
                        int spanIndex =ToDBC(title).indexOf(name);
                        if (spanIndex>-1){
                            textBuilder.set(new RwSocialRecommendForumTopicSpan(topicId,name,textColor),spanIndex);
                        }
                    }
                }
            }
        }
        return textBuilder;
    }

    /**
     * Puts one state tag before the title and returns null when the item has no tag.
     */
    protected TopicTextView.TextBuilder appendStateTag(Context context,TopicTextView tvTitle,int itemState,StringBuilder stringBuilder,String title,boolean isRead){
        String stateTag = "";
        // The priority is "new" (bit 8, unread only), then heat (bit 2), then recommend (bit 4).
        // With itemState 10 (8|2), an unread item gets "new" and a read one gets heat.
        if ((itemState & 8)!=0 && !isRead){
            stateTag=context.getResources().getString(R.string.rw_recommend_new);
        } else if ((itemState & 2)!=0){
            stateTag=context.getResources().getString(R.string.rw_recommend_heat);
        }else if ((itemState & 4)!=0){
            stateTag=context.getResources().getString(R.string.rw_recommend);
        }else{
            stateTag="";
        }
        // Returning here leaves stringBuilder untouched, which the second setTitle relies on to
        // add the bare title itself.
        if (StringUtils.isEmpty(stateTag)){
            return null;
        }
        RwSocialRecommendForumTagSpan forumTagSpan = new RwSocialRecommendForumTagSpan(context,stateTag,-1, R.layout.rw_social_recommend_component_business_status_tv_tags);
        // The tag text is written first, so the tag span always starts at offset 0 and the title
        // follows right after it.
        stringBuilder.append(stateTag);
        stringBuilder.append(title);
        TopicTextView.TextBuilder textBuilder = tvTitle.newTextBuilder(stringBuilder);
        textBuilder.set(forumTagSpan,0);
        return textBuilder;
    }

    /**
     * ui 风格
     */
    private int uiType = 1;

    protected int getUiType() {
        return uiType;
    }

    protected void setUiType(int uiType) {
        this.uiType = uiType;
    }


    /**
     * Each shadow layout's value is its plain layout's value plus 8 (2→10, 1→9, 4→12, 32→40). Any
     * value not listed falls back to the translucent layout.
     */
    @Override
    public int getItemViewLayoutId() {
        switch (getUiType()){
            case 2:
                return R.layout.rw_social_recommend_component_common_translucent_widget;
            case 1:
                return R.layout.rw_social_recommend_component_common_opaque_widget;
            case 4:
                return R.layout.rw_social_recommend_component_common_small_widget;
            case 32:
                return R.layout.rw_social_recommend_component_banner_widget;
            case 24:
                return R.layout.rw_social_recommend_component_news_horizontal_small_widget;
            case 10:
                return R.layout.rw_social_recommend_component_common_translucent_shadow_widget;
            case 9:
                return R.layout.rw_social_recommend_component_common_opaque_shadow_widget;
            case 12:
                return R.layout.rw_social_recommend_component_common_small_shadow_widget;
            case 40:
                return R.layout.rw_social_recommend_component_banner_shadow_widget;
            default:
                return R.layout.rw_social_recommend_component_common_translucent_widget;
        }
    }

    /**
     * Title without topic spans. Only a TopicTextView can show a state tag; any other TextView
     * gets just the converted text.
     */
    public void setTitle(TextView tvTitle, String title, int itemState, boolean isRead) {
        if (tvTitle == null) {
            return;
        }
        String convertTitle = ToDBC(title);
        if (tvTitle instanceof TopicTextView) {
            StringBuilder stringBuffer = new StringBuilder();
            TopicTextView.TextBuilder textBuilder = appendStateTag(tvTitle.getContext(),(TopicTextView) tvTitle,itemState,stringBuffer,convertTitle,isRead);
            if(textBuilder!=null){
                textBuilder.build();
            }else {
                tvTitle.setText(convertTitle);
            }
        } else {
            tvTitle.setText(convertTitle);
        }
    }

    /**
     * Title with both a state tag and topic spans; topicIds and topicTitles are matched by index.
     */
    public void setTitle(TextView tvTitle, String title, int itemState, boolean isRead, List<String>topicIds,List<String>topicTitles) {
        if (tvTitle == null) {
            return;
        }
        String convertTitle = ToDBC(title);
        if (tvTitle instanceof TopicTextView) {
            StringBuilder stringBuffer = new StringBuilder();
            TopicTextView topicTextView = (TopicTextView)tvTitle;
            Context context = tvTitle.getContext();
            TopicTextView.TextBuilder textBuilder = appendStateTag(context,(TopicTextView) tvTitle,itemState,stringBuffer,convertTitle,isRead);
            // With no state tag, the builder is made over the bare title, so topic spans can still
            // be added.
            if (textBuilder==null){
                if (stringBuffer.indexOf(convertTitle) == -1){
                    stringBuffer.append(convertTitle);
                }
                textBuilder = topicTextView.newTextBuilder(stringBuffer);
            }
            // The search runs over stringBuffer, which holds any tag prefix, so the topic offsets
            // line up with the text actually shown. 0xFFDEB189 is a fully opaque ARGB colour for
            // the topic spans.
            textBuilder = appendTopicTag(textBuilder,topicIds,topicTitles,stringBuffer.toString(),0xFFDEB189);
            if(textBuilder!=null){
                textBuilder.build();
            }else {
                tvTitle.setText(convertTitle);
            }
        } else {
            tvTitle.setText(convertTitle);
        }

    }
}
