/*
 * Listener that receives a count when contacts are loaded.
 */
package com.welreria.imsdk.callback;

public interface RMIMContactListener {

    void onContactLoaded(int count);

}
