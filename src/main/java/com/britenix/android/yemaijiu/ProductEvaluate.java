/*
 * Collects a product review made of a good/medium/bad choice, a RatingBar and a comment. onCreate
 * takes the item id from the extras and opens UserLoginActivity with request code 7777 when no
 * username is stored, then binds the views. The three tiles set ratingValue to "0", "1" or "2" and
 * restyle the tiles. submitEvaluation checks login, rating, comment and network in that order,
 * then shows a progress dialog and starts ProductEvaluateSubmitTask on a new thread.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class ProductEvaluate extends YeMaiJiuBaseActivity {
	private TextView backButton;
	private TextView submitButton;
	EditText commentInput;
	private RatingBar ratingBar;
	TextView ratingText;
	private LinearLayout goodLayout;
	private LinearLayout mediumLayout;
	private LinearLayout badLayout;
	private TextView goodIcon;
	private TextView mediumIcon;
	private TextView badIcon;
	private TextView goodLabel;
	private TextView mediumLabel;
	private TextView badLabel;
	/**
	 * 1, 2 and 3 mean good, medium and bad; this value only decides whether a tap needs to restyle
	 * the tiles.
	 */
	private int ratingLevel = 1;// 默认是好评
	ProgressDialog progressDialog = null;
	/**
	 * Starts at "0", matching the default good selection.
	 */
	String ratingValue = "0";
	String itemId;
	BaseResponse product;
	private SharedPreferences userPrefs = null;
	private String username = null;
	int uploadState;
	static boolean testMode;
	boolean destroyed = false;
	Handler handler = new EvaluateMessageHandler(this);

	Toast scoreToast;
	Toast commentToast;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}

	/**
	 * Both the layout and the text of each tile go to onClick, while submit, back and the
	 * RatingBar get their own listeners.
	 */
	private void bindViews() {
		goodLayout = (LinearLayout) findViewById(R.id.rating_good_layout);
		goodLayout.setOnClickListener(this);
		mediumLayout = (LinearLayout) findViewById(R.id.rating_mediumas_layout);
		mediumLayout.setOnClickListener(this);
		badLayout = (LinearLayout) findViewById(R.id.rating_bad_layout);
		badLayout.setOnClickListener(this);
		goodIcon = (TextView) findViewById(R.id.rating_good_view);
		goodLabel = (TextView) findViewById(R.id.rating_good_text);
		goodLabel.setOnClickListener(this);
		mediumIcon = (TextView) findViewById(R.id.rating_mediumas_view);
		mediumLabel = (TextView) findViewById(R.id.rating_mediumas_text);
		mediumLabel.setOnClickListener(this);
		badIcon = (TextView) findViewById(R.id.rating_bad_view);
		badLabel = (TextView) findViewById(R.id.rating_bad_text);
		badLabel.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.upload_button);
		commentInput = (EditText) findViewById(R.id.comments_edit);
		backButton = (TextView) findViewById(R.id.product_bigimg_display_back_button);
		submitButton.setOnClickListener(new ProductEvaluateSubmitListener(this));
		backButton.setOnClickListener(new ProductEvaluateCloseListener(this));
		ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		ratingText = (TextView) findViewById(R.id.rating_text);
		ratingText.setText("品质出色，近乎完美");
		ratingBar.setOnRatingBarChangeListener(new ProductEvaluateRatingListener(this));
	}

	// Checks login, rating and comment before starting the upload
	void submitEvaluation() {
		// Reads the login from preferences at submit time rather than using the username cached in
		// onCreate.
		if (getSharedPreferences("user", Activity.MODE_PRIVATE).getString("username", "").length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("请先登录");
			builder.setPositiveButton("确定", new LoginRedirectListener(this));
			builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
			builder.show();
		} else if (ratingValue == null) {
			// Each tap alternates between showing this toast and cancelling it: the first tap
			// shows it, the second cancels it and clears the field, and the third shows it again.
			if (scoreToast == null) {
				scoreToast = Toast.makeText(this, "请选择评分！", Toast.LENGTH_SHORT);
				scoreToast.show();
			} else {
				scoreToast.cancel();
				scoreToast = null;
			}
		} else if (commentInput.getText().toString().trim().equals("")) {
			if (commentToast == null) {
				commentToast = Toast.makeText(this, "请输入评论内容！", Toast.LENGTH_SHORT);
				commentToast.show();
			} else {
				commentToast.cancel();
				commentToast = null;
			}
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
		} else {
			// The same dialog is reused for later submissions.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setMessage(new StringBuilder(getString(R.string.loadTitle)).append(",").append(getString(R.string.LoadContent)).toString());
			progressDialog.show();
			new Thread(new ProductEvaluateSubmitTask(this)).start();
		}
	}

	void setUploadStateToOne() {
		uploadState = 1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 rebinds the views; the login started with 7777 returns a different
		// code and is ignored here.
		if (requestCode == 0) {
			bindViews();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Each tile case sets ratingValue and restyles all three tiles, giving the chosen one
		// white text and the others black.
		case R.id.rating_good_layout:
		case R.id.rating_good_text:
			ratingValue = "0";
			if (ratingLevel != 1) {
				goodLayout.setBackgroundResource(2130837636);
				goodIcon.setBackgroundResource(2130837580);
				goodLabel.setTextColor(0xffffffff);
				mediumLayout.setBackgroundResource(2130837657);
				mediumIcon.setBackgroundResource(2130837606);
				mediumLabel.setTextColor(0xff000000);
				badLayout.setBackgroundResource(2130837726);
				badIcon.setBackgroundResource(2130837564);
				badLabel.setTextColor(0xff000000);
				ratingLevel = 1;
			}
			break;
		case R.id.rating_mediumas_layout:
		case R.id.rating_mediumas_text:
			ratingValue = "1";
			if (ratingLevel != 2) {
				goodLayout.setBackgroundResource(2130837634);
				goodIcon.setBackgroundResource(2130837579);
				goodLabel.setTextColor(0xff000000);
				mediumLayout.setBackgroundResource(2130837658);
				mediumIcon.setBackgroundResource(2130837607);
				mediumLabel.setTextColor(0xffffffff);
				badLayout.setBackgroundResource(2130837726);
				badIcon.setBackgroundResource(2130837564);
				badLabel.setTextColor(0xff000000);
				ratingLevel = 2;
			}
			break;
		case R.id.rating_bad_layout:
		case R.id.rating_bad_text:
			ratingValue = "2";
			if (ratingLevel != 3) {
				goodLayout.setBackgroundResource(2130837634);
				goodIcon.setBackgroundResource(2130837579);
				goodLabel.setTextColor(0xff000000);
				mediumLayout.setBackgroundResource(2130837657);
				mediumIcon.setBackgroundResource(2130837606);
				mediumLabel.setTextColor(0xff000000);
				badLayout.setBackgroundResource(2130837728);
				badIcon.setBackgroundResource(2130837565);
				badLabel.setTextColor(0xffffffff);
				ratingLevel = 3;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.product_evaluate_layout);
		// itemId is set only when the extra is present and non-empty; otherwise it stays null.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("itemId") != null && !"".equals(getIntent().getExtras().getString("itemId"))) {
			itemId = getIntent().getExtras().getString("itemId");
		}
		userPrefs = getSharedPreferences("user", Activity.MODE_PRIVATE);
		username = userPrefs.getString("username", "");
		Bundle bundle = new Bundle();
		// The login screen is opened on top, and bindViews still runs so the form is ready when
		// the user returns.
		if (username.length() <= 0) {
			Intent intent = new Intent();
			intent.setClass(ProductEvaluate.this, UserLoginActivity.class);
			bundle.putString("where", "here");
			intent.putExtras(bundle);
			startActivityForResult(intent, 7777);
		}
		bindViews();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cancels any visible validation toast so it does not linger after the page is left.
		if (scoreToast != null) {
			scoreToast.cancel();
		}
		if (commentToast != null) {
			commentToast.cancel();
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent(ProductEvaluate.this, "添加评论");
	}

}
