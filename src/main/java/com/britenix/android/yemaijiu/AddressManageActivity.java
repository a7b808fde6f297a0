/*
 * Shows the signed-in user's shipping addresses in a paged list and lets them add a new one.
 * onCreate reads the username from the "user" preferences. With a name, it builds the list, the
 * adapter and a PagingScrollListener that receives this activity as its PagingListener. Without
 * one, it opens the login screen and continues in onActivityResult. loadPage posts the request,
 * fills the shared addressList on the UI thread and reports the outcome to the paging listener's
 * handler as a message code, and onDestroy marks that listener cancelled.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.adapter.AddressAdapter;
import com.britenix.android.yemaijiu.data.AddressListResponse;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public class AddressManageActivity extends YeMaiJiuBaseActivity implements PagingListener{

	private TextView backButton;
	private TextView addButton;
	private ListView addressListView;
	private TextView emptyView;
	/**
	 * Backing list handed to the adapter; it is rebuilt after login and cleared on a 555 result.
	 */
	private ArrayList addressList;
	private AddressAdapter addressAdapter;
	private String username;
	private SharedPreferences userPrefs;
	private TextView noDataView;
	private LinearLayout bottomLayout;
	/**
	 * Read from the "isFromMore" extra with a default of true, and passed to every AddressAdapter
	 * built here.
	 */
	private boolean isFromMore = true;
	/**
	 * Source label from the "fromId" extra; it is reread in every onStart and forwarded to the
	 * add-address screen.
	 */
	private String fromId = "";
	private PagingScrollListener addressController;
	/** Switches to the fixed test URL instead of the string resource. */
	static boolean useBuiltInUrls;
	
	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.address_manage);
		isFromMore = getIntent().getBooleanExtra("isFromMore", true);
		backButton = (TextView)findViewById(R.id.address_manage_back_textview);
		addButton = (TextView)findViewById(R.id.add_address_textview);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		addressListView = (ListView)findViewById(R.id.addressList);
		emptyView = (TextView)findViewById(R.id.receiver_info);
		noDataView = (TextView)findViewById(R.id.noAddressTip);
		bottomLayout = (LinearLayout)findViewById(R.id.address_manage_buttom);	
		
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		username = userPrefs.getString("username", "");
		// An empty name counts as signed out, so the list is only set up for a stored username.
		if (username != null && !"".equals(username) && username.length() > 0) {

			addressList = new ArrayList();
			addressAdapter = new AddressAdapter(this, addressList, isFromMore);
			
			addressController = new PagingScrollListener(this, addressListView, addressAdapter);			
				
		} else {

			Intent userLoginIntent = new Intent(AddressManageActivity.this,
					UserLoginActivity.class);
			// Request code 999 is shared with the add-address screen; onActivityResult tells the
			// cases apart by result code.
			startActivityForResult(userLoginIntent, 999);
		}
		
	}

	@Override
	public final void loadPage(int pageNo, int requestCount) {

		String url;
		if (useBuiltInUrls) {
			url = "http://api.shop.example/memberinfo/showMyAddress.do";
		} else {
			url = getString(R.string.addressListUrl);
		}

		AddressListResponse listResponse = new AddressListResponse();
		// The response object is filled in place and the static NetworkUtils.resultCode is read
		// right after, so this relies on postRequest having finished when it returns.
		NetworkUtils.postRequest(this, url, null,
				listResponse);
		
		// Three outcomes go to the paging handler: 111 after a "0" result, 121 with the server
		// message stored in errorMessage for any other result, and 131 when resultCode is not 1.
		if(NetworkUtils.resultCode == 1){
			if("0".equals(listResponse.result)){
				if(listResponse.addresses != null){					
					final ArrayList addresses = listResponse.addresses;
					// addressList is the adapter's data, so it is changed on the UI thread rather
					// than the thread running loadPage.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addressList.addAll(addresses);
						}
					});
					// The total count is 1 when addresses came back and 0 when that field was
					// null.
					addressController.setTotalCount(1);
				}else{
					addressController.setTotalCount(0);
				}
				addressController.handler.sendEmptyMessage(111);
			}else{
				addressController.errorMessage = listResponse.message;
				addressController.handler.sendEmptyMessage(121);
			}
		}else{
			addressController.handler.sendEmptyMessage(131);
		}
	}

	@Override
	public final void onEmpty() {
		addressListView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// 1111 after login rechecks the stored name. 555 clears the rows and resets paging. Any
		// other code finishes the screen, but only while no paging listener exists, that is, when
		// login was left without signing in.
		if (requestCode == 999) {
			if (resultCode == 1111) {

				userPrefs = getSharedPreferences("user", MODE_PRIVATE);
				username = userPrefs.getString("username", "");
				// Still signed out, so the login screen is shown again instead of loading
				// addresses.
				if ("".equals(username)) {

					Intent userLoginIntent = new Intent(AddressManageActivity.this,
							UserLoginActivity.class);
					startActivityForResult(userLoginIntent, 999);
				} else {

					addressList = new ArrayList();
					addressAdapter = new AddressAdapter(this, addressList, isFromMore);

					addressController = new PagingScrollListener(this, addressListView, addressAdapter);				
				}
			}else if(resultCode == 555){
					
				addressListView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);	
				// Clearing before reset keeps old rows from staying beside whatever paging loads
				// next.
				addressList.clear();
				addressController.reset();
			}else if (addressController == null) {
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View view) {

		super.onClick(view);
		if (view.getId() == R.id.address_manage_back_textview) {
			finish();
		}else if (view.getId() == R.id.add_address_textview) {
			Intent addAddressIntent = new Intent();
			addAddressIntent.putExtra("fromId", fromId);
			addAddressIntent.setClass(AddressManageActivity.this, AddAddressActivity.class);
			startActivityForResult(addAddressIntent,999);
		}
	}

	@Override
	protected void onStart() {	
		super.onStart();
		fromId = getIntent().getStringExtra("fromId");
		// Coming from the checkout centre ("结算中心") hides the bottom bar; any other source,
		// including null, shows it.
		if ("结算中心".equals(fromId)){
			bottomLayout.setVisibility(View.GONE);
		}else{
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// The analytics event is the source label, or "更多" when none was passed.
		if(fromId != null && !"".equals(fromId))
			StatsFacade.trackDirectEvent((Context) this,fromId);
		else
			StatsFacade.trackDirectEvent((Context) this,"更多");
	}

	@Override
	protected void onDestroy() {
		if(addressController != null){
			// Set before super.onDestroy so the paging listener can see the screen is gone; the
			// listener is null when login never succeeded.
			addressController.cancelled = true;
		}
		super.onDestroy();
	}
}
