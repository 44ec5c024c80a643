/*
 * Holds string constants for video: one settings key and two tag values.
 */
package com.welreria.social.util.constants;

public class SocialVideoConstants {
    public static final String ISLOAD_WIFI_REMARK = "isload_wifi_remark";// 是否使用流量播放
    public static final String TAG_PGC = "tag_pgc";
    public static final String TAG_UGC = "tag_ugc";


}
