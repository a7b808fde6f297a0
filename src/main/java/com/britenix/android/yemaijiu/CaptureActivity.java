/*
 * Scans barcodes with the camera and opens the product page for a decoded code. The camera is
 * opened in onResume and released in onPause. Setup waits for the preview surface: it runs at once
 * when hasSurface is already true, or otherwise from surfaceCreated. initCamera opens the driver
 * and creates a CaptureManager, which getHandler returns as this screen's Handler, and a decode
 * ends in handleDecode, which starts ProductDetailActivity and finishes.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.britenix.android.yemaijiu.capture.camera.CameraManager;
import com.britenix.android.yemaijiu.scanings.CaptureManager;
import com.britenix.android.yemaijiu.scanings.ViewfinderView;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Collection;

/**
 * Barcode scanning screen: shows the camera preview and a manual input field.
 */
public class CaptureActivity extends Activity implements
		SurfaceHolder.Callback {
	TextView flashButton;
	private CaptureManager captureManager;
	EditText inputField;
	private static final String TAG = CaptureActivity.class.getSimpleName();
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether onResume sets up the
	 * camera directly or waits for the callback.
	 */
	private boolean hasSurface;
	private Collection decodeFormats;
	private String characterSet;
	private TextView titleText;
	public final CameraManager getCameraManager(){
		return cameraManager;
	}
	private CameraManager cameraManager;

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}
	private ViewfinderView viewfinderView;

	static void hideKeyboard(CaptureActivity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	static void showAlert(CaptureActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
				.setPositiveButton("确定", new CaptureDismissListener(activity)).show();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Keep-screen-on stops the display from sleeping while the camera is aimed.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.barcodescanning);
		titleText = (TextView) findViewById(R.id.title_bottom);
		titleText.setBackgroundColor(Color.argb(112, 0, 0, 0));
		hasSurface = false;
		inputField = (EditText)findViewById(R.id.bar_search);
		inputField.setOnKeyListener(new CaptureKeyListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The capture manager is stopped and dropped before the camera closes, so the next
		// initCamera builds a new one.
		if (captureManager != null) {
			captureManager.stop();
			captureManager = null;
		}
		cameraManager.close();

		// Without a surface the callback is removed here, and onResume adds it again.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager is made on every resume because onPause closed the previous one.
		cameraManager = new CameraManager(CaptureActivity.this);
		flashButton = (TextView)findViewById(R.id.back);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);
		flashButton.setOnClickListener(new CaptureFinishListener(this));
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists.
			// Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			cameraManager.openDriver(surfaceHolder);
			// Creating the handler starts the preview, which can also throw a
			// RuntimeException.
			if (captureManager == null) {
				captureManager = new CaptureManager(this, decodeFormats,
						characterSet, cameraManager);
			}
		} catch (IOException ioe) {
			// Both a checked IOException and any RuntimeException from opening or previewing end
			// in the same "无法打开相机" alert.
			Log.w(TAG, ioe);
			showAlert(this, "无法打开相机");
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showAlert(this, "无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guarded so a repeated callback does not open the driver a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	/**
	 * A barcode has been decoded, so open the product detail for it.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	public final void handleDecode(Result rawResult) {
		
		// The Result's toString text is sent as the barcode, with an empty goodsId and "from" set
		// to "bar".
		String barCode = rawResult.toString();
		
		Intent shopDetailIntent = new Intent(CaptureActivity.this,
				ProductDetailActivity.class);

		Bundle shopDetailBundle = new Bundle();
		shopDetailBundle.putString("goodsId", "");
		shopDetailBundle.putString("from", "bar");
		shopDetailBundle.putString("barCode", barCode);
		shopDetailIntent.putExtras(shopDetailBundle);
		startActivity(shopDetailIntent);
		// Finishing takes the scanner off the back stack, so Back from the product page skips it.
		finish();
	}

	public final Handler getHandler() {
		return captureManager;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
}
