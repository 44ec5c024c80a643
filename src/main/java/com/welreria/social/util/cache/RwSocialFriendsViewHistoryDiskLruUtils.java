/*
 * Records when an item with a given id and content type was last viewed, across six content types,
 * each with an in-memory list and a DiskLruCacheHelper directory under the app cache dir. One
 * shared instance is reached through getInstance; init must run first to create the disk helpers,
 * and checkDisk tears down and rebuilds them when any directory has gone missing. put stamps the
 * current time, updates or appends the in-memory record, and writes a fresh record to disk under
 * the key id_type. get answers from memory first, falls back to disk, and copies what it finds on
 * disk into memory.
 */
package com.welreria.social.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.disklrucache.DiskLruCacheHelper;
import com.welreria.social.model.vo.RwSocialFriendsViewCacheData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单例类
 */
public class RwSocialFriendsViewHistoryDiskLruUtils {

    /**
     * In-memory mirrors of the disk caches, one per type; put appends or updates entries, get
     * appends records loaded from disk, and init empties all six. Nothing else removes entries,
     * and each lookup is a linear scan by forumId.
     */
    private ArrayList<RwSocialFriendsViewCacheData> forumCache = new ArrayList<>();
    private ArrayList<RwSocialFriendsViewCacheData> newsCache = new ArrayList<>();
    private ArrayList<RwSocialFriendsViewCacheData> activityCache = new ArrayList<>();
    private ArrayList<RwSocialFriendsViewCacheData> topicCache = new ArrayList<>();
    private ArrayList<RwSocialFriendsViewCacheData> topicBattleCache = new ArrayList<>();
    private ArrayList<RwSocialFriendsViewCacheData> H5Cache = new ArrayList<>();

    /**
     * Type strings accepted by put and get; put ignores any other value and get returns null for
     * it. CACHE_TYPE_ARTICAL is "forum", and that string also becomes the disk key suffix.
     */
    public static final String CACHE_TYPE_ACTIVITY = "activity";
    public static final String CACHE_TYPE_ARTICAL = "forum";
    public static final String CACHE_TYPE_H5 = "H5";
    public static final String CACHE_TYPE_NEWS = "news";
    public static final String CACHE_TYPE_TOPIC = "topic";
    public static final String CACHE_TYPE_TOPICBATTLE = "topicBattle";

    /**
     * Holder is loaded only on the first getInstance call, so class initialisation creates the
     * single instance lazily and exactly once.
     */
    private static class Holder {
        private static RwSocialFriendsViewHistoryDiskLruUtils utils = new RwSocialFriendsViewHistoryDiskLruUtils();
    }

    public static final RwSocialFriendsViewHistoryDiskLruUtils getInstance() {
        return Holder.utils;
    }


    /**
     * One disk cache per type, each in its own subdirectory of the app cache dir; a helper stays
     * null until init builds it and is set back to null by checkDisk.
     */
    private DiskLruCacheHelper newCacheHelper;
    private DiskLruCacheHelper forumCacheHelper;
    private DiskLruCacheHelper activityCacheHelper;
    private DiskLruCacheHelper topicCacheHelper;
    private DiskLruCacheHelper topicBattleCacheHelper;
    private DiskLruCacheHelper H5CacheHelper;

