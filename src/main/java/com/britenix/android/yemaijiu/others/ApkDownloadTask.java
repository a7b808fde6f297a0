/*
 * Downloads the file at the updater's URL on a background thread into saveDirectory + fileName and
 * reports progress through the updater's handler. It then asks the system to view the file as an
 * Android package. The updater supplies the target path, receives the byte counts and the apk
 * path, and owns the activity that is finished at the end. A non-network URL or any exception also
 * finishes that activity.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ApkDownloadTask implements Runnable {	
	
	final ApkUpdater owner;
	private final String url;
	
	ApkDownloadTask(ApkUpdater owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	public final void run() {
        try {				
				NetworkUtils.prepareDirectory(owner.saveDirectory);
				if (URLUtil.isNetworkUrl(this.url)) {
					URL apkurl = new URL(url);
					URLConnection conn = apkurl.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();
					// getContentLength gives -1 when the server sends no length; the progress
					// handler ignores totals that are not positive.
					owner.totalBytes = conn.getContentLength();
					if (is == null) {
						throw new RuntimeException("stream is null");
					}
					File myTempFile = new File(owner.saveDirectory);
					if (!myTempFile.exists()) {
						myTempFile.mkdirs();
					}
					// saveDirectory ends with a slash, so plain concatenation yields the full file
					// path.
					File fileValue = new File(owner.saveDirectory + owner.fileName);
					owner.apkPath = fileValue.getAbsolutePath();
					FileOutputStream fos = null;
					try {
					fos = new FileOutputStream(fileValue);

					byte buf[] = new byte[1024];
					int readCount ;
					do {
						readCount = is.read(buf);
						if (readCount > 0) {
							fos.write(buf, 0, readCount);
							// downloadedBytes is taken from the file's size on disk after each
							// write of up to 1024 bytes, and every chunk posts a what=1 message to
							// progressHandler.
							owner.downloadedBytes = fileValue.length();
							owner.progressHandler.sendMessage(owner.progressHandler.obtainMessage(1));
						} else {
							break;
						}
					} while (true);
					} finally {
						try {
							is.close();
						} catch (Exception e) {
							Log.e("AutoUpdate", "getDataSource() error: " + e.getMessage(), e);
						}
						if (fos != null) {
							fos.close();
						}
					}

					Intent intent = new Intent();
					// NEW_TASK is set because the intent is started from this worker thread
					// through the activity, which is finished straight after to hand the screen to
					// the installer.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(fileValue),
							"application/vnd.android.package-archive");
					owner.activity.startActivity(intent);
					owner.activity.finish();
					
					try {
			            is.close();
			        } catch (Exception e) {
			            Log.e("AutoUpdate", "getDataSource() error: " + e.getMessage(), e);
			        }
				} else {
					owner.activity.finish();
				}
		} catch (Exception e) {
			Log.e("AutoUpdate", e.getMessage(), e);
			owner.activity.finish();
		}

	}

	
}
