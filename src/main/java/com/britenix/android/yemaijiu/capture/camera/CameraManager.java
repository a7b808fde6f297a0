/*
 * Wraps the single hardware camera used by the capture screen: opening and configuring it, running
 * the preview, handing one preview frame or focus result at a time to a Handler, sizing the scan
 * box and switching the torch. openDriver must run before startPreview, and requestPreviewFrame
 * and requestAutoFocus do nothing until previewing is true. The scan box is computed lazily in
 * screen pixels, then mapped to preview-frame pixels, and close clears both caches.
 * buildLuminanceSource crops a delivered frame to that box. toggleTorch and turnOffTorch share the
 * torchOn flag and the wake lock, and close switches the torch off before releasing the camera.
 */
package com.britenix.android.yemaijiu.capture.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.britenix.android.yemaijiu.CaptureActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.scanings.PreviewLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 该对象封装了所有关于照相机的操作, 也就是照相机的管理对象
 */
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();
	//Android SDK版本对应的数据
	static final int sdkVersion;
	
	private final CaptureActivity activity;
	private final FocusCallback focusCallback;
	private final PreviewFrameCallback previewCallback;
	private final CameraConfigManager configManager;

	

	/**
	 * Scan box in screen pixels, built lazily by getFramingRect or from the requested size in
	 * openDriver; null before that and after close.
	 */
	private Rect framingRect;
	/**
	 * 预览帧坐标下的扫描框
	 */
	private Rect framingRectInPreview;
	/**
	 * 相机参数是否已初始化
	 */
	private boolean initialized;
	/**
	 * 标识是否正在预览
	 */
	private boolean previewing;
	private Camera camera;
	/**
	 * 闪光灯是否开启
	 */
	private boolean torchOn = false;
	/**
	 * Size asked for a manual scan box, read only on the first initialization in openDriver and
	 * then reset to zero.
	 */
	private int requestedWidth;
	private int requestedHeight;
	/**
	 * Passed to every PreviewLuminanceSource; openDriver sets it to false and nothing here sets it
	 * otherwise.
	 */
	private boolean previewFlag;
	/**
	 * Created on the first successful switch to torch mode and released in turnOffTorch once the
	 * flash mode is set to off.
	 */
	private PowerManager.WakeLock wakeLock;

	
	public CameraManager(Context context) {
		// The context must be a CaptureActivity, or this cast throws ClassCastException; the
		// activity is later used for toasts and for the power service.
		this.activity = ((CaptureActivity) context);
		this.configManager = new CameraConfigManager(context);
		this.previewCallback = new PreviewFrameCallback(this.configManager);
		this.focusCallback = new FocusCallback();
	}

	/**
	 * 取消灯光
	 */
	private void turnOffTorch() {
		// The flag is cleared first, so the manager treats the torch as off even when the camera
		// is gone or the flash mode cannot be changed.
		if (this.torchOn) {
			this.torchOn = false;
			if (this.camera != null) {
				Camera.Parameters parameters = this.camera.getParameters();
				if (parameters != null) {
					List<String> flashModes = parameters.getSupportedFlashModes();
					String flashMode = parameters.getFlashMode();
					if (flashModes != null) {
						Log.i(TAG, "Flash mode: " + flashMode);
						Log.i(TAG, "Flash modes: " + flashModes);
						// The wake lock is released only when the mode is actually changed to off;
						// if the mode already reads off, a held lock stays held.
						if (!"off".equals(flashMode)) {
							if (flashModes.contains("off")) {
								parameters.setFlashMode("off");
								this.camera.setParameters(parameters);
								if (this.wakeLock != null) {
									this.wakeLock.release();
									Log.d(TAG, "WakeLock released");
								}
							} else {
								Log.e(TAG, "FLASH_MODE_OFF not supported");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 根据预览帧数据构建扫描框区域内的亮度源
	 * @param data  预览帧数据
	 * @param width 预览帧宽度
	 * @param height 预览帧高度
	 * @return 扫描框不可用时返回 null
	 */
	public final PreviewLuminanceSource buildLuminanceSource(byte[] data,
			int width, int height) {
		// Before a camera is opened there is no box to crop to, so the caller gets null instead of
		// an exception.
		Rect rect = getFramingRectInPreview();
		if (rect == null) return null;
		PreviewLuminanceSource luminanceSource = null;
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		
		// The two semi-planar YCbCr formats and the planar "yuv420p" string get the same crop; any
		// other format throws IllegalArgumentException.
		switch (previewFormat) {
		case PixelFormat.YCbCr_422_SP:
		// This is the standard Android format which all devices are REQUIRED to support.
		case PixelFormat.YCbCr_420_SP:
			luminanceSource = new PreviewLuminanceSource(data, width, height, rect.left,
					rect.top, rect.width(), rect.height(), previewFlag);
			break;
		default:
			if ("yuv420p".equals(previewFormatString)) {
				luminanceSource = new PreviewLuminanceSource(data, width, height, rect.left,
						rect.top, rect.width(), rect.height(), previewFlag);
			}else{
				throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
			}
		}
		return luminanceSource;
	}

	
	public final void close() {
		if (this.camera != null) {
			// The torch is switched off while the camera is still usable so its parameters can be
			// set; the cached rectangles are dropped so that they are recomputed for the next
			// camera.
			turnOffTorch();
			this.camera.release();
			this.camera = null;
			this.framingRect = null;
			this.framingRectInPreview = null;
		}
	}

	/**
	 * Asks the camera for a single preview frame, which is sent to the given
	 * {@link Handler} with the message R.id.decode. Does nothing while the
	 * camera is closed or not previewing.
	 */
	public final void requestPreviewFrame(Handler handler) {
		Camera camera = this.camera;
		if ((camera != null) && (this.previewing)) {
			// The handler is attached before the one-shot callback is registered; the callback
			// drops it after one delivery, so each frame needs a new call.
			this.previewCallback.setHandlerAndWhat(handler, R.id.decode);
			//Sets a one-shot preview callback
			camera.setOneShotPreviewCallback(this.previewCallback);
		}
	}

	/**
	 * 打开相机并设置预览界面, 首次打开时初始化相机参数
	 */
	public final void openDriver(SurfaceHolder holder) throws IOException {
		Camera camera = this.camera;
		if (camera == null) {
			camera = Camera.open();
			// Camera.open() returns null when the device has no back-facing camera, which reaches
			// the caller as an IOException.
			if (camera == null) throw new IOException();
			this.camera = camera;
		}
		
		camera.setPreviewDisplay(holder);
		// Reading the camera's configuration and setting the manual box happen only on the first
		// open; later opens only rebind the surface and reapply the parameters.
		if (!this.initialized) {
			this.initialized = true;
			this.configManager.initFromCamera(camera);
			if ((this.requestedWidth > 0) && (this.requestedHeight > 0)) {
				int width = this.requestedWidth;
				int height = this.requestedHeight;
				// initialized has just been set, so the requested size is capped to the screen and
				// centered: 300x200 on a 480x800 screen gives Rect(90, 300, 390, 500).
				if (this.initialized) {
					Point point = this.configManager.getScreenResolution();
					width = Math.min(width, point.x);
					height = Math.min(height, point.y);
					int wRemain = (point.x - width) / 2;
					int hRemain = (point.y - height) / 2;
					this.framingRect = new Rect(wRemain, hRemain, wRemain	+ width, hRemain + height);
					Log.d(TAG,		"Calculated manual framing rect: " + this.framingRect);
					// Clearing the preview box makes getFramingRectInPreview remap the new screen
					// box.
					this.framingRectInPreview = null;
				} else {
					this.requestedWidth = width;
					this.requestedHeight = height;
				}
				this.requestedWidth = 0;
				this.requestedHeight = 0;
			}
		}
		
		this.configManager.applyCameraParameters(camera);
		this.previewFlag = false;
	}

	/**
	 * Tells the camera to start drawing preview frames
	 */
	public final void startPreview() {
		Camera camera = this.camera;
		if ((camera != null) && (!this.previewing)) {
			camera.startPreview();
			this.previewing = true;
		}
	}

	/**
	 * The result goes to the handler as R.id.auto_focus; if autoFocus throws a RuntimeException,
	 * it is logged and no message follows.
	 */
	public final void requestAutoFocus(Handler handler) {
		if ((this.camera != null) && (this.previewing)) {
			this.focusCallback.setHandlerAndWhat(handler, R.id.auto_focus);
			try {
				this.camera.autoFocus(this.focusCallback);
			} catch (RuntimeException e) {
				Log.w(TAG, "Unexpected exception while focusing", e);
			}
		}
	}

	/**
	 * 停止预览, 并去掉回调中引用的 Handler
	 */
	public final void stopPreview() {
		if ((this.camera != null) && (this.previewing)) {
			this.camera.stopPreview();
			// With the handlers detached, a frame or focus callback that arrives after the stop is
			// only logged.
			this.previewCallback.setHandlerAndWhat(null, 0);
			this.focusCallback.setHandlerAndWhat(null, 0);
			this.previewing = false;
		}
	}

	public final Rect getFramingRect() {
		if (this.framingRect == null) {
			if (this.camera == null) return null;
			// On a 480x800 screen the width 440 is clamped to 400 and the height 600 to 300,
			// giving Rect(40, 125, 440, 425): the top gap is a quarter of the spare height rather
			// than half.
			Point point = this.configManager.getScreenResolution();
			//屏幕宽度的12分之11为手机扫描框的宽度
			int width = point.x * 11 / 12;
			if (width < 240) {
				width = 240;
			} else if (width > 400) {
				width = 400;
			}
			//屏幕高度*3/4为高度
			int height = point.y * 3 / 4;
			if (height < 180) {
				height = 180;
			} else if (height > 300) {
				height = 300;
			}
			//水平居中, 垂直方向偏上
			int widthRemain = (point.x - width) / 2;
			int heightRemain = (point.y - height) / 4;
			this.framingRect = new Rect(widthRemain, heightRemain, widthRemain	+ width, heightRemain + height);
			Log.d(TAG, "Calculated framing rect: " + this.framingRect);
		}
		return this.framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
	 * not UI / screen.
	 */
	public final Rect getFramingRectInPreview() {
		if (this.framingRectInPreview == null) {
			Rect frameRect = getFramingRect();
			if (frameRect == null) return null;
			Rect rect = new Rect(frameRect);
			Point cameraResolution = this.configManager.getCameraResolution();
			Point screenResolution = this.configManager.getScreenResolution();
			// Screen x is scaled by the camera's y and screen y by the camera's x, with integer
			// truncation: with a 1280x720 camera and a 480x800 screen, Rect(40, 125, 440, 425)
			// becomes Rect(60, 200, 660, 680).
			rect.left = (rect.left * cameraResolution.y / screenResolution.x);
			rect.right = (rect.right * cameraResolution.y / screenResolution.x);
			rect.top = (rect.top * cameraResolution.x / screenResolution.y);
			rect.bottom = (rect.bottom * cameraResolution.x / screenResolution.y);
			this.framingRectInPreview = rect;
		}
		return this.framingRectInPreview;
	}

	/**
	 * 切换闪光灯
	 */
	public final void toggleTorch() {
		boolean on = true;
		// With no flash controller, the flash is switched through FlashlightManager and the flag
		// simply flips; otherwise the torch is driven through the camera parameters.
		if (FlashlightManager.getFlashController() == null) {
			if (!this.torchOn) {
				FlashlightManager.enableFlash();
			} else {
				FlashlightManager.disableFlash();
			}
			this.torchOn = this.torchOn ? false : on;
		} else {
			try {
				if (this.torchOn) {
					turnOffTorch();
				} else if (this.camera == null) {
					Toast.makeText(this.activity, "Camera not found", Toast.LENGTH_LONG).show();
				} else {
					// torchOn is set before the mode is checked, so it stays true even when
					// "torch" is unsupported, and the next toggle goes to turnOffTorch.
					this.torchOn = true;
					Camera.Parameters parameters = this.camera.getParameters();
					if (parameters != null) {
						List<String> flashModes = parameters.getSupportedFlashModes();
						if (flashModes != null) {
							String flashMode = parameters.getFlashMode();
							Log.i(TAG, "Flash mode: " + flashMode);
							Log.i(TAG, "Flash modes: " + flashModes);
							if (!"torch".equals(flashMode)) {
								if (flashModes.contains("torch")) {
									parameters.setFlashMode("torch");
									camera.setParameters(parameters);
									if (this.wakeLock == null) {
										Log.d(TAG, "wakeLock is null, getting a new WakeLock");
										PowerManager powerManager = (PowerManager) this.activity.getSystemService("power");
										Log.d(TAG, "PowerManager acquired");
										this.wakeLock = powerManager.newWakeLock(1, "TORCH_WAKE_LOCK");
										Log.d(TAG, "WakeLock set");
									}
									this.wakeLock.acquire();
									Log.d(TAG, "WakeLock acquired");
								} else {
									Toast.makeText(this.activity, "Flash mode (torch) not supported", Toast.LENGTH_LONG).show();
									Log.e(TAG, "FLASH_MODE_TORCH not supported");
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while switching on resets the flag and the flash through
				// turnOffTorch.
				turnOffTorch();
			}
		}
	}

	static {
		// Build.VERSION.SDK is a string; if it does not parse, 10000 is kept.
		int sdkInt = 10000;
		try {
			sdkInt = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {}
		sdkVersion = sdkInt;
	}
}
