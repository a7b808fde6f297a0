/*
 * Holds the state of one update download. It checks connectivity, derives the file name from the
 * URL and starts an ApkDownloadTask thread. That thread writes the byte counts that
 * UpdateProgressHandler reads to move the progress bar and text found in the activity's layout.
 */
package com.britenix.android.yemaijiu.others;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

public final class ApkUpdater {

	public  Activity	activity		= null;
	public int 		state			= 0;
	public String	title			= "";
	long downloadedBytes;
	long 			totalBytes;
	ProgressBar		progressBar;
	TextView		progressText;	

	public String 	downloadUrl;
	String 			apkPath			= "";
	private String 	fileExtension	= "";
	String 			fileName		= "";
	String 			saveDirectory;
	
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * the updater, and progress updates run on that thread.
	 */
	final Handler progressHandler	= new UpdateProgressHandler(this);
	
	public ApkUpdater(Activity activity, String url) {
		this.activity = activity;
		progressBar = (ProgressBar)activity.findViewById(R.id.progressBar);
		progressText = (TextView)activity.findViewById(R.id.textView);
		this.downloadUrl = url;
		saveDirectory = Environment.getExternalStorageDirectory() + "/yemaijiu/apk/";
	}

	private static boolean isNetworkAvailable(Context context) {
		boolean result = false;

		try {
		    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (connectivity != null) {
		        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		        if ((networkInfo != null) && (networkInfo.isConnected())) {
		            result = true;
		        }
		    }
		} catch (Exception ex) {
		    ex.printStackTrace();
		}

		return result;
	}
	
	public final void startDownload() {
		
		// Without an active, connected network the call returns silently and the activity is not
		// finished.
		if (!ApkUpdater.isNetworkAvailable(activity) ) {				
			return;
		}
		
		String url = downloadUrl;
		// Both values come from the text after the last dot or slash: a URL ending in
		// /files/shop.apk gives extension apk and fileName shop.apk. With no slash, lastIndexOf
		// gives -1 and the whole URL becomes the name.
		fileExtension = downloadUrl.substring(downloadUrl.lastIndexOf(".") + 1, downloadUrl.length()).toLowerCase();
		fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());

		try {
			new Thread(new ApkDownloadTask(this, url)).start();
		} catch (Exception e) {
			e.printStackTrace();
			activity.finish();
		}
	}
	
}
