/*
 * Implementers must store a shared link; view holder type defaults to 0, and its default setter
 * does nothing.
 */
package com.welreria.social.model.vo;

public interface ISocialSocialData {
    default int getViewHolderType(){
        return 0;
    }

    default void setViewHolderType(int viewHolderType){}

    void setSharedLink(String sharedLink);

    String getSharedLink();
}
