/*
 * Switches the flashlight through reflection on the platform's ServiceManager and IHardwareService
 * classes. Each enable or disable call looks the controller up again and then calls its
 * setFlashlightEnabled method. A lookup or call failure is logged, and the call then changes
 * nothing.
 */
package com.britenix.android.yemaijiu.capture.camera;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 通过系统的 "hardware" 服务开关闪光灯。只有早期的系统提供这个服务，
 * 没有时 getFlashController() 返回 null，开关闪光灯不做任何事。
 */
final class FlashlightManager {

	private static final String TAG = FlashlightManager.class.getSimpleName();

	private FlashlightManager() {
	}

	/**
	 * @return 系统的闪光灯服务，没有时返回 null
	 */
	static Object getFlashController() {
		try {
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method getService = serviceManager.getMethod("getService", String.class);
			// getService is static, so invoke gets null as its target.
			IBinder binder = (IBinder) getService.invoke(null, "hardware");
			if (binder == null) {
				return null;
			}
			Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
			Method asInterface = stub.getMethod("asInterface", IBinder.class);
			// asInterface wraps the binder in an object that exposes the hardware service's
			// methods.
			return asInterface.invoke(null, binder);
		} catch (Exception e) {
			Log.d(TAG, "No hardware service: " + e);
			return null;
		}
	}

	static void enableFlash() {
		setFlashlight(true);
	}

	static void disableFlash() {
		setFlashlight(false);
	}

	private static void setFlashlight(boolean active) {
		Object controller = getFlashController();
		if (controller == null) {
			return;
		}
		try {
			// The method is found by name on the controller's runtime class, because the interface
			// type is not available at compile time.
			Method method = controller.getClass().getMethod("setFlashlightEnabled", boolean.class);
			method.invoke(controller, active);
		} catch (Exception e) {
			Log.w(TAG, "Unexpected error while setting flashlight", e);
		}
	}
}
