/*
 * Serializable scene value with a code, name and title. ScenesSelectActivity matches scenes by
 * sceneName and returns the chosen one as an Intent extra.
 */
package com.welreria.vehicle.moment.bean;

import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class Scene implements Serializable, IKeepBean {

    /**
     * Leaves all three fields null.
     */
    public Scene() {

    }

    private String sceneCode;

    private String sceneName;

    private String sceneTitle;

    /**
     * Leaves sceneTitle null; set it separately when it is needed.
     */
    public Scene(String sceneCode, String sceneName) {
        this.sceneCode = sceneCode;
        this.sceneName = sceneName;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneTitle() {
        return sceneTitle;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }
}
