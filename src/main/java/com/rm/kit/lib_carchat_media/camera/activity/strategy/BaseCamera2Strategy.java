/*
 * Abstract parent of the capture-screen strategies that CameraStrategyFactory builds.
 */
package com.rm.kit.lib_carchat_media.camera.activity.strategy;

public abstract class BaseCamera2Strategy implements Camera2Strategy {
}
