/*
 * Chooses a camera preview size from the screen size and applies it to the camera. initFromCamera
 * must run first: it reads the default preview format and the screen resolution and stores the
 * chosen preview size. applyCameraParameters then writes that size back to the camera, and the
 * getters return the stored values. Before initFromCamera runs, the getters return null or 0, and
 * applyCameraParameters would fail on the null size.
 */
package com.britenix.android.yemaijiu.capture.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * 读取屏幕和相机的参数，选出与屏幕最接近的预览尺寸并设置给相机。
 */
final class CameraConfigManager {

	private static final String TAG = CameraConfigManager.class.getSimpleName();
	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * 相机首次打开时读取预览格式、屏幕分辨率，并选定预览分辨率
	 */
	final void initFromCamera(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		Log.d(TAG, "Default preview format: " + previewFormat + '/' + previewFormatString);
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// The display reports width and height in its current orientation; findPreviewSize takes
		// the larger and smaller side, so either orientation gives the same result.
		screenResolution = new Point(display.getWidth(), display.getHeight());
		Log.d(TAG, "Screen resolution: " + screenResolution);
		cameraResolution = findPreviewSize(parameters, screenResolution);
		Log.d(TAG, "Camera resolution: " + cameraResolution);
	}

	final void applyCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		// 竖屏显示预览
		camera.setDisplayOrientation(90);
	}

	final Point getScreenResolution() {
		return screenResolution;
	}

	final Point getCameraResolution() {
		return cameraResolution;
	}

	final int getPreviewFormat() {
		return previewFormat;
	}

	final String getPreviewFormatString() {
		return previewFormatString;
	}

	/**
	 * 预览是横向的，所以按屏幕的长边×短边比较，取面积差最小的尺寸
	 */
	private static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
		int longSide = Math.max(screen.x, screen.y);
		int shortSide = Math.min(screen.x, screen.y);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size current = parameters.getPreviewSize();
		// The fallback is the camera's current preview size, or the screen's long by short side
		// when there is none. It is returned unchanged when the camera lists no supported sizes.
		Point best = current == null ? new Point(longSide, shortSide)
				: new Point(current.width, current.height);
		if (sizes == null) {
			return best;
		}
		int bestDiff = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// The score is the sum of the side differences. For a 1280x720 screen, 1280x720 scores
			// 0 and 1920x1080 scores 640+360=1000. The strict < keeps the earlier size on a tie.
			int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = new Point(size.width, size.height);
			}
		}
		return best;
	}
}
