/*
 * Indexes emoji groups by description and builds the regular expression that finds emoji tokens in
 * text. setData stores the groups, tags each entry with its group type, compiles the shared
 * pattern, then fills a GIF map and a map for all other entries. The file helpers resolve
 * descriptions through these maps, and parseBean cuts one group into keyboard pages.
 */
package com.rm.module.emoji.helper;

import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class EmojiDataHelper {

    public static final int PAGE_SIZE_NORMAL = 23;
    public static final int PAGE_SIZE_GIF = 8;
    /**
     * Static, so every instance shares one pattern, set by the latest setData call with non-empty
     * data.
     */
    private static Pattern sPattern;

    private List<DataBean> mData;
    /**
     * Keyed by description. Maps are only added to, so repeated setData calls keep old entries,
     * and a duplicate description keeps the last bean put.
     */
    private HashMap<String, EmojiBean> mEmojiMap = new HashMap<>(64);
    private HashMap<String, EmojiBean> mGifMap = new HashMap<>(64);
    /**
     * Matches a bracketed token with no inner brackets, e.g. "[smile]" in "hi [smile]".
     */
    private static final String PNG_EMOJI_PATTERN = "\\[[^\\[\\]]+?\\]";

    public void setData(List<DataBean> data) {
        mData = data;
        //预编译 普通文字和表情符的正则表达式
        if (data != null && data.size() > 0) {
            StringBuilder pureTextBuilder = new StringBuilder(PNG_EMOJI_PATTERN);
            for (DataBean datum : data) {
                List<EmojiBean> emoji = datum.getEmoji();
                if (emoji != null && emoji.size() > 0) {
                    int type = datum.getType();
                    // Only TYPE_EMOJI descriptions join the pattern, each quoted so characters
                    // like '*' match literally. fillMap still puts TYPE_NORMAL entries in the
                    // emoji map.
                    boolean isNotGif = type == DataBean.TYPE_EMOJI;
                    for (EmojiBean bean : emoji) {
                        //放入type
                        bean.type = type;

                        if (isNotGif) {
                            pureTextBuilder.append("|");
                            pureTextBuilder.append(Pattern.quote(bean.getDesc()));
                        }
                    }
                }
            }
            sPattern = Pattern.compile(pureTextBuilder.toString());
        }

        fillMap(data);
    }

    private void fillMap(List<DataBean> data) {
        if (data != null && data.size() > 0) {
            for (DataBean datum : data) {
                int type = datum.getType();
                boolean isGif = type == DataBean.TYPE_GIF;
                List<EmojiBean> emoji = datum.getEmoji();
                if (emoji != null && emoji.size() > 0) {
                    for (EmojiBean bean : emoji) {
                        bean.setGif(isGif);
                        if (isGif) {
                            mGifMap.put(bean.getDesc(), bean);
                        } else {
                            mEmojiMap.put(bean.getDesc(), bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to the bracket-only pattern until setData compiles a fuller one.
     */
    public static Pattern getPattern() {
        if (sPattern == null) {
            sPattern = Pattern.compile(PNG_EMOJI_PATTERN);
        }
        return sPattern;
    }

    /**
     * getEmoji() must be non-null; an empty list gives no pages.
     */
    public static List<List<EmojiBean>> parseBean(DataBean dataBean) {
        if (dataBean.getType() == DataBean.TYPE_GIF) {
            List<EmojiBean> data = dataBean.getEmoji();
            int size = data.size();
            // Ceiling division: 20 GIFs give (20 + 7) / 8 = 3 pages of 8, 8 and 4, each copied out
            // of the source list.
            int numPages = (size + PAGE_SIZE_GIF - 1) / PAGE_SIZE_GIF;
            List<List<EmojiBean>> gp = new ArrayList<>(numPages);



            for (int i = 0; i < numPages; i++) {
                int start = i * PAGE_SIZE_GIF;
                int end = Math.min(start + PAGE_SIZE_GIF, size);
                gp.add(new ArrayList<EmojiBean>(data.subList(start, end)));
            }
            return gp;
        } else {
            // One delete marker is made per call, and the same instance ends every page.
            EmojiBean deleteBean = new EmojiBean();
            deleteBean.setDesc("del");
            deleteBean.isDelete = true;
            List<EmojiBean> data = dataBean.getEmoji();
            int size = data.size();
            // For example, 50 entries give (50 + 22) / 23 = 3 pages of 23, 23 and 4 items, which
            // become 24, 24 and 5 with the marker.
            int numPages = (size + PAGE_SIZE_NORMAL - 1) / PAGE_SIZE_NORMAL;
            List<List<EmojiBean>> gp = new ArrayList<>(numPages);
            for (int i = 0; i < numPages; i++) {
                int start = i * PAGE_SIZE_NORMAL;
                int end = Math.min(start + PAGE_SIZE_NORMAL, size);
                List<EmojiBean> list = new ArrayList<>(PAGE_SIZE_NORMAL + 1);
                list.addAll(data.subList(start, end));
                list.add(deleteBean);
                gp.add(list);
            }
            return gp;
        }
    }

    public List<DataBean> getData() {
        return mData;
    }

    public EmojiBean getGifBean(String desc) {
        return mGifMap.get(desc);
    }

    public EmojiBean getEmojiBean(String desc) {
        return mEmojiMap.get(desc);
    }

    public boolean containsGif(String desc) {
        return mGifMap.containsKey(desc);
    }

    public boolean containsEmoji(String desc) {
        return mEmojiMap.containsKey(desc);
    }
}
