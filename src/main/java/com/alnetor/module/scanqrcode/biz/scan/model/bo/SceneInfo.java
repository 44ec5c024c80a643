package com.alnetor.module.scanqrcode.biz.scan.model.bo;

/**
 * One scan rule: a code matching ruleValue (a regex over the whole code) opens the route
 * valueReturn; sceneName is shown when several rules match.
 */
public class SceneInfo {

    private String sceneName;
    private String ruleValue;
    private String valueReturn;

    public String getSceneName() {
        return sceneName;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public String getValueReturn() {
        return valueReturn;
    }
}
