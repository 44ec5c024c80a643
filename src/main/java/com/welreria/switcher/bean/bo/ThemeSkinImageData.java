/*
 * Holds a skin theme's image URLs: a slogan image, top and bottom backgrounds, and a
 * default/highlight pair for each of five tabs. The URLs can be listed as a whole or in groups, in
 * fixed orders, and validity checks say whether the backgrounds alone or the backgrounds plus the
 * full tab set are present. Each URL maps to a local path by taking the text after its last slash
 * and prefixing ThemeUtil.cacheFileDir. The check methods confirm that every needed URL yields
 * such a path.
 */
package com.welreria.switcher.bean.bo;

import android.text.TextUtils;

import com.welreria.switcher.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeSkinImageData {

    /**
     * 顶部文字logo
     */
    private String slognImg;
    /**
     * 上部分的背景图
     */
    private String topBg;
    /**
     * 下部分的背景图
     */
    private String downBg;

    // 以下是tabbar图片配置

    /**
     * 发现 未选中
     */
    private String exploreImgDefault;
    /**
     * 发现 选中
     */
    private String exploreImgHighlight;

    /**
     * 行车 未选中
     */
    private String travelImgDefault;
    /**
     * 行车 选中
     */
    private String travelImgHighlight;

    /**
     * 车主 未选中
     */
    private String rImgDefault;
    /**
     * 车主 选中
     */
    private String rImgHighlight;

    /**
     * taste tab 未选中
     */
    private String tasteImgDefault;
    /**
     * taste tab 选中
     */
    private String tasteImgHighlight;

    /**
     * 我的 未选中
     */
    private String myImgDefault;
    /**
     * 我的 选中
     */
    private String myImgHighlight;

    /**
     * Rebuilt on every getUrlList call and not read anywhere else in the class.
     */
    private List<String> urlList;

    /**
     * Returns all thirteen URLs in a fixed order: top background, bottom background, slogan, then
     * each tab's default before its highlight. Unset fields appear as nulls. The list is also
     * stored in urlList.
     */
    public List<String> getUrlList() {
        urlList = new ArrayList<>();
        urlList.add(topBg);
        urlList.add(downBg);
        urlList.add(slognImg);
        urlList.add(exploreImgDefault);
        urlList.add(exploreImgHighlight);
        urlList.add(travelImgDefault);
        urlList.add(travelImgHighlight);
        urlList.add(rImgDefault);
        urlList.add(rImgHighlight);
        urlList.add(tasteImgDefault);
        urlList.add(tasteImgHighlight);
        urlList.add(myImgDefault);
        urlList.add(myImgHighlight);
        return urlList;
    }

    /**
     * Puts the slogan first, unlike getUrlList, which puts it after both backgrounds. A new list
     * is made on each call, nulls included.
     */
    public List<String> getTopUrlList() {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(slognImg);
        urlList.add(topBg);
        urlList.add(downBg);
        return urlList;
    }

    /**
     * The ten tab images in the order explore, travel, r, taste, my, each default before its
     * highlight. Both tab-config checks scan this list.
     */
    public List<String> getTabUrlList() {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(exploreImgDefault);
        urlList.add(exploreImgHighlight);
        urlList.add(travelImgDefault);
        urlList.add(travelImgHighlight);
        urlList.add(rImgDefault);
        urlList.add(rImgHighlight);
        urlList.add(tasteImgDefault);
        urlList.add(tasteImgHighlight);
        urlList.add(myImgDefault);
        urlList.add(myImgHighlight);
        return urlList;
    }

    /**
     * True only when both backgrounds and every one of the ten tab URLs are non-empty. Example:
     * all tabs set but downBg empty gives false, and both backgrounds set with one tab highlight
     * missing also gives false.
     */
    public boolean isTabConfigValid(){
        return !(TextUtils.isEmpty(topBg) || TextUtils.isEmpty(downBg) || !hasTabConfig() || !hasAllTabConfig());
    }

    /**
     * Returns false at the first null or empty tab URL.
     */
    private boolean hasAllTabConfig() {
        for (String url : getTabUrlList()) {
            if (TextUtils.isEmpty(url)){
                return false;
            }
        }
        return true;
    }

    /**
     * True if at least one tab URL is non-empty. Example: only the explore pair filled gives true
     * here, while hasAllTabConfig gives false.
     */
    public boolean hasTabConfig(){
        for (String url : getTabUrlList()) {
            if (!TextUtils.isEmpty(url)){
                return true;
            }
        }
        return false;
    }


    /**
     * Checks only the two backgrounds, so slogan and tab images may be missing and this still
     * returns true.
     */
    public boolean isConfigValid(){
        if (TextUtils.isEmpty(topBg) || TextUtils.isEmpty(downBg)){
            return false;
        }
        return true;
    }


    public String getSlognImg() {
        return slognImg;
    }

    public void setSlognImg(String slognImg) {
        this.slognImg = slognImg;
    }

    public String getTopBg() {
        return topBg;
    }

    public void setTopBg(String topBg) {
        this.topBg = topBg;
    }

    public String getDownBg() {
        return downBg;
    }

    public void setDownBg(String downBg) {
        this.downBg = downBg;
    }

    public String getExploreImgDefault() {
        return exploreImgDefault;
    }

    public void setExploreImgDefault(String exploreImgDefault) {
        this.exploreImgDefault = exploreImgDefault;
    }

    public String getExploreImgHighlight() {
        return exploreImgHighlight;
    }

    public void setExploreImgHighlight(String exploreImgHighlight) {
        this.exploreImgHighlight = exploreImgHighlight;
    }

    public String getTravelImgDefault() {
        return travelImgDefault;
    }

    public void setTravelImgDefault(String travelImgDefault) {
        this.travelImgDefault = travelImgDefault;
    }

    public String getTravelImgHighlight() {
        return travelImgHighlight;
    }

    public void setTravelImgHighlight(String travelImgHighlight) {
        this.travelImgHighlight = travelImgHighlight;
    }

    public String getrImgDefault() {
        return rImgDefault;
    }

    public void setrImgDefault(String rImgDefault) {
        this.rImgDefault = rImgDefault;
    }

    public String getrImgHighlight() {
        return rImgHighlight;
    }

    public void setrImgHighlight(String rImgHighlight) {
        this.rImgHighlight = rImgHighlight;
    }

    public String getTasteImgDefault() {
        return tasteImgDefault;
    }

    public void setTasteImgDefault(String tasteImgDefault) {
        this.tasteImgDefault = tasteImgDefault;
    }

    public String getTasteImgHighlight() {
        return tasteImgHighlight;
    }

    public void setTasteImgHighlight(String tasteImgHighlight) {
        this.tasteImgHighlight = tasteImgHighlight;
    }

    public String getMyImgDefault() {
        return myImgDefault;
    }

    public void setMyImgDefault(String myImgDefault) {
        this.myImgDefault = myImgDefault;
    }

    public String getMyImgHighlight() {
        return myImgHighlight;
    }

    public void setMyImgHighlight(String myImgHighlight) {
        this.myImgHighlight = myImgHighlight;
    }

    /**
     * Each FileName getter gives its URL's local cache path, or null when the URL is empty or
     * contains no slash.
     */
    public String getSloganImgFileName() {
        return getFileNameByUrl(slognImg);
    }

    public String getTopBgFileName() {
        return getFileNameByUrl(topBg);
    }

    public String getDownBgFileName() {
        return getFileNameByUrl(downBg);
    }

    public String getExploreImgDefaultFileName() {
        return getFileNameByUrl(exploreImgDefault);
    }

    public String getExploreImgHighlightFileName() {
        return getFileNameByUrl(exploreImgHighlight);
    }

    public String getTravelImgDefaultFileName() {
        return getFileNameByUrl(travelImgDefault);
    }

    public String getTravelImgHighlightFileName() {
        return getFileNameByUrl(travelImgHighlight);
    }

    public String getrImgDefaultFileName() {
        return getFileNameByUrl(rImgDefault);
    }

    public String getrImgHighlightFileName() {
        return getFileNameByUrl(rImgHighlight);
    }

    public String getTasteImgDefaultFileName() {
        return getFileNameByUrl(tasteImgDefault);
    }

    public String getTasteImgHighlightFileName() {
        return getFileNameByUrl(tasteImgHighlight);
    }

    public String getMyImgDefaultFileName() {
        return getFileNameByUrl(myImgDefault);
    }

    public String getMyImgHighlightFileName() {
        return getFileNameByUrl(myImgHighlight);
    }



    /**
     * Keeps everything after the last slash and prefixes ThemeUtil.cacheFileDir. Example: a URL
     * ending in /img/a.png gives cacheFileDir followed by a.png. A query string after the last
     * slash stays in the name, and a URL ending in a slash yields cacheFileDir alone. A
     * lastIndexOf result of -1 means there is no slash to cut at.
     */
    private String getFileNameByUrl(String url){
        if (TextUtils.isEmpty(url)){
            return null;
        }
        int i = url.lastIndexOf("/");
        if (i==-1){
            return null;
        }
        String fileName = ThemeUtil.cacheFileDir + url.substring(i+1);
        return fileName;
    }

    /**
     * True when both backgrounds produce a cache path, so an empty or slash-free background URL
     * fails. The slogan is not checked.
     */
    public boolean checkTopFileName(){
        if (TextUtils.isEmpty(getFileNameByUrl(topBg))
                || TextUtils.isEmpty(getFileNameByUrl(downBg))
                ) {
            return false;
        }
        return true;
    }

    /**
     * The same test for all ten tab URLs, where any one that is empty or has no slash makes it
     * false.
     */
    public boolean checkTabFileName(){
        if (TextUtils.isEmpty(getFileNameByUrl(exploreImgDefault))
                || TextUtils.isEmpty(getFileNameByUrl(exploreImgHighlight))
                || TextUtils.isEmpty(getFileNameByUrl(travelImgDefault))
                || TextUtils.isEmpty(getFileNameByUrl(travelImgHighlight))
                || TextUtils.isEmpty(getFileNameByUrl(rImgDefault))
                || TextUtils.isEmpty(getFileNameByUrl(rImgHighlight))
                || TextUtils.isEmpty(getFileNameByUrl(tasteImgDefault))
                || TextUtils.isEmpty(getFileNameByUrl(tasteImgHighlight))
                || TextUtils.isEmpty(getFileNameByUrl(myImgDefault))
                || TextUtils.isEmpty(getFileNameByUrl(myImgHighlight))) {
            return false;
        }
        return true;
}

}
