/*
 * Shows the present cards passed in the intent as a selectable list, and on confirm merges the
 * picks into the static ApiClient.presentCardList and sends the order through ApiClient.writeOrder
 * with the CheckoutResponse singleton and CarRollListHandler. showSubmitResult then replaces the
 * shared used-card list and the shown cards with the lists in that response. It drops cards whose
 * status is not "0" and lists every status message in one dialog. The static helpers take the
 * activity as a parameter, so the separate handler and listener classes can drive this screen.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.SelectableItemAdapter;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.data.UsageStatus;
import com.britenix.android.yemaijiu.tools.ApiClient;

import java.util.ArrayList;

/**
 * Lets the user pick present cards to deduct at checkout. Picks are merged into the shared
 * ApiClient.presentCardList list before the submit.
 */
public class CarDeductionRollListActivity extends YeMaiJiuBaseActivity {
	private TextView backButton;
    private ListView listView;
    SelectableItemAdapter deductionAdapter;
    ArrayList presentCards;
    CheckoutResponse rollData;
    /**
     * Set to true in onDestroy, before the progress dialog is dismissed.
     */
    boolean destroyed = false;
    ProgressDialog progressDialog;
    /**
     * Built with this activity at construction, and given to writeOrder to receive the submit
     * result.
     */
    private Handler handler = new CarRollListHandler(this);
    private TextView emptyView;
    
    /**
     * Undoes the merge done in onClick by taking every selected card back out of the shared list,
     * then shows the message; OK hands off to CarRollListRefreshListener, and Cancel only closes
     * the dialog.
     */
    static void removeSelectedAndShowMessage(CarDeductionRollListActivity activity, String message) {
        for (PresentCard card : (ArrayList<PresentCard>) activity.deductionAdapter.getSelectedItems()) {
            if (ApiClient.presentCardList.contains(card)) {
                ApiClient.presentCardList.remove(card);
            }
        }
        new AlertDialog.Builder(activity)
		.setTitle("温馨提示")
		.setMessage(message)
		.setPositiveButton("确定", new CarRollListRefreshListener(activity))
		.setNegativeButton("取消", null)
		.show();
    }
    
    /**
     * With one or more cards, it shows the confirm button held in emptyView and binds a new
     * adapter, which starts with a fresh selection; with null or no cards, it hides that button
     * and shows a notice whose button goes to CarDeductionRollListCloseListener.
     */
    final void showList() {
        if (presentCards != null && presentCards.size() > 0) {
        	emptyView.setVisibility(View.VISIBLE);
            deductionAdapter = new SelectableItemAdapter(this, presentCards);
            listView.setAdapter(deductionAdapter);
        } else {
        	emptyView.setVisibility(View.GONE);
        	new AlertDialog.Builder(this)
			.setTitle("温馨提示")
			.setMessage("您没有礼品卡！")
			.setNegativeButton("确定", new CarDeductionRollListCloseListener(this))
			.show();
		}
    }
    
    // Drops the cards named in the status from the list of used cards.
    static void removeResult(UsageStatus usageResult) {
        // Walks from the end so a removal does not shift entries still to be checked; with three
        // cards, removing index 2 leaves indexes 1 and 0 in place. usedValue must be non-null for
        // the equals call.
        for (int i = ApiClient.presentCardList.size() - 1; i >= 0; i--) {
            if (usageResult.usedValue.equals(((PresentCard) ApiClient.presentCardList.get(i)).itemId)) {
            	ApiClient.presentCardList.remove(ApiClient.presentCardList.get(i));
			}
		}
    }

    /**
     * The progress dialog is created once and reused on later submits, and rollData must be set
     * before the request because showSubmitResult reads its lists.
     */
    final void submit() {
        if (progressDialog == null) {
        	progressDialog = new ProgressDialog(this);
        	progressDialog.setMessage("正在提交...");
        }
        progressDialog.show();
        rollData = CheckoutResponse.getInstance();
		ApiClient.getInstance().writeOrder(this, handler, rollData);
    }

    static void showSubmitResult(CarDeductionRollListActivity activity) {
        StringBuffer buffer = new StringBuffer();
        // The response lists replace the shared used-card list and this screen's list, and
        // showList rebinds the adapter before the statuses below are applied.
        ApiClient.presentCardList = activity.rollData.usedPresentCards;
        activity.presentCards = activity.rollData.boundPresentCards;
        activity.showList();
        if (activity.rollData.presentCardStatuses != null && activity.rollData.presentCardStatuses.size() > 0) {
            for (int i = 0; i < activity.rollData.presentCardStatuses.size(); i++) {
                UsageStatus usageResult = (UsageStatus) activity.rollData.presentCardStatuses.get(i);
                // Any result other than "0" removes matching cards from the shared list; a null
                // result would throw here.
                if (!usageResult.result.equals("0")) {
                    removeResult(usageResult);
                }
                // Commas in usedValue become line breaks, so "a,b" shows as two lines under the
                // message.
                buffer.append(usageResult.message).append("\n").append(usageResult.usedValue.replace(',', '\n')).append("\n");
            }
        }
        // The dialog is shown even when there are no statuses, in which case its message is empty.
        new AlertDialog.Builder(activity)
		.setMessage(buffer.toString())
		.setTitle("温馨提示")
		.setPositiveButton("确定", new CarRollListResultListener(activity))
		.show();
    }

	@Override
	protected final int getLayoutId() {
		// Returns the id of the cart footer item, not a layout resource id.
		return R.id.footer_item_cart;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_button:
			// Hands result code 501 back to the calling screen before closing.
			setResult(501);
			finish();
			break;
		case R.id.okbutton:
			if (deductionAdapter.getSelectedItems().isEmpty()) {
				new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("您还没有选择抵扣卷!")
				.setPositiveButton("确定", new CarDeductionRollListDismissListener(this))
				.setNegativeButton("取消", null)
				.show();
			} else {
				// A null or empty shared list is replaced by the selection list itself instead of
				// being appended to.
				if (ApiClient.presentCardList != null && ApiClient.presentCardList.size() > 0) {
					ApiClient.presentCardList.addAll(deductionAdapter.getSelectedItems());
				} else {
					ApiClient.presentCardList = deductionAdapter.getSelectedItems();
				}
				submit();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	this.setContentView(R.layout.cardeductionrollist);
    	backButton = (TextView) findViewById(R.id.back_button);
    	listView = (ListView) findViewById(R.id.use_giftcard_list);
    	// The view kept in emptyView is the okbutton, so the confirm clicks arrive through this
    	// listener.
    	emptyView = (TextView) findViewById(R.id.okbutton);
    	emptyView.setOnClickListener(this);
    	backButton.setOnClickListener(this);
    	// The extra may be absent, and showList treats a null list the same as an empty one.
    	presentCards = (ArrayList) getIntent().getSerializableExtra("presentCard");
    	showList();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logs the page view each time the screen becomes visible.
		StatsFacade.trackDirectEvent((Context) this, "使用礼品卡页面");
	}
}
