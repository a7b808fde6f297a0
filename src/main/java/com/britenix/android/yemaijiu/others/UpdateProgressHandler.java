/*
 * Shows download progress on the updater's bar and text for what=1 messages from ApkDownloadTask.
 */
package com.britenix.android.yemaijiu.others;

import android.os.Handler;
import android.os.Message;

final class UpdateProgressHandler extends Handler {
	
	final ApkUpdater apkUpdater;
	
	UpdateProgressHandler(ApkUpdater updater) {
		apkUpdater = updater;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        // A total of zero or less, as with an unknown length, skips the update and avoids dividing
        // by zero.
        if (msg.what == 1 && apkUpdater.totalBytes > 0) {  
        	// Percent uses long integer division: 512000 of 2048000 bytes gives 25, shown with
        	// sizes such as 500.00KB/2000.00KB.
        	apkUpdater.progressBar.setProgress( (int)(apkUpdater.downloadedBytes * 100 / apkUpdater.totalBytes) );
            apkUpdater.progressText.setText( (apkUpdater.downloadedBytes * 100 / apkUpdater.totalBytes) 
                    + "%  " + String.format("%1$04.2f", apkUpdater.downloadedBytes / 1024.0f)
                    + "KB/" + String.format("%1$04.2f", apkUpdater.totalBytes / 1024.0f)
                    + "KB");
        }
    }
    
}
