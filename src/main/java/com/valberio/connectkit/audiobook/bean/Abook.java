package com.valberio.connectkit.audiobook.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so adding, removing or retyping a field changes
 * the default serialized form.
 */
public class Abook implements Serializable {

    public int cpId;
    public String cpIdStr;
    public String albumTitle;          //标题（书籍名）
    public String albumIcon;           //封面图
    public long albumId;              //书籍ID
    public long chapterId;             //集ID
    public String channelIdStr;
    public long chapterUpdateTime;      //书籍章节更新时间
    public String albumHost;           //开发者
    public String filePath;
    public String chapterTitle;         //当前播放标题
    public String albumType;           //书籍类型（recently_play ①最近播放②每日精选③ 本省音频④收藏音频 ,classic_books ⑤经典书库）
    public String description;        //描述
    public int playStatus;              //播放界面状态(①切页预览②正常播放
    /**
     * playTime and chapterDuration are int milliseconds, so each can hold at most 2147483647 ms,
     * about 24.8 days.
     */
    public int playTime;                //播放位置 单位毫秒
    public int chapterDuration;         //章节音频长 单位毫秒
    public int chapterCount;            //章节最大集数（非VIP章节为所有
    public int listType;                //列表类型（当为经典书籍书库*
    public int categoryId;              //所属书库分类I*
    public String Type;                //类去分类①精选列表②收藏列表③本地列表 ④经典书库*
    public int favoriteStatus;          //是否已收藏
    public int authorized;              //是否已加载（已缓存）*
    public int paid;                    //是否已付费 *
    public int free;                    //是否免费


}
