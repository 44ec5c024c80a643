/*
 * Friend detail items report item type 0 by default, and the default setItemType stores nothing.
 */
package com.welreria.social.model.vo;

public interface ISocialFriendDetailData {

    default int getItemType(){
        return 0;
    };

    default void setItemType(int type){};

}
