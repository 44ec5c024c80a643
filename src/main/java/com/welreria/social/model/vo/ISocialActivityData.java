/*
 * Defaults give activity data id "0", state 0 and sign state "0" unless an implementation
 * overrides them.
 */
package com.welreria.social.model.vo;

public interface ISocialActivityData {
    default String getId(){
        return "0";
    }

    default int getState(){
        return 0;
    };

    default String getSignState(){
        return "0";
    };

}
