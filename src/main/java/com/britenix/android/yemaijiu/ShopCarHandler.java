/*
 * Main-thread handler that applies background results to the cart screen, keyed by msg.what. Tasks
 * such as CartLoadTask write their results into ShopCarActivity fields before posting a code, and
 * each case here first closes or opens the shared progressDialog and then reads those fields to
 * update views or show dialogs. Cases that cancel and null the dialog make a later case 24 build a
 * new one, while dismiss-only cases leave the same object to be shown again.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.britenix.android.yemaijiu.adapter.OrderDetailAdapter;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class ShopCarHandler extends Handler {
    final ShopCarActivity activity;
    
    ShopCarHandler(ShopCarActivity activity) {
    	this.activity = activity;
	}
    
	@Override
	public final void handleMessage(Message msg) {
		// Messages that arrive after the activity is destroyed or while it is not visible are
		// dropped, so views are never touched off-screen.
		if(! this.activity.destroyed) {
			if (this.activity.visible) {
				switch (msg.what) {
				// Generic error dialog with index 0; the defaults apply only when both message and
				// code are empty, e.g. code "5" with an empty message still shows the empty
				// message.
				case 0:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					if((this.activity.resultMessage == null || "".equals(this.activity.resultMessage)) && (this.activity.resultCode == null || "".equals(this.activity.resultCode))) {
						this.activity.resultMessage = "温馨提示！";
						this.activity.resultCode = "获取数据失败！";
					}
					ShopCarActivity.showIndexedDialog(this.activity, "温馨提示", this.activity.resultMessage, 0);
					break;
				case 11:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					Toast.makeText(this.activity, "兑换成功！", Toast.LENGTH_SHORT).show();
					// pageTitle is parsed as a float here, so a non-numeric value throws
					// NumberFormatException; e.g. "12.37" gives 123.7, then 123, then ￥12.3, and
					// "-1.25" gives ￥-1.2 because the int cast truncates toward zero.
					if(this.activity.pageTitle != null && ! "".equals(this.activity.pageTitle)) {
						// truncate to one decimal place
						Float cheapprice = (float) ((int) (Float.parseFloat(this.activity.pageTitle) * 10))/10;
						this.activity.clearButton.setText("￥" + cheapprice);
					}
					this.activity.refreshCartData();
					break;
				// Same as case 0 but the dialog is tagged with index 22.
				case 22:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					if((this.activity.resultMessage == null || "".equals(this.activity.resultMessage)) && (this.activity.resultCode == null || "".equals(this.activity.resultCode))) {
						this.activity.resultMessage = "温馨提示！";
						this.activity.resultCode = "获取数据失败！";
					}
					ShopCarActivity.showIndexedDialog(this.activity, "温馨提示", this.activity.resultMessage, 22);
					break;
				// Dismissing without nulling keeps the dialog object for reuse by case 24 before
				// initViews rebuilds the screen.
				case 23:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.dismiss();
					}
					this.activity.initViews();
					break;
				// A dialog is created only when none is held, so repeated 24 messages show one
				// reused dialog with the loadTitle and LoadContent strings joined by a comma.
				case 24:
					if(this.activity.progressDialog == null) {
						this.activity.progressDialog = new ProgressDialog(this.activity);
					}
					this.activity.progressDialog
							.setMessage(this.activity
									.getString(R.string.loadTitle)
									+ ","
									+ this.activity
											.getString(R.string.LoadContent));
					this.activity.progressDialog.show();
					break;
				// Only hides the dialog, keeping the reference.
				case 25:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.dismiss();
					}
					break;
				// Coupon notice: an empty or null couponMessage is replaced with a fixed default
				// before the info dialog opens.
				case 26:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
					}
					if(this.activity.couponMessage == null || "".equals(this.activity.couponMessage)) {
						this.activity.couponMessage = "您暂时没有折扣券可使用";
					}
					ShopCarActivity.showInfoDialog(this.activity, "温馨提示", this.activity.couponMessage);
					break;
				case 27:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
					}
					ShopCarActivity.showInfoDialog(this.activity, "温馨提示", "折扣信息获取失败");
					break;
				// Closes the dialog and refreshes the adapters with no other change.
				case 29:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					this.activity.refreshAdapters();
					break;
				// The fallback fires when either field is empty and then replaces both, so a set
				// title with an empty body still gets the default pair.
				case 51:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					if(this.activity.resultMessage == null || "".equals(this.activity.resultMessage)
							|| this.activity.couponMessage == null || "".equals(this.activity.couponMessage)) {
						this.activity.resultMessage = " 温馨提示";
						this.activity.couponMessage = "数据获取失败";
					}
					ShopCarActivity.showInfoDialog(this.activity, this.activity.resultMessage, this.activity.couponMessage);
					break;
				// Successful cart load from CartLoadTask: closes the dialog, shows any coupon
				// notice, applies a pending coupon reset, merges present items, refreshes
				// adapters, restores the coupon code, then sets totals and which panels are
				// visible.
				case 111:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.dismiss();
						this.activity.progressDialog = null;
					}
					// The notice needs a user-chosen code (couponSelected) and a non-empty barcode
					// in the returned status.
					if(this.activity.couponSelected && this.activity.couponStatus != null) {
						if(this.activity.couponStatus.barcode !=null && ! "".equals(this.activity.couponStatus.barcode)) {
							ShopCarActivity.showNoticeDialog(this.activity, this.activity.getString(R.string.errorTitle), this.activity.couponStatus.goodsId + " " + this.activity.couponStatus.barcode);
							// Status "0" stores the pending code in prefs, and it is read back
							// below as selectedCoupon.
							if("0".equals(this.activity.couponStatus.remark)) {
								this.activity.couponInput.setText(this.activity.pendingCouponCode);
								this.activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("yesmywinenumber", this.activity.pendingCouponCode).commit();
							}
						}
					}
					// Set by a delete; the reset runs once, and the flag is cleared so later loads
					// keep the coupon.
					if(this.activity.clearCouponPending) {
						this.activity.clearButton.setText("￥0.0");
						this.activity.couponInput.setText("请选择您的折扣券号");
						this.activity.selectedCoupon = "";
						this.activity.clearCouponPending = false;
					}
					
					// Returned present items are added to the cart list before the adapters
					// refresh so they show with it.
					if(this.activity.presentList != null && this.activity.presentList.size() > 0) {
						ShopCarActivity.appendCartItems(this.activity, this.activity.presentList);
					}
					this.activity.refreshAdapters();
					
					// Runs after the reset above, so a code stored under yesmywinenumber is
					// reloaded and also becomes the pending code for the next request.
					if(this.activity.userPrefs != null) {
						this.activity.selectedCoupon = this.activity.userPrefs.getString("yesmywinenumber", "");
						this.activity.pendingCouponCode = this.activity.selectedCoupon;
					}
					this.activity.couponInput.setText(this.activity.selectedCoupon);
					// An empty first option stands for no coupons, so the prompt text is shown;
					// otherwise the loop sets selectedCoupon to the option equal to the trimmed
					// input, and with no match the value from prefs stays.
					if(this.activity.couponOptions != null && this.activity.couponOptions.size() > 0) {
						if("".equals(this.activity.couponOptions.get(0).first)) {
							this.activity.couponInput.setText("请选择您的折扣券号");
						} else {
							for(int v = 0; v < this.activity.couponOptions.size(); v++) {
								if(this.activity.couponInput.getText().toString().trim().equals(this.activity.couponOptions.get(v).first)) {
									this.activity.selectedCoupon = this.activity.couponOptions.get(v).first;
									this.activity.couponInput.setText(this.activity.selectedCoupon);
								}
							}
						}
					}
					this.activity.countText.setText(this.activity.itemCount + "件");
					this.activity.priceText.setText(NetworkUtils.formatPrice(this.activity.totalAmount));
					this.activity.clearButton.setText(NetworkUtils.formatPrice(this.activity.cheapAmount));
					// A non-empty list shows the list, scroll area, bottom bar, edit and settle
					// buttons; null or empty shows only the empty layout.
					if(this.activity.cartItems != null && this.activity.cartItems.size() > 0) {
						this.activity.cartScroll.setVisibility(View.VISIBLE);
						this.activity.stockListView.setVisibility(View.VISIBLE);
						this.activity.bottomLayout.setVisibility(View.VISIBLE);
						this.activity.emptyLayout.setVisibility(View.GONE);
						this.activity.editButton.setVisibility(View.VISIBLE);
						this.activity.settleButton.setVisibility(View.VISIBLE);
					} else if(this.activity.cartItems == null || this.activity.cartItems.size() <= 0) {
						this.activity.stockListView.setVisibility(View.GONE);
						this.activity.emptyLayout.setVisibility(View.VISIBLE);
						this.activity.cartScroll.setVisibility(View.GONE);
						this.activity.bottomLayout.setVisibility(View.GONE);
						this.activity.editButton.setVisibility(View.GONE);
						this.activity.settleButton.setVisibility(View.GONE);
					}
					break;
				// Request failure: when items are still held, the list is rebuilt at screen width
				// and computed height with a new adapter so the last cart stays visible, then the
				// choice dialog opens in either case.
				case 118:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					if(this.activity.cartItems != null && this.activity.cartItems.size() > 0) {
						this.activity.stockListView.listWidth = this.activity.di.widthPixels;
						this.activity.stockListView.listHeight = this.activity.computeListHeight();
						this.activity.cartAdapter = new OrderDetailAdapter(this.activity, this.activity.cartItems, this.activity.editing, this.activity.stockListView);
						this.activity.bindItemClick(this.activity.cartItems, this.activity.stockListView);
						this.activity.stockListView.setAdapter(this.activity.cartAdapter);
					}
					ShopCarActivity.showChoiceDialog(this.activity, this.activity.getString(R.string.errorTitle),
							this.activity.getString(R.string.errorContent));
					break;
				// Closes the dialog and shows the no-network alert.
				case 115:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					this.activity.showAlert(this.activity.getString(R.string.errorTitle),
							this.activity.getString(R.string.nonetwork));
					break;
				// Result other than "0": cartItems must be non-null here; with items the list is
				// rebuilt and resultMessage, defaulted when empty, is shown, and with none the
				// empty layout replaces the list.
				case 1122:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					if(this.activity.cartItems.size() > 0) {
						if(this.activity.resultMessage == null || "".equals(this.activity.resultMessage)) {
							this.activity.resultMessage = "获取数据失败！";
						}
						this.activity.stockListView.setVisibility(View.VISIBLE);
						this.activity.stockListView.listWidth = this.activity.di.widthPixels;
						this.activity.stockListView.listHeight = this.activity.computeListHeight();
						this.activity.cartAdapter = new OrderDetailAdapter(this.activity, this.activity.cartItems, this.activity.editing, this.activity.stockListView);
						this.activity.bindItemClick(this.activity.cartItems, this.activity.stockListView);
						this.activity.stockListView.setAdapter(this.activity.cartAdapter);
						ShopCarActivity.showInfoDialog(this.activity, this.activity.getString(R.string.errorTitle),
								this.activity.resultMessage);
					} else {
						this.activity.stockListView.setVisibility(View.GONE);
						this.activity.emptyLayout.setVisibility(View.VISIBLE);
						this.activity.cartScroll.setVisibility(View.GONE);
						this.activity.bottomLayout.setVisibility(View.GONE);
						this.activity.settleButton.setVisibility(View.GONE);
						this.activity.stockListView.setVisibility(View.GONE);
					}
					break;
				// Closes the dialog and hands cartItems plus the static present, add-buy and
				// normal lists to loadSettlementData.
				case 136:
					if(this.activity.progressDialog != null) {
						this.activity.progressDialog.cancel();
						this.activity.progressDialog = null;
					}
					this.activity.loadSettlementData(this.activity.cartItems, ShopCarActivity.presentItems, ShopCarActivity.addBuyItems, ShopCarActivity.normalItems);
					break;
				// Any other code is ignored.
				default:
				}
			}
		}
	}
}
