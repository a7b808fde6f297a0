/*
 * Shows a full-screen about page with a fixed version label and a close button that finishes the
 * activity, and reports an "关于" event to StatsFacade each time the activity starts.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import analytics.StatsFacade;

public class AboutActivity extends YeMaiJiuBaseActivity {

	private TextView closeButton;
    private TextView versionText;
	
	@Override
	protected final int getLayoutId() {
		// Returns the id of a view, not the layout resource that onCreate passes to
		// setContentView.
		return R.id.root_layout;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.close_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature and the fullscreen flags are set before setContentView, because
		// Android rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		closeButton = (TextView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
	    versionText = (TextView) findViewById(R.id.version_text);
	    versionText.setText("版本号: 2.1.0 for Android");
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "关于");
	}

}
