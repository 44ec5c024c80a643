/*
 * Records which recommended items the user has viewed, kept per content type (forum, news,
 * activity, topic, topicBattle, H5), in a process-wide singleton. Each type has an in-memory list
 * plus a DiskLruCacheHelper rooted in its own folder under the app cache directory, and entries
 * are keyed as "<id>_<type>". init must run before put or get do anything, because both return
 * early while the news or forum helper is null. put updates memory and then writes to disk, while
 * get checks memory first and on a miss loads from disk and keeps the result in memory. checkDisk
 * rebuilds every helper through init when any cache folder has disappeared.
 */
package com.welreria.social.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.rm.kit.disklrucache.DiskLruCacheHelper;
import com.welreria.social.model.vo.RwSocialRecommendViewCacheData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 记录推荐数据的查看状态
 */

public class RwSocialRecommendViewHistoryDiskLruUtils {

    public static final String TAG = "RwSocialRecommendViewHistoryDiskLruUtils";

    //发现
    public static final String CACHE_TYPE_ARTICAL  = "forum";
    //资讯
    public static final String CACHE_TYPE_NEWS  = "news";
    //活动
    public static final String CACHE_TYPE_ACTIVITY  = "activity";
    //话题
    public static final String CACHE_TYPE_TOPIC  = "topic";
    //互动
    public static final String CACHE_TYPE_TOPICBATTLE  = "topicBattle";
    //H5
    public static final String CACHE_TYPE_H5  = "H5";

    /**
     * Folder names under context.getCacheDir(), one per content type, so each helper manages its
     * own directory and entries of different types never share storage.
     */
    public static final String H5_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_h5DiskCache";
    public static final String TOPIC_BATTLE_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_topicBattleDiskCache";
    public static final String TOPIC_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_topicDiskCache";
    public static final String ACTIVITY_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_activityDiskCache";
    public static final String FORUM_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_forumDiskCache";
    public static final String NEWS_DISK_CACHE = RwSocialRecommendViewHistoryDiskLruUtils.class.getSimpleName() + "_newsDiskCache";

    /**
     * The nested holder class is loaded only on the first getInstance call, so the single instance
     * is created lazily and without explicit locking.
     */
    private static class Holder{
        private static RwSocialRecommendViewHistoryDiskLruUtils utils = new RwSocialRecommendViewHistoryDiskLruUtils();
    }

    public static final RwSocialRecommendViewHistoryDiskLruUtils getInstance(){
        return Holder.utils;
    }

    /**
     * These stay null until init succeeds for that type; a null helper makes put and get skip that
     * type instead of failing.
     */
    private DiskLruCacheHelper newCacheHelper;//资讯
    private DiskLruCacheHelper forumCacheHelper;//发现
    private DiskLruCacheHelper activityCacheHelper;//活动
    private DiskLruCacheHelper topicCacheHelper;//话题
    private DiskLruCacheHelper topicBattleCacheHelper;//互动
    private DiskLruCacheHelper H5CacheHelper;//H5

    /**
     * In-memory copies of entries already written or read, searched linearly by forumId; they hold
     * at most one entry per id only as long as every add goes through put's or get's duplicate
     * check.
     */
    private ArrayList<RwSocialRecommendViewCacheData> forumCache =new ArrayList<>();
    private ArrayList<RwSocialRecommendViewCacheData> newsCache =new ArrayList<>();
    private ArrayList<RwSocialRecommendViewCacheData> activityCache =new ArrayList<>();
    private ArrayList<RwSocialRecommendViewCacheData> topicCache =new ArrayList<>();
    private ArrayList<RwSocialRecommendViewCacheData> topicBattleCache =new ArrayList<>();
    private ArrayList<RwSocialRecommendViewCacheData> H5Cache =new ArrayList<>();

