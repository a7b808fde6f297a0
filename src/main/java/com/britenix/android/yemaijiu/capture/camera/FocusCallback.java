/*
 * Passes one auto-focus result to a Handler. CameraManager sets the handler and message code, and
 * onAutoFocus posts the success flag as a Boolean after 1.5 seconds. It then drops the handler, so
 * each further result needs a new setHandlerAndWhat.
 */
package com.britenix.android.yemaijiu.capture.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class FocusCallback implements Camera.AutoFocusCallback {
	  private static final String TAG = FocusCallback.class.getSimpleName();
	  private Handler handler;
	  private int     message;

	  final void setHandlerAndWhat(Handler handler, int message) {
	    this.handler = handler;
	    this.message = message;
	  }

	  @Override
	  public final void onAutoFocus(boolean success, Camera camera) {
	    if (this.handler != null) {
	      Message message = this.handler.obtainMessage(this.message, Boolean.valueOf(success));
	      this.handler.sendMessageDelayed(message, 1500L);
	      this.handler = null;
	    } else {
	      Log.d(TAG, "Got auto-focus callback, but no handler for it");
	    }
	  }
	}
