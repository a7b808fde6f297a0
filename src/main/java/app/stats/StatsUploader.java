/*
 * Handles all HTTP traffic for statistics: fetching a time value, registering the device and
 * uploading records. Each upload first calls registerDevice. That call returns the cached user
 * sign, or posts a device description and stores the reply, notifying the listener. An upload body
 * starts with a 4-byte total length, a 2-byte sign length and the sign bytes. It continues with
 * either raw file contents or an event count plus framed events. An upload counts as successful
 * only on HTTP 200 with a body equal to "Success", ignoring case.
 */
package app.stats;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.util.ByteEncoder;
import app.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public final class StatsUploader {

	/**
	 * Returns the number in the time URL's response body, or null on any exception, including a
	 * failed connection within 30 seconds.
	 */
	static public Long fetchServerTime() {
		Long timeOffset;
		try {
			URLConnection connTime = new URL(
					ServerUrls.timeUrl).openConnection();
			connTime.setConnectTimeout(30000);
			connTime.connect();
			timeOffset = Long.parseLong(StringUtils.readStream(connTime
					.getInputStream()));
		} catch (Exception e) {
			e.printStackTrace();
			timeOffset = null;
		}
		return timeOffset;
	}

	private Context context;
	private String productCode, channel, subId, appVersion;

	public StatsUploader(Context context, String productCode,
			String appVersion, String channel, String subId) {
		this.context = context;
		this.productCode = productCode;
		this.channel = channel;
		this.subId = subId;
		this.appVersion = appVersion;
	}

	private String userSign;
	private UserSignListener signListener;

	/**
	 * The Content-Length header comes from the caller, so the bytes written later must match it.
	 * The UserSign header is added only once a sign is known.
	 */
	private HttpURLConnection openPostConnection(String url, int contentLength)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(30000);
		conn.setDoOutput(true);
		if (userSign != null) {
			conn.setRequestProperty("UserSign", userSign);
		}
		conn.setRequestProperty("biversion", "2");
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		conn.setRequestProperty("Content-Length",
				String.valueOf(contentLength));
		return conn;
	}

	/**
	 * The device id falls back in order: first the telephony id (a SecurityException is ignored),
	 * then the uppercased MD5 of ANDROID_ID, then "". The body then reads
	 * android|id|model|productCode|channel.
	 */
	private String registerDevice() {
		if (userSign != null && userSign.length() != 0) {
			return userSign;
		}

		OutputStream os = null;
		try {
			StringBuffer sb = new StringBuffer();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = null;
			try {
				imei = tm.getDeviceId();
			} catch (SecurityException se) {
			}

			if (imei == null) {
				imei = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (imei != null) {
					imei = StringUtils.md5(imei).toUpperCase();
				}
			}

			if (imei == null) {
				imei = "";
			}

			sb.append("android").append('|').append(imei).append('|')
					.append(Build.MODEL).append('|').append(productCode)
					.append('|').append(channel);
			byte[] reg = sb.toString().getBytes();

			HttpURLConnection conn = openPostConnection(ServerUrls.regUrl,
					reg.length);
			conn.setRequestProperty("sourcesubid", subId);
			conn.connect();

			os = conn.getOutputStream();
			os.write(reg, 0, reg.length);
			os.flush();

			// A non-200 reply stores nothing, so the next upload tries registration again.
			if (conn.getResponseCode() != 200) {
				return null;
			}

			String sign = StringUtils.readStream(conn.getInputStream());
			// Only a non-null reply is cached and reported to the listener.
			if (sign != null) {
				userSign = sign;
				if (signListener != null) {
					signListener.onUserSign(sign);
				}
			}
			return sign;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException exx) {
				}
			}
		}
	}

	public final void setSignListener(UserSignListener signListener) {
		this.signListener = signListener;
	}

	public final void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Example: a 10-byte sign and a 500-byte file give total 4+12+500 = 516, which counts the
	 * total field's own 4 bytes.
	 */
	public final boolean uploadFile(File file) {
		if (StringUtils.isBlank(registerDevice())) {
			return false;
		}

		OutputStream os = null;
		BufferedInputStream bis = null;
		try {
			// userSign is set here because registerDevice returned a non-blank sign, which it
			// either had already or has just stored.
			byte[] usb = userSign.getBytes("utf-8");
			int total = (int) (4 + (2 + usb.length) + file.length());
			HttpURLConnection conn = openPostConnection(ServerUrls.logUrl,
					total);
			conn.setRequestProperty("productcode", productCode);
			conn.setRequestProperty("osname", "android");
			conn.setRequestProperty("appversion", appVersion);
			conn.connect();

			os = conn.getOutputStream();
			os.write(ByteEncoder.toBytes(total));

			os.write(ByteEncoder.toBytes((short) usb.length));
			os.write(usb);

			byte[] buff = new byte[1024];
			int num;
			bis = new BufferedInputStream(new FileInputStream(file));
			// Streams the file in 1024-byte chunks.
			while ((num = bis.read(buff)) != -1) {
				os.write(buff, 0, num);
			}
			os.flush();

			if (conn.getResponseCode() == 200) {
				String ret = StringUtils.readStream(conn.getInputStream());
				if (!StringUtils.isBlank(ret)) {
					return "Success".equalsIgnoreCase(ret);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
		}

		// Reached on a non-200 reply, a blank body or an exception.
		return false;
	}

	/**
	 * Registration happens before the list is checked, so a null or empty list still triggers it,
	 * then returns false.
	 */
	public final boolean uploadEvents(List events) {
		if (StringUtils.isBlank(registerDevice())) {
			return false;
		}

		OutputStream os = null;
		ByteArrayBuffer bab = new ByteArrayBuffer(100);
		if (events != null) {
			if (events.size() == 0) {
				return false;
			}

			try {
				Iterator iterator = events.iterator();
				while (iterator.hasNext()) {
					StatEvent event = (StatEvent) iterator.next();
					// An event missing its category, page or parameter throws, and the catch below
					// fails the whole batch.
					event.writeTo(bab);
				}

				byte[] usb = userSign.getBytes("utf-8");
				// Example: a 10-byte sign and two 24-byte records give 4+12+4+48 = 68.
				int total = 4 + (2 + usb.length) + 4 + bab.length();
				HttpURLConnection conn = openPostConnection(ServerUrls.logUrl,
						total);
				conn.setRequestProperty("productcode", productCode);
				conn.setRequestProperty("osname", "android");
				conn.setRequestProperty("appversion", appVersion);
				conn.connect();

				os = conn.getOutputStream();
				os.write(ByteEncoder.toBytes(total));
				os.write(ByteEncoder.toBytes((short) usb.length));
				os.write(usb);
				// The event count goes in as a 4-byte int, ahead of the framed records.
				os.write(ByteEncoder.toBytes(events.size()));
				os.write(bab.toByteArray());
				os.flush();

				if (conn.getResponseCode() == 200) {
					String ret = StringUtils.readStream(conn.getInputStream());
					if (!StringUtils.isBlank(ret)) {
						return "Success".equalsIgnoreCase(ret);
					} else {
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			return false;
		}
	}
}