    /**
     * Always empties all six memory lists, but only builds helpers that are still null, so calling
     * it again keeps open helpers and only retries the ones whose earlier setup failed.
     */
    public final void init(Context context) {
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
        // If the DiskLruCacheHelper constructor throws IOException, the stack trace is printed and
        // the field stays null; the result of mkdirs is not checked, so a folder that cannot be
        // created shows up only as that exception.
        if(newCacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), NEWS_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                newCacheHelper = new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(forumCacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), FORUM_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                forumCacheHelper= new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(activityCacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), ACTIVITY_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                activityCacheHelper = new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(topicCacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), TOPIC_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                topicCacheHelper = new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(topicBattleCacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), TOPIC_BATTLE_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                topicBattleCacheHelper = new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(H5CacheHelper == null){
            try {
                File directory = new File(context.getCacheDir(), H5_DISK_CACHE);
                if(!directory.exists()){
                    directory.mkdirs();
                }
                H5CacheHelper = new DiskLruCacheHelper(directory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the news helper's hashCode as a string, or null when that helper has not been
     * created.
     */
    public String  cacheHashCode() {
        if(newCacheHelper != null) {
            return String.valueOf(newCacheHelper.hashCode());
        }
        return  null;
    }

    /**
     * Returns true only when all six helpers exist and each reports a directory that currently
     * exists on disk; a missing helper, a null directory or a missing folder makes the result
     * false.
     */
    public boolean isExistDiskCache(){
        boolean isSuccess = false;
        if(newCacheHelper != null){
            File file = newCacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }
        }

        // Each later check runs only while isSuccess is still true, so the first failure forces
        // false through every remaining block.
        if(forumCacheHelper != null && isSuccess){
            File file = forumCacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }else{
                isSuccess =  false;
            }
        }else{
            isSuccess =  false;
        }

        if(activityCacheHelper != null && isSuccess){
            File file = activityCacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }else{
                isSuccess =  false;
            }
        }else{
            isSuccess =  false;
        }

        if(topicCacheHelper != null && isSuccess){
            File file = topicCacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }else{
                isSuccess =  false;
            }
        }else{
            isSuccess =  false;
        }

        if(topicBattleCacheHelper != null && isSuccess){
            File file = topicBattleCacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }else{
                isSuccess =  false;
            }
        }else{
            isSuccess =  false;
        }

        if(H5CacheHelper != null && isSuccess){
            File file = H5CacheHelper.getDirectory();
            if(file!= null){
                isSuccess =  file.exists();
            }else{
                isSuccess =  false;
            }
        }else{
            isSuccess =  false;
        }