    /**
     * Empties all six memory lists on every call but creates only the helpers that are still null,
     * so a repeat call keeps open disk caches while forgetting in-memory records, which get then
     * reloads from disk on demand.
     */
    public final void init(Context c){
        if(forumCache != null){
            forumCache.clear();
        }

        if(newsCache != null){
            newsCache.clear();
        }

        if(activityCache != null){
            activityCache.clear();
        }

        if(topicCache != null){
            topicCache.clear();
        }

        if(topicBattleCache != null){
            topicBattleCache.clear();
        }

        if(H5Cache != null){
            H5Cache.clear();
        }

        // If construction throws, the exception is only printed and the field stays null, so a
        // later init retries it; meanwhile put and get skip work whenever the news or forum helper
        // is missing.
        if(newCacheHelper == null){
            try {
                // The directory names are fixed per type; isExistDiskCache later checks these same
                // directories through each helper's getDirectory.
                File dir = new File(c.getCacheDir(), "newsDiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                newCacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(forumCacheHelper == null){
            try {
                File dir = new File(c.getCacheDir(), "forumDiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                forumCacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(activityCacheHelper == null){
            try {
                File dir = new File(c.getCacheDir(), "activityDiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                activityCacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(topicCacheHelper == null){
            try {
                File dir = new File(c.getCacheDir(), "topicDiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                topicCacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(topicBattleCacheHelper == null){
            try {
                File dir = new File(c.getCacheDir(), "topicBattleDiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                topicBattleCacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(H5CacheHelper == null){
            try {
                File dir = new File(c.getCacheDir(), "h5DiskCache");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                H5CacheHelper = new DiskLruCacheHelper(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the news helper's hashCode as text, or null when that helper was never created or
     * was dropped by checkDisk.
     */
    public String cacheHashCode(){
        if(newCacheHelper != null){
            return String.valueOf(newCacheHelper.hashCode());
        }
        return null;
    }

    /**
     * True only when all six helpers exist and each reports an existing directory. Once existDisk
     * is false, every later branch goes to its else and keeps it false; for example, a null forum
     * helper gives false even if the other five are fine.
     */
    public boolean isExistDiskCache(){
        boolean existDisk = true;
        if(newCacheHelper != null){
            File f = newCacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }
        if(forumCacheHelper != null && existDisk){
            File f = forumCacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }
        if(activityCacheHelper != null && existDisk){
            File f = activityCacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }
        if(topicCacheHelper != null && existDisk){
            File f = topicCacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }
        if(topicBattleCacheHelper != null && existDisk){
            File f = topicBattleCacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }

        if(H5CacheHelper != null && existDisk){
            File f = H5CacheHelper.getDirectory();
            if(f == null || !f.exists()){
                existDisk = false;
            }
        }else {
            existDisk = false;
        }
        return existDisk;
    }

    /**
     * When all six directories exist this does nothing. Otherwise, for example after the cache
     * directory has been deleted, it closes each helper that is still open, nulls every one, and
     * calls init to recreate all six.
     */
    public void checkDisk(Context c){
        if(!isExistDiskCache()){
            if(forumCacheHelper != null){
                if(!forumCacheHelper.isClosed()){
                    try {
                        forumCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Nulling after close is what makes init rebuild this helper, since init only
                // creates helpers that are null.
                forumCacheHelper = null;
            }
            if(newCacheHelper != null){
                if(!newCacheHelper.isClosed()){
                    try {
                        newCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                newCacheHelper = null;
            }
            if(activityCacheHelper != null){
                if(!activityCacheHelper.isClosed()){
                    try {
                        activityCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                activityCacheHelper = null;
            }

            if(topicCacheHelper != null){
                if(!topicCacheHelper.isClosed()){
                    try {
                        topicCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                topicCacheHelper = null;
            }
            if(topicBattleCacheHelper != null){
                if(!topicBattleCacheHelper.isClosed()){
                    try {
                        topicBattleCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                topicBattleCacheHelper = null;
            }

            if(H5CacheHelper != null){
                if(!H5CacheHelper.isClosed()){
                    try {
                        H5CacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                H5CacheHelper = null;
            }

            // init also empties the memory lists, so records seen before the rebuild come back
            // only if they can still be read from disk.
            init(c);
        }
    }


    /**
     * Returns without storing anything when the news or forum helper is missing, even for the
     * other four types, when id is 0, or when type is empty.
     */
    public final void put(long id,String typeKey,String type){
        if(newCacheHelper == null || forumCacheHelper == null){
            return;
        }
        if(id == 0){
            return;
        }
        if(TextUtils.isEmpty(type)){
            return;
        }
        boolean exist = false;
        RwSocialFriendsViewCacheData data = new RwSocialFriendsViewCacheData();
        data.setForumId(id);
        // The new record is stamped with the current time in epoch milliseconds.
        data.setViewTime(new Date().getTime());
        // For each type, if the memory list already holds this id, only that entry's view time is
        // updated in place; otherwise the new record is appended. Either way the new record is
        // then written to disk under getKey; for example, id 42 with type news is written under
        // key 42_news.
        if(CACHE_TYPE_NEWS.equals(type)) {
            for (RwSocialFriendsViewCacheData d : newsCache) {
                if (d != null && d.getForumId() == id) {
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                newsCache.add(data);
            }
            newCacheHelper.put(getKey(id, type), data);
        }else if(CACHE_TYPE_ARTICAL.equals(type)){
            for(RwSocialFriendsViewCacheData d : forumCache){
                if(d != null && d.getForumId() == id){
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if(!exist){
                forumCache.add(data);
            }
            forumCacheHelper.put(getKey(id, type), data);
        }else if(CACHE_TYPE_ACTIVITY.equals(type) && activityCacheHelper != null){
            for(RwSocialFriendsViewCacheData d : activityCache){
                if(d != null && d.getForumId() == id){
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if(!exist){
                activityCache.add(data);
            }
            activityCacheHelper.put(getKey(id, type), data);
        }else if(CACHE_TYPE_TOPIC.equals(type) && topicCacheHelper != null){
            for(RwSocialFriendsViewCacheData d : topicCache){
                if(d != null && d.getForumId() == id){
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if(!exist){
                topicCache.add(data);
            }
            topicCacheHelper.put(getKey(id, type), data);
        }else if(CACHE_TYPE_TOPICBATTLE.equals(type) && topicBattleCacheHelper != null){
            for(RwSocialFriendsViewCacheData d : topicBattleCache){
                if(d != null && d.getForumId() == id){
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if(!exist){
                topicBattleCache.add(data);
            }
            topicBattleCacheHelper.put(getKey(id, type), data);
        }else if(CACHE_TYPE_H5.equals(type) && H5CacheHelper != null){
            for(RwSocialFriendsViewCacheData d : H5Cache){
                if(d != null && d.getForumId() == id){
                    d.setViewTime(data.getViewTime());
                    exist = true;
                    break;
                }
            }
            if(!exist){
                H5Cache.add(data);
            }
            H5CacheHelper.put(getKey(id, type), data);
        }
    }

    /**
     * Returns null when the news or forum helper is missing, for id 0, for an empty type, and when
     * neither memory nor disk holds the id.
     */
    public final RwSocialFriendsViewCacheData get(long id,String type){
        if(newCacheHelper == null || forumCacheHelper == null
                || forumCache == null || newsCache == null){
            return null;
        }
        if(id == 0){
            return null;
        }
        if(TextUtils.isEmpty(type)){
            return null;
        }
        // An unknown type leaves list null, skips the memory scan, and falls through every disk
        // branch to the final null.
        List<RwSocialFriendsViewCacheData> list = null;
        String key = getKey(id, type);
        if(CACHE_TYPE_ARTICAL.equals(type)){
            list = forumCache;
        }else if(CACHE_TYPE_NEWS.equals(type)){
            list = newsCache;
        }else if(CACHE_TYPE_ACTIVITY.equals(type)){
            list = activityCache;
        }else if(CACHE_TYPE_H5.equals(type)){
            list = H5Cache;
        }else if(CACHE_TYPE_TOPIC.equals(type)){
            list = topicCache;
        }else if(CACHE_TYPE_TOPICBATTLE.equals(type)){
            list = topicBattleCache;
        }

        // Memory is checked first, and the object returned is the same one put updates in place,
        // so a caller holding it sees later view-time changes.
        if(list != null){
            for (RwSocialFriendsViewCacheData data : list){
                if(data == null){
                    continue;
                }
                if(data.getForumId() == id){
                    return data;
                }
            }
        }

        // On a memory miss the record is read from disk and appended to the memory list, so the
        // next get for the same id is answered from memory. The cast expects the stored object to
        // be a RwSocialFriendsViewCacheData, which is what put writes.
        if(CACHE_TYPE_ARTICAL.equals(type)){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) forumCacheHelper.getAsSerializable(key);
            if(r != null){
                forumCache.add(r);
            }
            return r;
        }else if(CACHE_TYPE_NEWS.equals(type)){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) newCacheHelper.getAsSerializable(key);
            if(r != null){
                newsCache.add(r);
            }
            return r;
        }else if(CACHE_TYPE_ACTIVITY.equals(type) && activityCacheHelper != null){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) activityCacheHelper.getAsSerializable(key);
            if(r != null){
                activityCache.add(r);
            }
            return r;
        }else if(CACHE_TYPE_TOPIC.equals(type) && topicCacheHelper != null){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) topicCacheHelper.getAsSerializable(key);
            if(r != null){
                topicCache.add(r);
            }
            return r;
        }else if(CACHE_TYPE_TOPICBATTLE.equals(type) && topicBattleCacheHelper != null){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) topicBattleCacheHelper.getAsSerializable(key);
            if(r != null){
                topicBattleCache.add(r);
            }
            return r;
        }else if(CACHE_TYPE_H5.equals(type) && H5CacheHelper != null){
            RwSocialFriendsViewCacheData r = (RwSocialFriendsViewCacheData) H5CacheHelper.getAsSerializable(key);
            if(r != null){
                H5Cache.add(r);
            }
            return r;
        }
        return null;
    }

    /**
     * Builds the disk key from the id, an underscore and the type; for example, 42 and topic give
     * 42_topic. The type suffix keeps equal ids of different types apart, even though each type
     * also has its own directory.
     */
    public String getKey(long id,String type){
        return String.valueOf(id + "_" + type);
    }

}
