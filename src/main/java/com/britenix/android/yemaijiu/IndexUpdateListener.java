/*
 * Chooses how to load the index after the 是 button of the continue prompt. With more free SD card
 * space than minFreeBytes, a cached index file is parsed into a new HomeResponse if it exists,
 * otherwise the index is fetched remotely. With less space, fetchIndexData runs instead, and the
 * refresh timer starts in every case.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.data.HomeResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.File;

final class IndexUpdateListener implements DialogInterface.OnClickListener {
	final IndexHandler handler;

	IndexUpdateListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (NetworkUtils.getSdCardAvailableSize() > handler.activity.minFreeBytes) {
			if (new File(handler.activity.indexFilePath).exists()) {
				handler.activity.extractIndexData(
						handler.activity.indexFilePath,
						new HomeResponse());
			} else {
				handler.activity.fetchRemoteIndex();
			}
		} else {
			handler.activity.fetchIndexData();
		}
		handler.activity.startRefreshTimer();
	}
}
