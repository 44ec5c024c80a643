/*
 * Defines the music list type codes and converts them for the connected firmware. getListType asks
 * NewVersionCheck.ConnectMode whether the connection is new-version; if so it swaps each known
 * code for an extended value, otherwise it returns the input untouched.
 */
package com.valberio.connectkit.music.enumerate;

import android.util.Log;

import com.valberio.connectkit.version.NewVersionCheck;

public class MusicListType {

    /**
     * Log tag prefix for the trace line written by getListType.
     */
    private static final String TAG = "BYOD:MusicListType:";
    /**
     * List Type
     *
     */

    /*  Current Playing List*/
    public static final int MUSIC_LIST_TYPE_CURRENT = 0;
    /*  Server TOP30 List*/
    public static final int MUSIC_LIST_TYPE_TOP30 = 1;
    /*  Local Cache List --游客列表*/
    public static final int MUSIC_LIST_TYPE_CACHE = 2;
    /*  Favorite List ： 对应4GC的默认收藏列表*/
    public static final int MUSIC_LIST_TYPE_FAVORITE = 3;
    /*  Search Result */
    public static final int MUSIC_LIST_TYPE_SEARCH = 4;
    /*  Bluetooth music*/
    public static final int MUSIC_LIST_TYPE_BT = 5;
    /*  USB music1 list*/
    public static final int MUSIC_LIST_TYPE_USB1 = 6;
    /*  USB music2 list*/
    public static final int MUSIC_LIST_TYPE_USB2 = 7;
    /*  DriveSing list*/
    public static final int MUSIC_LIST_TYPE_DRIVESING = 8;
    /*  Collect List1*/
    public static final int MUSIC_LIST_TYPE_COLLECT1 = 9;
    /*  Collect List2*/
    public static final int MUSIC_LIST_TYPE_COLLECT2 = 10;
    /*  Collect List3*/
    public static final int MUSIC_LIST_TYPE_COLLECT3 = 11;
    /*  Collect List4*/
    public static final int MUSIC_LIST_TYPE_COLLECT4 = 12;
    /*  Collect List5*/
    public static final int MUSIC_LIST_TYPE_COLLECT5 = 13;
    /*  Collect List6*/
    public static final int MUSIC_LIST_TYPE_COLLECT6 = 14;
    /*  Collect List7*/
    public static final int MUSIC_LIST_TYPE_COLLECT7 = 15;
    /*  Collect List8*/
    public static final int MUSIC_LIST_TYPE_COLLECT8 = 16;
    /*  Collect List9*/
    public static final int MUSIC_LIST_TYPE_COLLECT9 = 17;
    /*  Collect List10*/
    public static final int MUSIC_LIST_TYPE_COLLECT10 = 18;

    /*  Rank List1*/
    public static final int MUSIC_LIST_TYPE_RANK1 = 19;
    /*  Rank List2*/
    public static final int MUSIC_LIST_TYPE_RANK2 = 20;
    /*  Rank List3*/
    public static final int MUSIC_LIST_TYPE_RANK3 = 21;

    /**
     * 根据类型值来转换新版固件对应的扩展类型
     *
     * @param typeIndex 列表类型
     * @return 新版固件时为扩展类型（未知类型为-1），否则为原值
     */
    public static int getListType(int typeIndex) {
        // Queried on each call rather than stored here, so the same input can map differently once
        // the connection mode changes.
        boolean isNewVersion = NewVersionCheck.ConnectMode.isNewVersion();
        Log.i(TAG, "getListType,typeIndex:" + typeIndex + ",isNewVersion:" + isNewVersion);
        // On older firmware the switch is skipped and any int, even one outside these constants,
        // comes back as given; for example MUSIC_LIST_TYPE_COLLECT3 stays 11.
        if (isNewVersion) {
            // Related lists share a leading digit: COLLECT1 to COLLECT10 become 500001 to 500010,
            // RANK1 to RANK3 become 700001 to 700003, and USB1 and USB2 become 300000 and 300001.
            switch (typeIndex) {
                case MUSIC_LIST_TYPE_DRIVESING:
                    typeIndex = 100001;
                    break;
                case MUSIC_LIST_TYPE_CACHE:
                    typeIndex = 100002;
                    break;
                case MUSIC_LIST_TYPE_FAVORITE:
                    typeIndex = 100000;
                    break;
                case MUSIC_LIST_TYPE_BT:
                    typeIndex = 200000;
                    break;
                case MUSIC_LIST_TYPE_USB1:
                    typeIndex = 300000;
                    break;
                case MUSIC_LIST_TYPE_USB2:
                    typeIndex = 300001;
                    break;
                case MUSIC_LIST_TYPE_SEARCH:
                    typeIndex = 600002;
                    break;
                case MUSIC_LIST_TYPE_COLLECT1:
                    typeIndex = 500001;
                    break;
                case MUSIC_LIST_TYPE_COLLECT2:
                    typeIndex = 500002;
                    break;
                case MUSIC_LIST_TYPE_COLLECT3:
                    typeIndex = 500003;
                    break;
                case MUSIC_LIST_TYPE_COLLECT4:
                    typeIndex = 500004;
                    break;
                case MUSIC_LIST_TYPE_COLLECT5:
                    typeIndex = 500005;
                    break;
                case MUSIC_LIST_TYPE_COLLECT6:
                    typeIndex = 500006;
                    break;
                case MUSIC_LIST_TYPE_COLLECT7:
                    typeIndex = 500007;
                    break;
                case MUSIC_LIST_TYPE_COLLECT8:
                    typeIndex = 500008;
                    break;
                case MUSIC_LIST_TYPE_COLLECT9:
                    typeIndex = 500009;
                    break;
                case MUSIC_LIST_TYPE_COLLECT10:
                    typeIndex = 500010;
                    break;
                case MUSIC_LIST_TYPE_RANK1:
                    typeIndex = 700001;
                    break;
                case MUSIC_LIST_TYPE_RANK2:
                    typeIndex = 700002;
                    break;
                case MUSIC_LIST_TYPE_RANK3:
                    typeIndex = 700003;
                    break;
                // TOP30 maps to 0, the same number MUSIC_LIST_TYPE_CURRENT has on older firmware,
                // so a returned 0 means a different list depending on the version flag.
                case MUSIC_LIST_TYPE_TOP30:
                    typeIndex = 0;
                    break;
                // Any code without a case becomes -1, including MUSIC_LIST_TYPE_CURRENT (0), which
                // has no extended value in this switch.
                default:
                    typeIndex = -1;
            }
        }

        // Example: MUSIC_LIST_TYPE_FAVORITE (3) returns 100000 on new firmware and 3 otherwise.
        return typeIndex;
    }
}
