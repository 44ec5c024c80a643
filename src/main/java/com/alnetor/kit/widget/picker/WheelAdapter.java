package com.alnetor.kit.widget.picker;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * Get the text of the item at the specified position in the data set
     * @param index the item index
     * @return the item text
     */
    String getItem(int index);
    
    /**
     * @return the maximum length of item, -1 if no need to check
     */
    int getMaximumLength();
}
