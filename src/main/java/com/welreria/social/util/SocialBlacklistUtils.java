/*
 * Keeps the current user's blacklist in memory and persists it through SPUtils as JSON, under
 * "key_blacklists" plus the user ID from SocialLoginUtils. The single instance loads the stored
 * list when it is created. blackMaps records which user key that load was for, so the filter and
 * lookup methods reload when the logged-in user ID no longer matches. saveBlacklistsToSp and
 * removeBlacklists overwrite the stored JSON for the current key with the in-memory list. The two
 * filter methods remove blacklisted users' entries from feed lists in place and return the same
 * list.
 */
package com.welreria.social.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialRecommendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：  拉黑名单
 */
public class SocialBlacklistUtils {
    private final String KEY_BLACKLISTS = "key_blacklists";
    /**
     * Set by callers through setPost; while it is true, isNeedPost reports that no request is
     * needed, even if the list is empty.
     */
    private boolean isPost = false;
    /**
     * The one list that every method reads and edits. getBlacklists returns it directly, so a
     * caller's changes alter this state without being written to storage.
     */
    private List<SocialBlacklistData> blacklists = new ArrayList<SocialBlacklistData>();
    //key：KEY_BLACKLISTS + 当前登录用户ID ， 黑名单列表
    private Map<String, List<SocialBlacklistData>> blackMaps = new HashMap<String, List<SocialBlacklistData>>();

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance, and with it the first storage read in initData, is created
         * on the first getInstance call.
         */
        private static SocialBlacklistUtils instance = new SocialBlacklistUtils();
    }

    private SocialBlacklistUtils() {
        initData();
    }

    public static SocialBlacklistUtils getInstance() {
        return SingletonHolder.instance;
    }

    public List<SocialBlacklistData> getBlacklists() {
        return blacklists;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    /**
     * Removes every entry whose user ID, as a string, equals id, then rewrites the stored JSON. id
     * must be non-null because equals is called on it.
     */
    public void removeBlacklists(String id) {
        for (Iterator<SocialBlacklistData> iterator = blacklists.iterator(); iterator.hasNext(); ) {
            SocialBlacklistData data = iterator.next();
            if (id.equals(String.valueOf(data.getUserId()))) {
                iterator.remove();
            }
        }
        SPUtils.getInstance().put(KEY_BLACKLISTS + SocialLoginUtils.getUserId(), GsonUtils.toJson(blacklists));
    }

    /**
     * Replaces the whole list with the given entries; null or empty input clears it, and the empty
     * list is still saved as JSON.
     */
    public void saveBlacklistsToSp(List<SocialBlacklistData> blacklist) {
        blacklists.clear();
        if (blacklist != null && blacklist.size() > 0) {
            this.blacklists.addAll(blacklist);
        }
        SPUtils.getInstance().put(KEY_BLACKLISTS + SocialLoginUtils.getUserId(), GsonUtils.toJson(blacklists));
    }

    //加载缓存数据
    private void initData() {
        // The key uses the user ID current at this moment, so a load before login reads a
        // different key than a load after login.
        String blackLists = SPUtils.getInstance().getString(KEY_BLACKLISTS + SocialLoginUtils.getUserId());
        blacklists.clear();
        if (!TextUtils.isEmpty(blackLists)) {
            List<SocialBlacklistData> list = GsonUtils.fromJson(blackLists, new TypeToken<List<SocialBlacklistData>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                blacklists.addAll(list);
            }
        }
        // Clearing first leaves exactly one key, the one this list now belongs to. The containsKey
        // checks below compare against it to detect a change of user.
        blackMaps.clear();
        blackMaps.put(KEY_BLACKLISTS + SocialLoginUtils.getUserId(), blacklists);
    }

    //判断是否 重新请求黑名单数据
    public boolean isNeedPost() {
        if (!SocialLoginUtils.checkLogin()) {
            return false;
        } else if (!isPost) {
            return blacklists == null || blacklists.size() == 0;
        } else {
            return false;
        }
    }

    //数据过滤，剔除的数据为该被过滤的用户主动拉黑的用户
    public List<ISocialSocialData> filtrationFriend(List<ISocialSocialData> dataList) {
        // If the user ID changed since the last load, reloads from that user's storage key before
        // filtering. Only SocialFriendsData items whose userId matches a blacklisted userId are
        // removed; other item types pass through.
        if (!blackMaps.containsKey(KEY_BLACKLISTS + SocialLoginUtils.getUserId())) {
            initData();
        }
        if (blacklists == null || blacklists.size() == 0 || !SocialLoginUtils.checkLogin()) {
            return dataList;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null && dataList.get(i) instanceof SocialFriendsData) {
                SocialFriendsData friendsData = ((SocialFriendsData) dataList.get(i));
                for (SocialBlacklistData blacklistData : blacklists) {
                    if (TextUtils.equals(blacklistData.getUserId() + "", friendsData.getUserId() + "")) {
                        dataList.remove(i);
                        // Stepping back means the next pass checks the item that shifted into
                        // index i.
                        i--;
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * 社交推荐列表黑名单过滤
     *
     * @param list 数据源
     * @return 过滤后的社交推荐有列表
     */
    public List<ISocialSocialData> filtrationRecommend(List<ISocialSocialData> list) {
        if (!blackMaps.containsKey(KEY_BLACKLISTS + SocialLoginUtils.getUserId())) {
            initData();
        }
        if (blacklists == null || blacklists.size() == 0 || !SocialLoginUtils.checkLogin()) {
            return list;
        }
        // For each blacklisted user, removes SocialRecommendData items whose first group entry is
        // a SocialFriendsData with a matching createBy. Items with no group data, or with another
        // type first, stay.
        for (SocialBlacklistData blacklistData : blacklists) {
            for (int i = 0; i < list.size(); i++) {
                ISocialSocialData iSocialSocialData = list.get(i);
                if (!(iSocialSocialData instanceof SocialRecommendData)) {
                    continue;
                }
                SocialRecommendData socialRecommendData = (SocialRecommendData) iSocialSocialData;
                List<?> groupData = socialRecommendData.getSocialVGroupDataList();
                if (groupData == null || groupData.size() <= 0) {
                    continue;
                }
                ISocialSocialData socialSocialData = (ISocialSocialData) groupData.get(0);
                if (!(socialSocialData instanceof SocialFriendsData)) {
                    continue;
                }
                SocialFriendsData socialFriendsData = (SocialFriendsData) socialSocialData;

                if (TextUtils.equals(blacklistData.getUserId() + "", socialFriendsData.getCreateBy() + "")) {
                    list.remove(i);
                    // A divider directly after the removed item is removed too. For example, [A,
                    // divider, B] with A's creator blacklisted becomes [B].
                    if (list.size() > i && list.get(i).getViewHolderType() == R.id.social_item_divided) {
                        list.remove(i);
                    }
                    // After i-- and the loop's i++, index i is visited again; it now holds the
                    // item that followed what was removed.
                    i--;
                }
            }
        }
        return list;
    }

    //判断用户是否被 主动拉黑
    public boolean checkIsInBlackList(String id) {
        if (!blackMaps.containsKey(KEY_BLACKLISTS + SocialLoginUtils.getUserId())) {
            initData();
        }
        // Returns false for an empty list or an empty or null id. Otherwise returns true as soon
        // as any entry's user ID string equals id.
        if (!CollectionUtils.isEmpty(blacklists) && !TextUtils.isEmpty(id)) {
            for (SocialBlacklistData blacklistData : blacklists) {
                if (id.equals(String.valueOf(blacklistData.getUserId()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
