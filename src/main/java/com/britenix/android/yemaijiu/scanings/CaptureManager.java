/*
 * Runs the scan loop between the UI thread and a dedicated decode thread. The constructor starts
 * the camera preview and asks for the first frame, which the camera manager sends to
 * DecodeHandler. That handler decodes on the decode thread and posts decode_succeeded or
 * decode_failed back to this handler. On success this handler stops; on failure it asks for
 * another frame. Auto-focus messages re-arm focusing while running is true, and stop() shuts the
 * loop down.
 */
package com.britenix.android.yemaijiu.scanings;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.britenix.android.yemaijiu.CaptureActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.capture.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描界面的消息处理：创建时开始预览，把预览帧交给解码线程，
 * 解码成功后把结果交给 CaptureActivity.handleDecode，失败则再取一帧。
 */
public final class CaptureManager extends Handler {

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private boolean running;

	public CaptureManager(CaptureActivity activity, Collection decodeFormats,
			String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		// The hints are set once here and apply to every frame that reader decodes.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// 未指定格式时 zxing 尝试所有格式
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// reader is used only inside DecodeHandler, so only the decode thread touches it.
		decodeHandler = new DecodeHandler(decodeThread.getLooper());
		running = true;
		cameraManager.startPreview();
		requestFrame();
	}

	// 取下一帧预览数据并自动对焦
	private void requestFrame() {
		// Frames go to decodeHandler, so decoding stays off this handler's thread. Auto-focus is
		// given this handler instead.
		cameraManager.requestPreviewFrame(decodeHandler);
		cameraManager.requestAutoFocus(this);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		// After a success or stop(), every message is ignored, so no more frames or focus requests
		// are made.
		if (!running) {
			return;
		}
		if (message.what == R.id.auto_focus) {
			cameraManager.requestAutoFocus(this);
		} else if (message.what == R.id.decode_succeeded) {
			// running is cleared before the result is handed over, so a later failure message
			// cannot request another frame.
			running = false;
			activity.handleDecode((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			// A failed frame only requests the next frame; auto-focus keeps running through its
			// own messages.
			cameraManager.requestPreviewFrame(decodeHandler);
		}
	}

	/**
	 * 停止预览和解码线程，之后不再处理消息
	 */
	public void stop() {
		running = false;
		cameraManager.stopPreview();
		// The join waits at most 500 ms. A frame still being decoded may post afterwards, and
		// running being false then discards it.
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// This drops replies already queued for this handler.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.auto_focus);
	}

	/**
	 * 在解码线程中解码一帧：arg1、arg2 为预览宽高，obj 为帧数据
	 */
	private final class DecodeHandler extends Handler {

		DecodeHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what != R.id.decode) {
				return;
			}
			Result result = null;
			// A null source is treated like an undecodable frame and leads to decode_failed.
			PreviewLuminanceSource source = cameraManager.buildLuminanceSource(
					(byte[]) message.obj, message.arg1, message.arg2);
			if (source != null) {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
				try {
					result = reader.decodeWithState(bitmap);
				} catch (ReaderException re) {
					// 本帧没有可识别的条码
				} finally {
					// The reset in finally clears the reader's state after every attempt, so the
					// next frame starts fresh.
					reader.reset();
				}
			}
			if (result != null) {
				CaptureManager.this.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
			} else {
				CaptureManager.this.sendEmptyMessage(R.id.decode_failed);
			}
		}
	}
}
