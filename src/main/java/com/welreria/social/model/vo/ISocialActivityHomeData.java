/*
 * Home list items default to view holder type 0, and the default setter stores nothing.
 */
package com.welreria.social.model.vo;

public interface ISocialActivityHomeData {

    default int getViewHolderType(){
        return 0;
    };

    default void setViewHolderType(int viewHolderType){};


}
