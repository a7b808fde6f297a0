/*
 * Downloads the index data to yemaijiu/index/index.xml under sdcardPath, picking the URL resource
 * by useNewApi. On success it ensures the cache files exist and parses indexFilePath into a new
 * HomeResponse; on failure it sends message 106.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.HomeResponse;

final class IndexDataLoadTask
implements Runnable {
    final IndexActivity activity;

    IndexDataLoadTask(IndexActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        String dataUrl = IndexActivity.useNewApi ? this.activity.getString(R.string.home_test_url) : this.activity.getString(R.string.getindexdata);
        if (this.activity.downloadToFile(dataUrl, String.valueOf(this.activity.sdcardPath) + "/yemaijiu/index/", "index.xml")) {
            this.activity.ensureCacheFilesExist();
            this.activity.extractIndexData(this.activity.indexFilePath, new HomeResponse());
        } else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(106));
        }
    }
}
