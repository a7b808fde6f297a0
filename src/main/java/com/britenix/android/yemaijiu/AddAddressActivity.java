/*
 * Creates or edits a shipping address. If the addressdetail extra holds an AddressInfo, the form
 * is filled from it and the region row stops responding to taps. Otherwise the form starts empty
 * and the delete button is hidden. Tapping a row switches between the soft keyboard and the
 * province, city and area wheels driven by AddressPicker. Saving checks the network, builds params
 * with validateInput, and calls submitAddress, which shows progress and runs AddAddressSubmitTask
 * on a new thread. The static helpers let other classes reach the private dialog methods and the
 * shared alertBuilder.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.data.AddressInfo;
import com.britenix.android.yemaijiu.others.WheelView;
import com.britenix.android.yemaijiu.others.AddressPicker;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import analytics.StatsFacade;

import java.util.HashMap;
import java.util.regex.Pattern;

public class AddAddressActivity extends YeMaiJiuBaseActivity {

	private TextView backButton;
	private TextView saveButton;
	private TextView titleView;

	private EditText nameEdit;
	private TextView regionText;
	private EditText addressEdit;
	private EditText postcodeEdit;
	private EditText mobileEdit;
	EditText phoneEdit;

	private TextView deleteButton;

	private RelativeLayout nameRow;
	private RelativeLayout regionRow;
	private RelativeLayout addressRow;
	private RelativeLayout postcodeRow;
	private RelativeLayout mobileRow;
	private RelativeLayout phoneRow;

	private LinearLayout pickerLayout;
	private LinearLayout contentLayout;

	private AddressPicker areaPicker;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;

	private LinearLayout deleteLayout;

	boolean firstRun = true;
	ProgressDialog progressDialog;
	AlertDialog.Builder alertBuilder;

	InputMethodManager inputManager;
	AddressInfo existingAddress;

	/**
	 * Request fields rebuilt by validateInput on every save attempt.
	 */
	HashMap params;
	String fromId;
	/** The server's message of the last request, shown by the handler. */
	String message;
	/** Switches to the fixed test URLs instead of the string resources. */
	static boolean useTestServer;
	static boolean testMode;

	/** set once the activity has been destroyed */
	boolean destroyed = false;

	/**
	 * Built with this activity so messages, such as code 120 from onClick, are handled against its
	 * fields and dialogs.
	 */
	final Handler handler = new AddAddressHandler(this);

	/**
	 * Focuses the tapped field first. With useWheel it shows the picker, hides the form, and hides
	 * the keyboard. Otherwise it shows the keyboard for the focused view and restores the form.
	 */
	private void toggleInput(View focusedView, boolean useWheel) {
		focusedView.setFocusable(true);
		focusedView.requestFocus();
		// Read right after requestFocus, so it is normally the view just focused. It can be null,
		// hence the guards below.
		View xx = getCurrentFocus();
		if (useWheel) {
			pickerLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			if (xx != null)
				inputManager.hideSoftInputFromWindow(xx.getWindowToken(), 0);
		} else {
			if (xx != null) {
				inputManager.showSoftInput(xx, 0);
			}
			pickerLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a progress dialog built from "删除数据" and runs LoadDefaultAddressTask for the given id
	 * on a new thread.
	 */
	static void deleteAddress(AddAddressActivity activity, String addressId) {
		activity.showProgress("删除数据");
		new Thread(new LoadDefaultAddressTask(activity, addressId)).start();
	}

	/**
	 * Reuses the shared alertBuilder, so the title, message and positive button set here replace
	 * earlier ones. The button is handled by AddressResultListener.
	 */
	static void showResultAlert(AddAddressActivity activity, String title, String msg) {
		activity.alertBuilder.setTitle(title);
		activity.alertBuilder.setMessage(msg);
		activity.alertBuilder.setPositiveButton("确定", new AddressResultListener(activity));
		activity.alertBuilder.show();
	}

	private void showProgress(final String msgPart) {
		progressDialog = new ProgressDialog(this);
		// For example, submitAddress passes "添加", which gives "正在添加送货地址," followed by the
		// LoadContent string.
		progressDialog.setMessage("正在" + msgPart + "送货地址,"
				+ getString(R.string.LoadContent));
		progressDialog.show();
	}

	/**
	 * The null listener means the button only closes the dialog.
	 */
	private void showAlert(final String title, final String msg) {
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(msg);
		alertBuilder.setPositiveButton("确定", null);
		alertBuilder.show();
	}

	/**
	 * Must follow a successful validateInput, since the task is built from this activity whose
	 * params that call fills.
	 */
	final void submitAddress() {
		showProgress("添加");
		new Thread(new AddAddressSubmitTask(this)).start();
	}

	/**
	 * Static bridges so code outside this class can call the private showAlert and showProgress.
	 */
	static void showAlertVia(AddAddressActivity activity, String title, String msg) {
		activity.showAlert(title, msg);
	}

	static void showProgressVia(AddAddressActivity activity, String msgPart) {
		activity.showProgress(msgPart);
	}

	/**
	 * The retry button goes to AddressDialogListener and the neutral "know" button goes to
	 * AddAddressEmptyListener.
	 */
	static void showChoiceAlert(AddAddressActivity activity, String title, String msg) {
		activity.alertBuilder.setTitle(title);
		activity.alertBuilder.setMessage(msg);
		activity.alertBuilder.setPositiveButton(activity.getString(R.string.retry),
				new AddressDialogListener(activity));
		activity.alertBuilder.setNeutralButton(activity.getString(R.string.know),
				new AddAddressEmptyListener(activity));
		activity.alertBuilder.show();
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing an error alert
	 * and returning false. For example, a filled name, address and postcode with mobile
	 * "12345678901" passes the empty checks, fails the mobile pattern and shows "手机号不正确".
	 */
	final boolean validateInput() {
		if (params == null) {
			params = new HashMap();
		}
		// Cleared first, so a failed check leaves params empty rather than holding the previous
		// attempt's values.
		params.clear();
		String name = nameEdit.getText().toString();
		String detailAddress = addressEdit.getText().toString();
		String postcode = postcodeEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();

		// Trimming makes whitespace-only input count as empty, but the untrimmed text is what goes
		// into params.
		if (name.trim().length() <= 0) {
			showAlert(getString(R.string.errorTitle), "收货人不能为空");
			return false;
		} else if (detailAddress.trim().length() <= 0) {
			showAlert(getString(R.string.errorTitle), "详细地址不能为空");
			return false;
		} else if (postcode.trim().length() <= 0) {
			showAlert(getString(R.string.errorTitle), "邮编不能为空");
			return false;
		} else if (mobile.trim().length() <= 0) {
			showAlert(getString(R.string.errorTitle), "手机号不能为空");
			return false;
		} else if (!Pattern.compile("^(13[0-9]|15[0-9]|18[0-9])\\d{8}$")
				.matcher(mobile).matches()) {
			// Reached when the mobile number isn't exactly 11 digits starting 13, 15 or 18. For
			// example, 13812345678 passes and 17012345678 lands here.
			showAlert(getString(R.string.errorTitle), "手机号不正确");
			return false;
		} else if (existingAddress == null && areaPicker.selectedProvinceId.equals("")) {
			// 仅新建地址的时候需要判断，修改地址的时候不用判断
			showAlert(getString(R.string.errorTitle), "省不能为空");
			return false;
		} else {
			// The landline is optional and only checked when something remains after trimming.
			String phone = phoneEdit.getText().toString().trim();
			if (phone.length() > 0) {
				// Accepts an optional prefix with area code, then 7 or 8 digits. "010-12345678"
				// matches as area code 010, a dash and 8 digits, while "12345" fails.
				if (!Pattern.compile("^(([0\\+]\\d{2,3}-?)?(0\\d{2,3})-?)?(\\d{7,8})")
						.matcher(phone).matches()) {
					showAlert(getString(R.string.errorTitle), "电话号码不正确");
					return false;
				}
			}
			// The region ids are read from areaPicker's current selection.
			params.put("name", name);
			params.put("provinceId", areaPicker.selectedProvinceId);
			params.put("cityId", areaPicker.selectedCityId);
			params.put("areaId", areaPicker.selectedDistrictId);
			params.put("address", detailAddress);
			params.put("postalcode", postcode);
			params.put("mobile", mobile);
		}
		return true;
	}

	@Override
	protected final int getLayoutId() {
		return R.id.root_layout;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.address_back_button:
			finish();
			break;
		case R.id.name_row:
		case R.id.name_input:
			toggleInput(nameEdit, false);
			break;
		case R.id.region_row:
		case R.id.region_label:
			toggleInput(regionText, true);
			break;
		case R.id.detail_address_label:
		case R.id.detail_address_row:
			toggleInput(addressEdit, false);
			break;
		case R.id.postcode_row:
		case R.id.postcode_input:
			toggleInput(postcodeEdit, false);
			break;
		case R.id.mobile_request_input:
		case R.id.mobile_label_row:
			toggleInput(mobileEdit, false);
			break;
		case R.id.phone_row:
		case R.id.phone_input:
			toggleInput(phoneEdit, false);
			break;
		case R.id.edit_address_save:
			// Validation and submission only run when a network is available. Otherwise message
			// 120 goes to the handler.
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (validateInput()) {
					submitAddress();
				}
			} else {
				handler.sendMessage(handler.obtainMessage(120));
			}
			break;
		case R.id.delete_address:
			// Deleting is gated behind a confirmation. Only the positive button reaches
			// AddAddressConfirmListener, and cancel just closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle("您是否要删除？")
					.setPositiveButton("确定",
							new AddAddressConfirmListener(this))
					.setNegativeButton("取消", null).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.edit_shipping_address);
		backButton = (TextView) findViewById(R.id.address_back_button);
		saveButton = (TextView) findViewById(R.id.edit_address_save);
		titleView = (TextView) findViewById(R.id.top_header_title);
		nameEdit = (EditText) findViewById(R.id.name_input);
		regionText = (TextView) findViewById(R.id.region_label);
		addressEdit = (EditText) findViewById(R.id.detail_address_input);
		postcodeEdit = (EditText) findViewById(R.id.postcode_input);
		mobileEdit = (EditText) findViewById(R.id.mobile_request_input);
		phoneEdit = (EditText) findViewById(R.id.phone_input);
		provinceWheel = (WheelView) findViewById(R.id.province_picker);
		cityWheel = (WheelView) findViewById(R.id.city_picker);
		areaWheel = (WheelView) findViewById(R.id.area_picker);
		deleteButton = (TextView) findViewById(R.id.delete_address);
		regionRow = (RelativeLayout) findViewById(R.id.region_row);
		pickerLayout = (LinearLayout) findViewById(R.id.area_picker_holder);
		contentLayout = (LinearLayout) findViewById(R.id.delete_container);
		nameRow = (RelativeLayout) findViewById(R.id.name_row);
		addressRow = (RelativeLayout) findViewById(R.id.detail_address_row);
		postcodeRow = (RelativeLayout) findViewById(R.id.postcode_row);
		mobileRow = (RelativeLayout) findViewById(R.id.mobile_label_row);
		phoneRow = (RelativeLayout) findViewById(R.id.phone_row);
		alertBuilder = new AlertDialog.Builder(this);
		deleteLayout = (LinearLayout) findViewById(R.id.delete_container);
		Intent intent = getIntent();
		String fromId = intent.getStringExtra("fromId");
		// Opened from "结算中心", the delete container is hidden.
		if ("结算中心".equals(fromId)) {
			deleteLayout.setVisibility(View.GONE);
		} else {
			deleteLayout.setVisibility(View.VISIBLE);
		}
		nameRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		postcodeRow.setOnClickListener(this);
		regionRow.setOnClickListener(this);
		mobileRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		phoneEdit.setOnEditorActionListener(new AddressEditorActionListener(
				this));
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The edit-or-create choice below, validateInput's province check and onStart's event all
		// depend on whether this extra is present.
		existingAddress = (AddressInfo) getIntent().getSerializableExtra(
				"addressdetail");
		if (existingAddress != null) {
			nameEdit.setText(existingAddress.name);
			regionText.setText(new StringBuilder(String.valueOf(existingAddress.province)).append(" ")
					.append(existingAddress.city).append(" ").append(existingAddress.area).toString());
			addressEdit.setText(existingAddress.address);
			postcodeEdit.setText(existingAddress.postalcode);
			mobileEdit.setText(existingAddress.mobile);
			phoneEdit.setText(existingAddress.phone);
			// Region listeners are cleared when editing, so an existing address keeps its region.
			// This matches validateInput skipping the province check in that case.
			regionRow.setOnClickListener(null);
			regionText.setOnClickListener(null);
			saveButton.setText("保存地址");

			titleView.setText("地址详情");
		} else {
			titleView.setText("添加地址");
			deleteButton.setVisibility(View.GONE);
		}

		// Created last, once regionText and existingAddress are set, since both are handed to the
		// picker.
		areaPicker = new AddressPicker(this, provinceWheel, cityWheel,
				areaWheel, regionText, existingAddress);
	}

	@Override
	protected void onDestroy() {
		// Raised before the dialog is dismissed. Closing a showing progress dialog keeps its
		// window from leaking.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The event name is "0" when editing an existing address and "1" when creating one.
		if (existingAddress != null) {
			StatsFacade.trackDirectEvent((Context) this, "0");
		} else {
			StatsFacade.trackDirectEvent((Context) this, "1");
		}
	}

}
