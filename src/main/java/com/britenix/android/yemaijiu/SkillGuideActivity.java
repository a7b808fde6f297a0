/*
 * Shows the flash-sale rules page. onCreate picks a source address and starts SkillGuideLoader on
 * a background thread. It then finds the content view and back button and reads the stored
 * username. showContent renders guideData.content as HTML into contentView, so guideData must be
 * set before it is called.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.ContentResponse2;

/*
 *秒杀规则. 
 */

public class SkillGuideActivity extends YeMaiJiuBaseActivity {
	// 返回上一页按钮
	private TextView backButton;
	// 活动规则
	TextView contentView;

	ContentResponse2 guideData;

	/** 标志该页面是否已经销毁 */
	boolean destroyed = false;

	/** 登陆的用户名 */
	private String username;
	// 用户信息数据表
	private SharedPreferences userPrefs;
	private DisplayMetrics displayMetrics;

	/** 子线程返回标志 */
	private final int stateOk = 100;
	private final int stateError = 101;
	private final int stateRetry = 102;

	/** 主线程处理消息的handler */
	Handler uiHandler = new SkillGuideHandler(this);

	/** 显示规则内容 */
	static void showContent(SkillGuideActivity activity) {
		// A null or empty content string leaves the view's existing text unchanged.
		if (activity.guideData.content != null && !"".equals(activity.guideData.content)) {
			activity.contentView.setText(Html.fromHtml(activity.guideData.content));
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.root_layout;
	}

	/**
	 * 处理其他页面的返回结果
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A 1111 result from a screen started with code 0 is passed on to this screen's caller,
		// and this page closes.
		if (requestCode == 0 && resultCode == 1111) {
			setResult(1111);
			finish();
		}

	}

	/**
	 * 点击事件监听
	 **/
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_button: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示的内容全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.seckill_rule);

		String url = null;
		// The source address depends on testMode; otherwise it comes from a string resource.
		if (testMode) {
			url = "http://appi4.store.example/news/content.do";
		} else {
			url = this.getString(R.string.fake_question_url);
		}

		// 加载页面数据
		Thread loadThread = new Thread(new SkillGuideLoader(this, url));
		loadThread.start();

		contentView = (TextView) findViewById(R.id.seckill_rule_content);

		backButton = (TextView) findViewById(R.id.title_back_button);
		backButton.setOnClickListener(this);

		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		username = userPrefs.getString("username", "");

		displayMetrics = new DisplayMetrics();
		// 获取屏幕分辨率
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	@Override
	protected void onDestroy() {
		this.destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {

		super.onStart();

		// The page-view event "秒杀规则" is logged on every start, not only the first.
		StatsFacade.trackDirectEvent(this, "秒杀规则");
	}
}
