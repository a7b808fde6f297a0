/*
 * Forwards one camera preview frame to a Handler. CameraManager sets the target and message code
 * before each one-shot request. onPreviewFrame sends the raw bytes, with the camera resolution's x
 * and y as arg1 and arg2, and then clears the handler. Later frames are only logged until a new
 * target is set.
 */
package com.britenix.android.yemaijiu.capture.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

public class PreviewFrameCallback implements Camera.PreviewCallback
{
  private static final String TAG = PreviewFrameCallback.class.getSimpleName();
  private final CameraConfigManager configManager;
  private Handler handler;
  private int     what;

  PreviewFrameCallback(CameraConfigManager configManager) {
    this.configManager = configManager;
  }

  final void setHandlerAndWhat(Handler handler, int what) {
    this.handler = handler;
    this.what = what;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point cameraResolution = this.configManager.getCameraResolution();
    if (this.handler != null) {
      this.handler.obtainMessage(this.what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
      this.handler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler for it");
    }
  }
}