        return isSuccess;
    }

    /**
     * Call this with a Context when cache folders may have been deleted from outside the app, for
     * example when the system or user clears the cache directory, so later writes go to valid
     * folders again.
     */
    public void checkDisk(Context context){
        // When anything is missing, every helper is torn down and rebuilt, not only the one whose
        // folder vanished; if all folders exist, nothing happens.
        if(!isExistDiskCache()){
            if(forumCacheHelper != null){
                if(!forumCacheHelper.isClosed()){
                    try {
                        forumCacheHelper.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The field is set to null even when close throws, because init only recreates
                // helpers that are null.
                forumCacheHelper =null;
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

            // Recreates all six helpers and, as a side effect, clears every in-memory list, so
            // later get calls reload entries from disk.
            init(context);
        }
    }

    /**
     * 保存观看状态
     * @param forumId 内容ID
     * @param origin 来源
     * @param articalCategory 内容类型，取值为 CACHE_TYPE_* 常量之一
     */
    public final void put(long forumId,String origin, String articalCategory){
        // Without the news and forum helpers the call does nothing, even for other types; this is
        // the case before init or when their creation failed.
        if(newCacheHelper == null || forumCacheHelper == null)
            return;
        // An id of 0 or an empty category is ignored. An unknown category, or one whose helper is
        // null, matches no branch below, so nothing is stored.
        if(forumId == 0 || TextUtils.isEmpty(articalCategory)){
            return;
        }
        RwSocialRecommendViewCacheData aweCache = new RwSocialRecommendViewCacheData();
        aweCache.setForumId(forumId);
        // The view time is the current wall-clock time in milliseconds, set again on every call,
        // so repeated views move the timestamp forward.
        long date = new Date().getTime();
        aweCache.setViewTime(date);
        if(CACHE_TYPE_NEWS.equals(articalCategory)){
            boolean isHave = false;
            // If the id is already in memory, that entry's time is updated in place and no second
            // copy is added; otherwise the new object is appended.
            for(RwSocialRecommendViewCacheData cache:newsCache){
                if(cache!=null && cache.getForumId() == forumId ){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                newsCache.add(aweCache);
            }
            // The new object, not the one found in memory, is written to disk under the same key,
            // e.g. id 123 as "123_news", replacing what was stored for that key; both copies carry
            // the same time.
            newCacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }else if(CACHE_TYPE_ARTICAL.equals(articalCategory)) {
            boolean isHave = false;
            for(RwSocialRecommendViewCacheData cache:forumCache){
                if(cache!=null && cache.getForumId() ==forumId){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                forumCache.add(aweCache);
            }
            forumCacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }else if(CACHE_TYPE_ACTIVITY.equals(articalCategory) && activityCacheHelper != null) {
            boolean isHave = false;
            for(RwSocialRecommendViewCacheData cache:activityCache){
                if(cache!=null && cache.getForumId() ==forumId){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                activityCache.add(aweCache);
            }
            activityCacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }
        else if(CACHE_TYPE_TOPIC.equals(articalCategory) && topicCacheHelper != null) {
            boolean isHave = false;
            for(RwSocialRecommendViewCacheData cache:topicCache){
                if(cache!=null && cache.getForumId() ==forumId){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                topicCache.add(aweCache);
            }
            topicCacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }
        else if(CACHE_TYPE_TOPICBATTLE.equals(articalCategory) && topicBattleCacheHelper != null) {
            boolean isHave = false;
            for(RwSocialRecommendViewCacheData cache:topicBattleCache){
                if(cache!=null && cache.getForumId() ==forumId){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                topicBattleCache.add(aweCache);
            }
            topicBattleCacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }

        else if(CACHE_TYPE_H5.equals(articalCategory) && H5CacheHelper != null) {
            boolean isHave = false;
            for(RwSocialRecommendViewCacheData cache:H5Cache){
                if(cache!=null && cache.getForumId() ==forumId){
                    isHave = true;
                    cache.setViewTime(aweCache.getViewTime());
                    break;
                }
            }
            if(!isHave){
                H5Cache.add(aweCache);
            }
            H5CacheHelper.put(getKey(forumId,articalCategory),aweCache);
        }
    }

    /**
     * 获取观看状态
     * @param forumId 内容ID
     * @param resource 内容类型，取值为 CACHE_TYPE_* 常量之一
     * @return 该信息的观看状态
     */
    public final RwSocialRecommendViewCacheData get(long forumId, String resource){
        // Returns null before init, for id 0, for an empty or unknown type, or when neither memory
        // nor disk has the entry.
        RwSocialRecommendViewCacheData data=null;
        if(newCacheHelper == null || forumCacheHelper == null || forumCache == null || newsCache == null)
            return data;
        if(forumId == 0 || TextUtils.isEmpty(resource)){
            return data;
        }
        String key = getKey(forumId,resource);
        ArrayList<RwSocialRecommendViewCacheData> list =null;
        // Chooses the memory list that matches the type; for an unknown type list stays null, the
        // memory search is skipped and no disk branch matches either.
        if(CACHE_TYPE_ARTICAL.equals(resource)){
            list =forumCache;
        }else if(CACHE_TYPE_NEWS.equals(resource)){
            list =newsCache;
        }else if(CACHE_TYPE_ACTIVITY.equals(resource)){
            list =activityCache;
        }else if(CACHE_TYPE_H5.equals(resource)){
            list = H5Cache;
        }else if(CACHE_TYPE_TOPIC.equals(resource)){
            list = topicCache;
        }else if(CACHE_TYPE_TOPICBATTLE.equals(resource)){
            list =topicBattleCache;
        }
        // A memory hit returns the same object held in the list, so changes a caller makes to it
        // show up in later get calls but are not written to disk.
        if(list != null) {
            for (RwSocialRecommendViewCacheData cache : list) {
                if (cache != null && cache.getForumId() ==forumId) {
                    return cache;
                }
            }
        }
        // 内存中没有时从磁盘缓存读取，并放入内存
        if(CACHE_TYPE_ARTICAL.equals(resource)) {
            // The stored value is cast to RwSocialRecommendViewCacheData; a hit is added to memory
            // so the next lookup for the same id avoids the disk.
            data = (RwSocialRecommendViewCacheData) forumCacheHelper.getAsSerializable(key);
            if(data != null){
                forumCache.add(data);
            }
        }else if(CACHE_TYPE_NEWS.equals(resource)) {
            data = (RwSocialRecommendViewCacheData) newCacheHelper.getAsSerializable(key);
            if(data != null){
                newsCache.add(data);
            }
        }else if(CACHE_TYPE_ACTIVITY.equals(resource) && activityCacheHelper != null){
            data = (RwSocialRecommendViewCacheData) activityCacheHelper.getAsSerializable(key);
            if(data != null){
                activityCache.add(data);
            }
        }else if(CACHE_TYPE_TOPIC.equals(resource) && topicCacheHelper != null){
            data = (RwSocialRecommendViewCacheData) topicCacheHelper.getAsSerializable(key);
            if(data != null){
                topicCache.add(data);
            }
        }else if(CACHE_TYPE_TOPICBATTLE.equals(resource) && topicBattleCacheHelper != null){
            data = (RwSocialRecommendViewCacheData) topicBattleCacheHelper.getAsSerializable(key);
            if(data != null){
                topicBattleCache.add(data);
            }
        }else if(CACHE_TYPE_H5.equals(resource) && H5CacheHelper != null){
            data = (RwSocialRecommendViewCacheData) H5CacheHelper.getAsSerializable(key);
            if(data != null){
                H5Cache.add(data);
            }
        }
        return data;
    }

    /**
     * Builds the shared key for put and get as the id, an underscore and the type, e.g. 42 and
     * "topic" give "42_topic", so the same id under different types gets separate keys.
     */
    public String getKey(long forumId, String resource){
        StringBuilder builder = new StringBuilder();
        builder.append(forumId+"_");
        builder.append(resource);
        return String.valueOf(builder);
    }
}
