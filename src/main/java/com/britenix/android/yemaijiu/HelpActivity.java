/*
 * Shows the help screen: a list filled by a background load, and a phone label that places a call
 * when tapped. loadData shows a single reused progress dialog and runs HelpLoadTask on a new
 * thread, passing this activity. List item taps go to HelpItemClickListener. showTipDialog builds
 * a two-button prompt whose confirm action belongs to HelpCloseListener.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.TextPairAdapter;

public class HelpActivity extends YeMaiJiuBaseActivity {
	private TextView backButton;
	private TextView phoneView;
	ListView listView;
	ProgressDialog progressDialog;
	TextPairAdapter adapter;
	ArrayList items;
	boolean destroyed = false;
	static boolean useTestServer;
	String text = "";
	Handler handler = new HelpHandler(this);

	/**
	 * The positive button hands off to HelpCloseListener. The negative button only dismisses.
	 */
	static void showTipDialog(HelpActivity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("温馨提示").setMessage(message).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new HelpCloseListener(activity)).show();
	}

	final void loadData() {
		// The dialog is created once and reused, so repeated loadData calls show the same dialog
		// rather than stacking new ones.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载...");
		}
		progressDialog.show();
		new Thread(new HelpLoadTask(this)).start();
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.helpMoreReturn:
			finish();
			break;
		// The label must be longer than six characters after trimming, or substring throws
		// StringIndexOutOfBoundsException. For example, six prefix characters followed by " 12 34
		// " yield "12 34" after the trim, then "1234" once the spaces are removed.
		case R.id.phone:
			// skip the first six characters of the label and strip spaces to get the number
			String number = phoneView.getText().toString().trim()
					.substring(6, phoneView.getText().toString().trim().length()).trim();
			number=number.replaceAll(" ", "");
			// ACTION_CALL dials straight away without the dialer's confirmation; it needs the
			// CALL_PHONE permission, and without it startActivity throws SecurityException.
			Intent in = new Intent(android.content.Intent.ACTION_CALL);
			in.setData(Uri.parse("tel:" + number));
			startActivity(in);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_help);
		backButton = (TextView) findViewById(R.id.helpMoreReturn);
		backButton.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.phone);
		phoneView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_view);
		// Item taps are handled by HelpItemClickListener, which receives this activity.
		listView.setOnItemClickListener(new HelpItemClickListener(this));
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Raised before the dialog is dismissed and before super.onDestroy runs.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "帮助");  //数据统计接口  使用页面ID
	}
}
