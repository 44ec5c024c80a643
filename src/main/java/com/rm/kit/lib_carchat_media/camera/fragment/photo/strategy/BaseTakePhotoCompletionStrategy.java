/*
 * Abstract parent that each photo-review strategy from the factory extends.
 */
package com.rm.kit.lib_carchat_media.camera.fragment.photo.strategy;

public abstract class BaseTakePhotoCompletionStrategy implements TakePhotoCompletionStrategy {

}
