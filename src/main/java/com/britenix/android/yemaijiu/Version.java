/*
 * Shows a download notice using the "vermsg" extra. If the network is available it starts
 * ApkUpdater with the "url" extra; otherwise it shows the network error dialog instead.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.britenix.android.yemaijiu.others.ApkUpdater;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * 新版本下载提示
 * 
 */
public class Version extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
        setContentView(R.layout.downloading_apk_layout);
        
		TextView tv = (TextView)this.findViewById(R.id.hint);
		
		
		String vermsg = getIntent().getStringExtra("vermsg");
		String url = getIntent().getStringExtra("url");
		
		// A missing "vermsg" extra appears as the text "null", because string concatenation
		// renders null that way.
		tv.setText("检测到新版本" + vermsg + ",正在下载安装包...");
		
		// The notice text is set before the network check, so it appears even when the download
		// never starts.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
		} else {
			// 开始下载APK
			ApkUpdater apkUpdate = new ApkUpdater(this, url);
			apkUpdate.startDownload();
		}
    }
}
