/*
 * Defines integer and string codes for the recommendation community and groups them into nested
 * interfaces by kind. The groups are business type codes, business type names, content type codes
 * and placeholder slot names, plus three block keys at the top level. Every field is implicitly
 * public, static and final because it is declared in an interface.
 */
package com.welreria.social.util.constants;

public interface RwSocialRecommendCommunityConstants {

  interface BusinessType {
    /**
     * 1001 专题\1002 课程\1003 活动\1004 资讯\1005 评论\1006 商品\1007 文章\1008 PC热议文章\1009文章评论\1010活动回复\1011话题讨论\1012
     * 一级讨论 1013二级讨论1014文章标签 \2005普通专题\2006内容专题
     */
    int TOPIC = 1001;
    int COURSE = 1002;
    int ACTIVITY = 1003;
    int NEWS = 1004;
    int COMMENT = 1005;
    int ITEM = 1006;
    int ARTICLE = 1007;
    int FOLLOW_ARITCLE = 1008;
    int ARTICAL_COMMENT = 1009;
    int ACTIVITY_NOTE = 1010;
    int TOPIC_BATTLE = 1011;
    int TOPIC_BATTLE_COMMENT_LEVEL1 = 1012;
    int TOPIC_BATTLE_COMMENT_LEVEL2 = 1013;
    int ARTICAL_LABEL = 1014;
    int WIDGETTOC = 2005;
    int CONTENTTOC = 2006;
    /**
     * 999 lies outside the 1001–1014 and 2005–2006 ranges described above, so it cannot collide
     * with those codes.
     */
    int RECOMMEND_INDEX_H5 = 999;
  }

  interface BusinessTypeName {
    String TYPE_NEWS = "news";
    String TYPE_ARTICLE = "article";
    String TYPE_ACTIVITY = "activity";
    String TYPE_OUTLINK = "outerLink";
  }

  interface ContentType {
    /**
     * 内容类型：1文字 3图片 4视频
     */
    int TYPE_TEXT = 1;
    int TYPE_Mul = 5;
    int TYPE_IMAGE = 3;
    int TYPE_VIDEO = 4;
  }

  interface PlaceHolder {

    String NOTICE = "notice";
    String BIG_CONTENT = "bigContent";
    String SMALL_CONTENT = "smallContent";
    String ADS = "ads";         //广告

    @interface UiType {}
  }

  String KEY_BLOCK_DETAIL_TITLE = "key_block_title";
  String KEY_BLOCK_ID = "key_block_id";
  String KEY_BLOCK_NAME = "key_block_name";
}
