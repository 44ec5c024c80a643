package com.rm.lib.share.ui.resource;

/**
 * What the share dialog shows for one item.
 */
public interface ISharerResource {

    /**
     * The model / platform key, e.g. "MODEL_QQ".
     */
    String getName();

    /**
     * Icon: a drawable id, url or anything the image loader takes.
     */
    Object getImageResource();

    String getContent();

    int getTextColor();

    /**
     * In pixels.
     */
    int getTextSize();
}
