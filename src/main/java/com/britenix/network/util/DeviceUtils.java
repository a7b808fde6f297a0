/*
 * Static helpers that read device and network details from Android system services. They build a
 * timestamp string, a carrier label from the subscriber id, a device id with a random fallback,
 * the active network type, and the Wi-Fi MAC address without colons. An MD5 hex helper sits
 * alongside them. The methods share no state. The telephony reads catch SecurityException and use
 * a default value when access is refused.
 */
package com.britenix.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceUtils {

	/** 时间日期格式化 */
	public static String getCurrentTime() {
		// Produces a 14-digit local-time string running from year down to seconds, with no
		// separators.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String currentTimeNumber = sdf.format(c.getTime());
		return currentTimeNumber;
	}

	/** 获取运营商 名称 */
	public static String getCarrierName(Context context) {
		String providerName = "";
		// 获得当前的运营商/服务商
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = null;
		try {
			// Without the needed permission this throws SecurityException. IMSI stays null and the
			// label falls back to "其他".
			IMSI = manager.getSubscriberId();
		} catch (SecurityException se) {
		}

		if (IMSI == null || "".equals(IMSI)) {
			providerName = "其他";
		} else {
			// Matched on a 5-character prefix. A non-empty id with any other prefix also gets
			// "其他".
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				providerName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				providerName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				providerName = "中国电信";
			} else {
				providerName = "其他";
			}
		}
		return providerName;
	}

	// md5 结果用的十六进制字符表
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	static public String md5(String plainText) {
		String secretText = plainText;
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			// getBytes uses the platform default charset, so the same text can hash differently
			// where that default differs.
			md.update(plainText.getBytes());
			byte[] b = md.digest();

			StringBuilder buf = new StringBuilder(b.length * 2);
			// Each digest byte becomes two lowercase hex characters, giving 32 for MD5. Masking
			// before the unsigned shift avoids sign extension: byte -1 (0xff) gives 0xf0 >>> 4 =
			// 15, so 'f', and its low nibble is also 'f'.
			for (int i = 0; i < b.length; i++) {
				// 高4位
				buf.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
				// 低4位
				buf.append(HEX_DIGITS[b[i] & 0x0f]);
			}
			secretText = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// If the algorithm is unavailable, the input text is returned unchanged.
			e.printStackTrace();
		}
		return secretText;
	}

	// 获得手机序列号
	public static String getImei(Context context) {
		// 获得手机的序列号
		TelephonyManager telephomanager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";
		String deviceId = null;
		try {
			// A refused permission or a missing id both lead to the fallback below.
			deviceId = telephomanager.getDeviceId();
		} catch (SecurityException se) {
		}
		if (deviceId == null
				|| "".equals(deviceId)) {
			// The fallback is 15 random digits from 0 to 9, so it changes on every call.
			for (int i = 0; i < 15; i++) {
				imei += ((int) (Math.random() * 10));
			}
		} else {
			imei = deviceId;
		}
		return imei;
	}

	// 检查网络状态
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network the method returns null, not a string.
		if (networkInfo == null) {
			return null;
		}
		String netType = null;
		int nType = networkInfo.getType();
		// netType stays null for active networks that are neither Wi-Fi nor mobile.
		if (nType == ConnectivityManager.TYPE_WIFI) {
			// wifi
			netType = "wifi";
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			int nSubType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
			try {
				nSubType = telephonyManager.getNetworkType();
			} catch (SecurityException se) {
			}
			// CDMA, GPRS and EDGE map to "2G", UMTS and the two EVDO types map to "3G", and
			// anything else, including an unreadable subtype, maps to "其它".
			if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
					|| nSubType == TelephonyManager.NETWORK_TYPE_GPRS
					|| nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
				netType = "2G";
			} else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
				netType = "3G";
			} else {
				netType = "其它";
			}
		}
		return netType;

	}

	/***
	 * 获取设备的MAC地址
	 * @param context
	 *            ：环境变量
	 * @return 返回MAC地址
	 * */
	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		Log.e("test", "" + info);
		// A null MAC becomes a fixed 12-character placeholder. Colons are stripped, so
		// "aa:bb:cc:dd:ee:ff" returns "aabbccddeeff".
		String MacAddress = info.getMacAddress() == null ? "000000000000" : info
				.getMacAddress();
		return MacAddress.replace(":", "");

	}

}
