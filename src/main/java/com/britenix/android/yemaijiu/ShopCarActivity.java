/*
 * Runs the shopping-cart screen: it builds the cart from IndexActivity.shopcarGoods plus the rows
 * of the local SQLite table "shopcar", renders it, and lets the user edit quantities, add extra
 * goods, delete goods and start checkout. Each refresh splits cartItems by unit ("ADDBUY",
 * "PRESENT", anything else) into static Pair lists of goodsId and amount and starts CartLoadTask
 * on a new thread; OrderSubmitTask is started the same way by loadSettlementData. cartItems,
 * cartRefs and the "shopcartnum" entry in the "user" preferences are the shared state that
 * initViews, onClick, onActivityResult and onResume keep rebuilding in the order save amounts,
 * reload from the database, rebind adapters, refresh. Checkout copies the split cart into static
 * ApiClient lists before SubmitOrderActivity opens, and onActivityResult handles what that screen
 * sends back.
 */
package com.britenix.android.yemaijiu;

import android.view.Window;
import android.view.WindowManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.GoodsAdapter;
import com.britenix.android.yemaijiu.adapter.OrderDetailAdapter;
import com.britenix.android.yemaijiu.data.AddressInfo;
import com.britenix.android.yemaijiu.data.ChargeInfo;
import com.britenix.android.yemaijiu.others.MyStockOutListView;
import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher and OnFocusChangeListener so that it can be registered on quantity
 * inputs; of these callbacks only onTextChanged and onFocusChange do any work.
 */
public class ShopCarActivity extends YeMaiJiuBaseActivity implements
		TextWatcher, View.OnFocusChangeListener {
	/**
	 * Static, so a second instance of this activity overwrites the lists; refreshCartData rebuilds
	 * all three with fresh lists just before it starts CartLoadTask.
	 */
	static ArrayList presentItems;
	static ArrayList addBuyItems;
	static ArrayList normalItems;
	/**
	 * Read in onActivityResult: when request 0 returns result 0 and this is true, message 23 is
	 * sent to uiHandler.
	 */
	public static Boolean pendingRefresh = false;
	/**
	 * onCreate already loads the cart through initViews, so onResume skips its reload on this
	 * first call only.
	 */
	boolean firstResume = true; // 第一次进入onResume()
	boolean destroyed = false;
	ShopCartDbHelper dbHelper;
	/**
	 * Built by loadCartFromDb: first the objects held in IndexActivity.shopcarGoods (the same
	 * references, not copies), then one new item per database row. refreshAdapters and the add-buy
	 * click append more items to it.
	 */
	ArrayList cartItems;
	/**
	 * One ShopCarBundle per database row, with code holding goodsId and message holding
	 * previousActId; refreshAdapters copies previousActId back onto cartItems by goodsId.
	 */
	private ArrayList cartRefs;
	ArrayList presentList;
	private TextView totalText;
	private TextView discountText;
	private TextView couponText;
	TextView priceText;
	LinearLayout emptyLayout;// 购物车无商品图层
	LinearLayout bottomLayout;
	ScrollView cartScroll;
	ImageView badgeIcon;
	private ImageView cartIcon;
	String cachedCoupon;
	protected String couponValue;
	protected String mHongBao;
	String cachedScore;
	protected String scoreValue;
	protected String deliveryNote;
	protected AddressInfo address;
	protected String invoiceNote;
	/**
	 * Shown in couponListView through GoodsAdapter; an add-buy click removes the tapped item from
	 * this list.
	 */
	ArrayList couponList;
	ArrayList cartExtras;
	protected ArrayList discountList;
	protected ArrayList couponItems;
	/**
	 * refreshAdapters appends these items to cartItems and, when non-empty, makes this same list
	 * IndexActivity.shopcarGoods; entering edit mode clears it.
	 */
	ArrayList pendingItems;
	private InputMethodManager inputMethodManager;
	SharedPreferences userPrefs;
	String username;
	String pointsText;
	String clearText;
	String editText;
	String settleText;
	TextView countText;
	TextView editButton;
	TextView settleButton;
	private TextView selectText;
	EditText couponInput;
	TextView clearButton;
	private String userId;
	private String userName;
	MyStockOutListView stockListView;
	private MyStockOutListView couponListView;
	public ShopCartItem selectedItem;
	private ShopCartItem focusedItem;
	/**
	 * Snapshot of the database rows, taken when edit mode ends and compared with cartItems to find
	 * changed amounts.
	 */
	private ArrayList storedItems = new ArrayList();
	OrderDetailAdapter cartAdapter;
	private GoodsAdapter couponAdapter;
	boolean editing = false;
	public boolean submitPending;
	protected String cardValue;
	protected ArrayList cardList;
	String giftCardText;
	/**
	 * Cleared by onFocusChange after it resets an out-of-range amount; enableQuantityAlert sets it
	 * back to true.
	 */
	boolean quantityAlertEnabled = true;
	boolean visible = true;
	int selectedIndex = 0;
	/**
	 * Goes into ApiClient.couponDiscount at checkout, and showCouponDialog pre-checks the entry
	 * whose Pair.first equals it.
	 */
	String selectedCoupon;
	String couponSelection = "";
	String[] couponLabels;
	ProgressDialog progressDialog = null;// 进度提示框
	Boolean loading = false;
	protected Thread loadThread;
	protected ArrayList fetchedList;
	private SharedPreferences messagePrefs;
	protected AlertDialog.Builder messageBuilder;
	AlertDialog.Builder alertBuilder;
	private AlertDialog.Builder quantityBuilder;
	protected AlertDialog.Builder loginBuilder;
	AlertDialog.Builder confirmBuilder;
	AlertDialog.Builder neutralBuilder;
	String balanceText;

	public ChargeInfo userInfo;
	protected String balanceInfo;
	protected String ymCouponValue;
	protected String orderNote;
	public int totalCount = 0;
	public int giftCount = 0;
	public int presentCount = 0;
	public int addBuyCount = 0;
	/**
	 * Row heights and paddings are unscaled units that get multiplied by di.scaledDensity; for
	 * example 2 coupons give (2 * 175 + 10) * 1.5 = 540 when scaledDensity is 1.5.
	 */
	private int rowHeightA = 175;
	private int couponRowHeight = 175;// 优惠券列表项默认高度
	private int rowHeightB = 175;
	private int couponPadding = 10;
	private int listPadding = 10;
	int loadCount = 0;
	final Handler uiHandler = new ShopCarHandler(this);
	/** Switch to the fixed test URLs instead of the string resources. */
	static boolean useTestServer;
	// 购物车结果 (CartLoadTask)
	String resultCode;
	String resultMessage;
	String itemCount;
	String discountAmount;
	String cheapAmount;
	String totalAmount;
	ArrayList<Pair> couponOptions;
	ShopCartItem couponStatus;
	// 折扣券输入与提示
	String pendingCouponCode;
	String couponMessage;
	String pageTitle;
	boolean couponSelected;
	boolean clearCouponPending;
	int focusCount;
	// 结算数据 (OrderSubmitTask)
	String checkoutMessage;
	String payCenterId;
	String payCenterName;
	String payCenterUrl;
	ArrayList payTypes;
	ArrayList deliverTimes;
	ArrayList ymCoupons;
	ArrayList boundPresentCards;

    /**
     * Static helper so the dialog listeners can turn the over-999 quantity reset back on.
     */
    static void enableQuantityAlert(ShopCarActivity activity) {
        activity.quantityAlertEnabled = true;
    }

    // 拼接为 id|数量|$id|数量 的格式
    public static  String formatItemList(ArrayList list) {
        // Example: [(A, 2), (B, 3)] gives "A|2|$B|3"; a null or empty list gives the initial empty
        // string.
        String itemList = "";
        int i = 0;
        if (list != null && list.size() > 0) {
            StringBuffer strBuffer = new StringBuffer();
            for (i = 0; i < list.size(); i++) {
                if (i == 0) {
                    strBuffer.append(((Pair) list.get(i)).first + "|"
                            + ((Pair) list.get(i)).second);
                } else {
                    strBuffer.append("|$" + ((Pair) list.get(i)).first + "|"
                            + ((Pair) list.get(i)).second);
                }
            }
            itemList = strBuffer.toString();
        }
        return itemList;
    }

    /**
     * Deletes every "shopcar" row with the item's goodsId, using its own connection that it closes
     * again; cartItems and the adapters are not touched.
     */
    static void deleteCartItem(ShopCarActivity activity, ShopCartItem item) {
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        db.delete("shopcar", "goodsId=?", new String[]{item.getGoodsId()});
        db.close();
    }

    /**
     * Shares alertBuilder with showNoticeDialog, so every call overwrites the title, the message
     * and the positive button set by the previous caller.
     */
    static void showInfoDialog(ShopCarActivity activity, String title, String msg) {
        if (activity.alertBuilder == null) {
            activity.alertBuilder = new AlertDialog.Builder(activity);
        }
        activity.alertBuilder.setTitle(title);
        activity.alertBuilder.setMessage(msg);
        activity.alertBuilder.setPositiveButton("确定", new NoOpClickListener(activity));
        activity.alertBuilder.show();
    }

    /**
     * The index given here goes to IndexClickListener, which receives it when the user confirms.
     */
    static void showIndexedDialog(ShopCarActivity activity, String title, String msg, int index) {
        if (activity.confirmBuilder == null) {
            activity.confirmBuilder = new AlertDialog.Builder(activity);
        }
        activity.confirmBuilder.setTitle(title);
        activity.confirmBuilder.setMessage(msg);
        activity.confirmBuilder.setPositiveButton("确定", new IndexClickListener(activity, index));
        activity.confirmBuilder.show();
    }

    /**
     * Copies only engName, goodsAmount, goodsId, goodsName, weight, imgUrl, previousActId, stock
     * and unit into a new ShopCartItem, so price, privilege, origin and itemType from the source
     * are not carried over. A null or empty list leaves cartItems untouched, and it is not created
     * either.
     */
    static void appendCartItems(ShopCarActivity activity, ArrayList list) {
        if (list != null && list.size() > 0) {
            if (activity.cartItems == null) {
                activity.cartItems = new ArrayList();
            }
            for (int i = 0; i < list.size(); i++) {
                ShopCartItem item = new ShopCartItem();
                item.engName = ((ShopCartItem) list.get(i)).engName;
                item.goodsAmount = ((ShopCartItem) list.get(i)).goodsAmount;
                item.setGoodsId(((ShopCartItem) list.get(i)).goodsId);
                item.goodsName = ((ShopCartItem) list.get(i)).goodsName;
                item.setWeight(((ShopCartItem) list.get(i)).weight);
                item.imgUrl = ((ShopCartItem) list.get(i)).imgUrl;
                item.previousActId = ((ShopCartItem) list.get(i)).previousActId;
                item.setStock(((ShopCartItem) list.get(i)).stock);
                item.setUnit(((ShopCartItem) list.get(i)).unit);
                activity.cartItems.add(item);
            }
        }
    }

    /**
     * Cancels any progress dialog and then acts only for a logged-in user, meaning a non-empty
     * "username" in the "user" preferences. Labels read "name   ￥value". Example: list [(A, 5),
     * (B, 10)] with selectedCoupon "B" gives "A   ￥5" and "B   ￥10" with entry 1 checked. With no
     * match, entry 0 is checked.
     */
    static void showCouponDialog(ShopCarActivity activity, List list) {
        boolean noCoupon = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.cancel();
        }
        String name = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", "");
        if (name != null && !"".equals(name) && name.length() > 0) {
            int checkedIndex;
            if (list != null && list.size() > 0) {
                // hideKeyboard needs a focused view, so this path expects some view in the window
                // to hold focus.
                activity.hideKeyboard();
                activity.couponLabels = new String[list.size()];
                checkedIndex = 0;
                for (int i = 0; i < list.size(); i++) {
                    activity.couponLabels[i] = ((Pair) list.get(i)).first + "   ￥"
                            + ((Pair) list.get(i)).second;
                    if (activity.selectedCoupon != null && !"".equals(activity.selectedCoupon)
                            && activity.selectedCoupon.equals(((Pair) list.get(i)).first)) {
                        checkedIndex = i;
                    }
                }
            } else {
                // With no coupons, couponLabels still gets the single placeholder, which the bt_ok
                // click later checks for; the dialog is built but not shown.
                activity.couponLabels = new String[1];
                activity.couponLabels[0] = "暂无折扣券信息";
                checkedIndex = 0;
                noCoupon = true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("折扣券列表");
            builder.setSingleChoiceItems(activity.couponLabels, checkedIndex, new CouponSelectListener(activity));
            if (!noCoupon) {
                builder.show();
            }
        }
    }

    /**
     * Same shared alertBuilder as showInfoDialog, but confirming runs ClearCouponClickListener
     * instead of a no-op.
     */
    static void showNoticeDialog(ShopCarActivity activity, String title, String msg) {
        if (activity.alertBuilder == null) {
            activity.alertBuilder = new AlertDialog.Builder(activity);
        }
        activity.alertBuilder.setTitle(title);
        activity.alertBuilder.setMessage(msg);
        activity.alertBuilder.setPositiveButton("确定", new ClearCouponClickListener(activity));
        activity.alertBuilder.show();
    }

    // 分类结果只保存在局部变量中
    private static void classifyItems(ArrayList list) {
        if (list != null && list.size() > 0) {
            ArrayList presentList = new ArrayList();
            ArrayList addBuyList = new ArrayList();
            ArrayList normalList = new ArrayList();
            // Uses the same unit rule as refreshCartData, but an ADDBUY entry here takes
            // goodsAmount, where refreshCartData takes origin.
            for (int i = 0; i < list.size(); i++) {
                if (((ShopCartItem) list.get(i)).getUnit() != null
                        && "ADDBUY".equals(((ShopCartItem) list.get(i)).getUnit())) {
                    Pair pair = new Pair();
                    pair.first = ((ShopCartItem) list.get(i)).getGoodsId();
                    pair.second = ((ShopCartItem) list.get(i)).goodsAmount;
                    addBuyList.add(pair);
                } else if (((ShopCartItem) list.get(i)).getUnit() != null
                        && "PRESENT".equals(((ShopCartItem) list.get(i)).getUnit())) {
                    Pair pair = new Pair();
                    pair.first = ((ShopCartItem) list.get(i)).getGoodsId();
                    pair.second = ((ShopCartItem) list.get(i)).goodsAmount;
                    presentList.add(pair);
                } else {
                    Pair pair = new Pair();
                    pair.first = ((ShopCartItem) list.get(i)).getGoodsId();
                    pair.second = ((ShopCartItem) list.get(i)).goodsAmount;
                    normalList.add(pair);
                }
            }
        }
    }

    /**
     * Throws away any earlier neutralBuilder and starts from a new one, so buttons from a previous
     * call never carry over; the positive button runs RefreshCartClickListener and the neutral one
     * runs CancelDialogListener.
     */
    static void showChoiceDialog(ShopCarActivity activity, String title, String msg) {
        if (activity.neutralBuilder != null) {
            activity.neutralBuilder = null;
        }
        if (activity.neutralBuilder == null) {
            activity.neutralBuilder = new AlertDialog.Builder(activity);
        }
        activity.neutralBuilder.setTitle(title);
        activity.neutralBuilder.setMessage(msg);
        activity.neutralBuilder.setPositiveButton(activity.getString(R.string.retry),
                new RefreshCartClickListener(activity));
        activity.neutralBuilder.setNeutralButton(activity.getString(R.string.know),
                new CancelDialogListener(activity));
        activity.neutralBuilder.show();
    }

    /**
     * Requires userPrefs to be set already, which onCreate does first, and must run after
     * setContentView because it looks up every view by id.
     */
    final void initViews() {
        this.userId = this.userPrefs.getString("uid", null);
        this.userName = this.userPrefs.getString("name", null);
        this.progressDialog = new ProgressDialog(this);

        this.cartScroll = (ScrollView) findViewById(R.id.scrollview);
        this.bottomLayout = (LinearLayout) findViewById(R.id.totalprice);
        this.editButton = (TextView) findViewById(R.id.edit);
        this.settleButton = (TextView) findViewById(R.id.pay);
        this.couponText = (TextView) findViewById(R.id.bt_ok);
        this.couponInput = (EditText) findViewById(R.id.spinner_time);
        this.couponInput.setOnClickListener(this);
        this.couponInput.setOnKeyListener(new DiscountCodeKeyListener(this));
        this.couponInput
                .setOnFocusChangeListener(new UsernameFocusListener(this));
        this.selectText = (TextView) findViewById(R.id.spinner_time_ok);
        this.selectText.setOnClickListener(this);
        this.priceText = (TextView) findViewById(R.id.total_integral);
        this.discountText = (TextView) findViewById(R.id.save_price);
        this.clearButton = (TextView) findViewById(R.id.money_conn);
        this.clearButton.setOnClickListener(this);
        this.totalText = (TextView) findViewById(R.id.total_price);
        this.countText = (TextView) findViewById(R.id.total_num);
        this.stockListView = ((MyStockOutListView) findViewById(R.id.list));
        this.couponListView = ((MyStockOutListView) findViewById(R.id.list_addbuy));
        this.emptyLayout = ((LinearLayout) findViewById(R.id.cart_empty_pic));

        this.badgeIcon = ((ImageView) findViewById(R.id.shopcar_num));
        this.cartIcon = ((ImageView) findViewById(R.id.phone));

        this.editButton.setOnClickListener(this);
        this.settleButton.setOnClickListener(this);
        this.cartIcon.setOnClickListener(this);
        this.couponText.setOnClickListener(this);
        // The builders are created here up front, while the show methods also create them lazily,
        // so they work even if a builder is null.
        this.alertBuilder = new AlertDialog.Builder(this);
        this.quantityBuilder = new AlertDialog.Builder(this);
        this.messageBuilder = new AlertDialog.Builder(this);
        this.confirmBuilder = new AlertDialog.Builder(this);
        this.neutralBuilder = new AlertDialog.Builder(this);
        // dbHelper has to exist before saveCartAmounts. On the first create cartItems is still
        // null, so that call's loop does nothing and it only opens and closes the database.
        this.dbHelper = new ShopCartDbHelper(this,
                this.userPrefs);
        saveCartAmounts();
        // loadCartFromDb always assigns a new list, so the size check below cannot hit a null
        // cartItems.
        loadCartFromDb();
        if (this.cartItems.size() <= 0) {
            this.editButton.setVisibility(View.GONE);
            this.settleButton.setVisibility(View.GONE);
            // "shopcartnum" feeds the cart badge: 0 for an empty cart, otherwise countCartItems,
            // which leaves out ADDBUY and PRESENT amounts.
            this.userPrefs.edit().putInt("shopcartnum", 0).commit();
            NetworkUtils.setCartBadge(this, this.di,
                    this.badgeIcon);
        } else {
            this.userPrefs.edit()
                    .putInt("shopcartnum", countCartItems()).commit();
            NetworkUtils.setCartBadge(this, this.di,
                    this.badgeIcon);
        }
        // Online with items, refreshCartData starts the background load and no adapter is bound
        // here; offline, the local cart is bound at once and the progress dialog is cancelled.
        // Online with an empty cart, nothing is loaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
                refreshCartData();
            }
        } else {
            this.stockListView.listWidth = this.di.widthPixels;
            this.stockListView.listHeight = computeListHeight();
            this.cartAdapter = new OrderDetailAdapter(this,
                    this.cartItems, this.editing, this.stockListView);
            bindItemClick(this.cartItems, this.stockListView);
            this.stockListView.setAdapter(this.cartAdapter);
            if (this.progressDialog != null) {
                this.progressDialog.cancel();
            }
        }
        // For an empty cart the empty-cart picture replaces both the scroll area and the bottom
        // total bar.
        if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
            this.emptyLayout.setVisibility(View.GONE);
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.cartScroll.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds cartItems and cartRefs from scratch, so a caller's earlier references to the old
     * lists are no longer updated.
     */
    final void loadCartFromDb() {
        this.cartItems = new ArrayList();
        this.cartRefs = new ArrayList();
        System.out.println("IndexActivity.carListAddBuy.size() == "
                + IndexActivity.shopcarGoods.size());
        // The null check sits in the loop condition, so the loop is skipped when shopcarGoods is
        // null.
        for (int i = 0; (IndexActivity.shopcarGoods != null)
                && (i < IndexActivity.shopcarGoods.size()); i++) {
            this.cartItems.add((ShopCartItem) IndexActivity.shopcarGoods.get(i));
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        Cursor cursor = null;
        // The column order fixes the getString indexes 0 to 9 used below; onClick repeats the same
        // list and must stay in step with it.
        String[] columns = {"goodsId", "imgurl", "goodsName", "engName",
                "goodsAmount", "privilege", "sumPrice", "jieshengPrice",
                "previousActId", "itemtype"};
        try {
            cursor = db.query("shopcar", columns, null, null, null, null, null);
            while (cursor.moveToNext()) {
                ShopCartItem item = new ShopCartItem();
                ShopCarBundle bundleRef = new ShopCarBundle(this);
                item.setGoodsId(cursor.getString(0));
                item.imgUrl = cursor.getString(1);
                item.goodsName = cursor.getString(2);
                item.engName = cursor.getString(3);
                item.goodsAmount = cursor.getString(4);
                // Caps the amount at 999, so "1200" becomes "999". A non-numeric amount throws
                // inside the try, which stops reading at that row and keeps the rows already read.
                if (Integer.parseInt(item.goodsAmount) > 999)
                    item.goodsAmount = "999";
                item.setPrivilege(cursor.getString(5));
                item.setSumPrice(cursor.getString(6));
                item.setJieshengPrice(cursor.getString(7));
                item.setPreviousActId(cursor.getString(8));
                item.itemType = cursor.getString(9);
                this.cartItems.add(item);
                // Stores this row's goodsId with its previousActId so that refreshAdapters can put
                // previousActId back on the rebuilt items.
                bundleRef.code = cursor.getString(0);
                bundleRef.message = cursor.getString(8);
                this.cartRefs.add(bundleRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        db.close();
        // Closes the helper's own database field as well as the handle opened here.
        if (this.dbHelper.database != null)
            this.dbHelper.database.close();
    }

    /**
     * Shows progress before the network check. When offline it cancels the dialog, nulls it and
     * returns; showProgress creates a new dialog next time.
     */
    final void refreshCartData() {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (this.progressDialog != null) {
                this.progressDialog.cancel();
                this.progressDialog = null;
            }
            NetworkUtils.showErrorDialog(this);
            return;
        }

        ArrayList arr = this.cartItems;
        presentItems = new ArrayList();
        addBuyItems = new ArrayList();
        normalItems = new ArrayList();
        if ((arr != null) && (arr.size() > 0)) {
            for (int i = 0; i < arr.size(); i++) {
                Pair pair;
                // ADDBUY sends origin, or "1" when origin is null or empty, so an add-buy item
                // added with origin "1" is sent as ("id", "1"). PRESENT and all other items send
                // goodsAmount.
                if ((((ShopCartItem) arr.get(i)).getUnit() != null)
                        && ("ADDBUY".equals(((ShopCartItem) arr.get(i)).getUnit()))) {
                    pair = new Pair();
                    pair.first = ((ShopCartItem) arr.get(i)).getGoodsId();
                    if ((((ShopCartItem) arr.get(i)).origin != null)
                            && (!"".equals(((ShopCartItem) arr.get(i)).origin))) {
                        pair.second = ((ShopCartItem) arr.get(i)).origin;
                    } else {
                        pair.second = "1";
                    }
                    addBuyItems.add(pair);
                } else if ((((ShopCartItem) arr.get(i)).getUnit() != null)
                        && ("PRESENT".equals(((ShopCartItem) arr.get(i))
                        .getUnit()))) {
                    pair = new Pair();
                    pair.first = ((ShopCartItem) arr.get(i)).getGoodsId();
                    pair.second = ((ShopCartItem) arr.get(i)).goodsAmount;
                    presentItems.add(pair);
                } else {
                    pair = new Pair();
                    pair.first = ((ShopCartItem) arr.get(i)).getGoodsId();
                    pair.second = ((ShopCartItem) arr.get(i)).goodsAmount;
                    normalItems.add(pair);
                }
            }
        }
        // Handing the result to the screen is left to CartLoadTask; this method returns as soon as
        // the thread starts.
        this.loadThread = new Thread(new CartLoadTask(this));
        this.loadThread.start();
    }

    /**
     * Writes each item's goodsAmount onto every row with the same goodsId. Items that have no row,
     * such as those from IndexActivity.shopcarGoods or add-buy clicks, update zero rows, and
     * nothing gets inserted.
     */
    final void saveCartAmounts() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        for (int i = 0; (this.cartItems != null) && (i < this.cartItems.size()); i++) {
            ContentValues cv = new ContentValues();
            String[] whereArgs = {((ShopCartItem) this.cartItems.get(i)).getGoodsId()};
            cv.put("goodsAmount", ((ShopCartItem) this.cartItems.get(i)).goodsAmount);
            db.update("shopcar", cv, "goodsId=?", whereArgs);
        }
        db.close();
    }

    /**
     * Sums goodsAmount over items whose unit is neither ADDBUY nor PRESENT; a null unit counts as
     * a normal item. Example: amounts 2 and 3 plus a PRESENT of 1 give 5. A non-numeric amount
     * throws NumberFormatException to the caller.
     */
    final int countCartItems() {
        if (this.cartItems != null) {
            int amtCount = 0;
            for (int i = 0; i < this.cartItems.size(); i++)
                if ((!"ADDBUY".equals(((ShopCartItem) this.cartItems.get(i))
                        .getUnit()))
                        && (!"PRESENT".equals(((ShopCartItem) this.cartItems
                        .get(i)).getUnit())))
                    amtCount += Integer.parseInt(((ShopCartItem) this.cartItems
                            .get(i)).goodsAmount);
            return amtCount;
        }
        return 0;
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() must be non-null here, because its window token is read without a
        // check.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    @Override
    protected final int getLayoutId() {
        return R.id.footer_item_cart;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 handles results 1111 (pass it on and finish), 3333 (reload and refresh) and 0
        // with pendingRefresh set. Request 5555 reopens the order screen, and request 2222 handles
        // what the order screen returns.
        switch (requestCode) {
            case 0:
                if (resultCode == 1111) {
                    setResult(1111);
                    finish();
                }
                else if (resultCode == 3333) {
                    // refreshCartData calls showProgress again, which reuses the same dialog if it
                    // still exists.
                    showProgress();
                    loadCartFromDb();
                    refreshCartData();
                    if (this.cartItems.size() > 0) {
                        this.userPrefs.edit().putInt("shopcartnum",
                                countCartItems()).commit();
                    } else {
                        this.userPrefs.edit().putInt("shopcartnum", 0).commit();
                    }
                }
                else if ((resultCode == 0) && (pendingRefresh)) {
                    this.uiHandler.sendEmptyMessage(23);
                }
                break;
            case 5555:
                if (this.cartItems.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // putSerializable needs the list and every item in it to be Serializable; the
                    // order screen gets it under "carList" and is started as request 0.
                    bundle.putSerializable("carList", this.cartItems);
                    intent.putExtras(bundle);
                    intent.setClass(this, SubmitOrderActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case 2222:
                if (resultCode == 1111) {
                    // Splits the cart the same way as the pay click, so that SubmitOrderActivity
                    // can open again with request 2222.
                    ApiClient.addBuyItems = new ArrayList();
                    ApiClient.presentItems = new ArrayList();
                    ApiClient.items = new ArrayList();//普通商品
                    for (int i = 0; i < this.cartItems.size(); i++) {
                        if ("ADDBUY".equals(((ShopCartItem) this.cartItems.get(i))
                                .getUnit())) {
                            ApiClient.addBuyItems.add((ShopCartItem) this.cartItems
                                    .get(i));
                        } else if ("PRESENT".equals(((ShopCartItem) this.cartItems
                                .get(i)).getUnit())) { // 赠品
                            ApiClient.presentItems.add((ShopCartItem) this.cartItems.get(i));
                        } else {
                            ApiClient.items.add((ShopCartItem) this.cartItems.get(i));
                        }
                    }
                    ApiClient.couponDiscount = this.selectedCoupon;
                    Intent intent = new Intent();
                    intent.setClass(this, SubmitOrderActivity.class);//购物车到订单
                    startActivityForResult(intent, 2222);
                }
                // Results 1111 and 0 are left out here; 4422 closes this screen and 5599 clears
                // every "MESSAGE" preference.
                if ((resultCode != 1111) && (resultCode != 0)) {
                    if (resultCode == 4422) {
                        finish();
                    } else if (resultCode == 5599) {
                        messagePrefs = this.getSharedPreferences("MESSAGE", Context.MODE_PRIVATE);
                        messagePrefs.edit().clear().commit();
                    }
                }
                break;
        }
    }

    /**
     * Uses its own messageBuilder, so it does not clash with the dialogs built on alertBuilder.
     */
    public final void showAlert(String title, String msg) {
        if (this.messageBuilder == null) {
            this.messageBuilder = new AlertDialog.Builder(this);
        }
        this.messageBuilder.setTitle(title);
        this.messageBuilder.setMessage(msg);
        this.messageBuilder.setPositiveButton("确定",
                new EmptyClickListener(this));
        this.messageBuilder.show();
    }

    /**
     * Callers pass the current cartItems each time they build a new adapter, so the click listener
     * gets the list that is actually shown.
     */
    public final void bindItemClick(ArrayList arr, ListView listView) {
        listView.setOnItemClickListener(new ProductItemClickListener(this, arr));
    }

    /**
     * Offline it only shows an alert. Otherwise it reads the chosen settlement options from the
     * "MESSAGE" preferences into fields, with balanceInfo formed as money|password, and starts
     * OrderSubmitTask on a new thread.
     */
    public final void loadSettlementData(ArrayList cartList, ArrayList secondList,
                                         ArrayList thirdList, ArrayList fourthList) {

        if (!NetworkUtils.isNetworkAvailable(this)) {

            showAlert(getString(R.string.errorTitle), getString(R.string.nonetwork));
        } else {
        	showProgress();

            messagePrefs = getSharedPreferences("MESSAGE", Context.MODE_PRIVATE);

            couponValue = messagePrefs.getString("COUPON", "");
            scoreValue = messagePrefs.getString("SCORE", "");
            balanceInfo = messagePrefs.getString("BALANCEMONEY", "") + "|"
                    + messagePrefs.getString("BALANCEPASSWORD", "");
            ymCouponValue = messagePrefs.getString("YMCOUPON", "");
            cardValue = messagePrefs.getString("CARD", "");

            // cartList is used only by this call and is not passed to OrderSubmitTask.
            classifyItems(cartList);

            // The arguments are passed as fourthList, secondList, thirdList, which is not the
            // order in which this method declares them.
            this.loadThread = new Thread(new OrderSubmitTask(this, fourthList, secondList,
                    thirdList));
            this.loadThread.start();
        }
    }

    /**
     * Required by TextWatcher; only onTextChanged reacts to input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shows or hides the coupon list, appends pendingItems to cartItems, copies previousActId back
     * from cartRefs, then builds a new cart adapter with a fresh height. Callers must call
     * loadCartFromDb first, because cartItems and cartRefs have to belong to the same load.
     */
    public final void refreshAdapters() {
        if ((this.couponList != null) && (this.couponList.size() > 0)) {
            this.couponListView.setVisibility(View.VISIBLE);
            this.couponListView.listWidth = this.di.widthPixels;
            // Example: 3 coupons with scaledDensity 2.0 give (3 * 175 + 10) * 2.0 = 1070 pixels.
            this.couponListView.listHeight = (int) ((this.couponList.size()
                    * this.couponRowHeight + this.couponPadding)
                    * this.di.scaledDensity);
            this.couponAdapter = new GoodsAdapter(this,
                    this.couponList, this.couponListView);
            this.couponListView.setAdapter(this.couponAdapter);
        } else {
            this.couponListView.setVisibility(View.GONE);
        }
        for (int i = 0; (pendingItems != null) && (i < pendingItems.size()); i++) {
            this.cartItems.add((ShopCartItem) pendingItems.get(i));
        }
        if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
            if ((pendingItems != null) && (pendingItems.size() > 0)) {
                // Puts this same list object into IndexActivity.shopcarGoods, so the next
                // loadCartFromDb starts from these items.
                IndexActivity.shopcarGoods = pendingItems;
            }
            // Compares every item with every ref, so when several refs share a goodsId the last
            // one in cartRefs sets previousActId.
            for (int i = 0; i < this.cartItems.size(); i++) {
                for (int j = 0; (this.cartRefs != null)
                        && (j < this.cartRefs.size()); j++) {
                    if (((ShopCartItem) this.cartItems.get(i)).goodsId
                            .equals(((ShopCarBundle) this.cartRefs.get(j)).code))
                        ((ShopCartItem) this.cartItems.get(i)).previousActId = ((ShopCarBundle) this.cartRefs
                                .get(j)).message;
                }
            }
            this.stockListView.setVisibility(View.VISIBLE);
            this.stockListView.listWidth = this.di.widthPixels;
            // computeListHeight also writes stockListView.listHeight; the assignment here just
            // repeats that.
            this.stockListView.listHeight = computeListHeight();
            this.cartAdapter = new OrderDetailAdapter(this,
                    this.cartItems, this.editing, this.stockListView);
            bindItemClick(this.cartItems, this.stockListView);
            this.stockListView.setAdapter(this.cartAdapter);
        } else {
            this.stockListView.setVisibility(View.GONE);
        }
        if (this.cartAdapter != null)
            this.cartAdapter.notifyDataSetChanged();
        if (this.couponAdapter != null)
            this.couponAdapter.notifyDataSetChanged();
        this.stockListView.requestFocus();
    }

    /**
     * Reuses the existing dialog, or creates one when refreshCartData has set it to null.
     */
    public final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
        }
        this.progressDialog.setMessage(getString(R.string.loadTitle) + ","
                + getString(R.string.LoadContent));
        this.progressDialog.show();
    }

    /**
     * Counts list rows per kind, treating consecutive items of the same kind with the same
     * goodsName as one row, because only the last name seen for that kind is compared. Example:
     * normal names A, A, B, A count as 3.
     */
    public final int computeListHeight() {
        int normalCount = 0;
        int presentCount = 0;
        int addBuyCount = 0;
        String lastNormalId = "";
        String lastPresentId = "";
        String lastAddBuyId = "";
        for (int i = 0; (this.cartItems != null) && (i < this.cartItems.size()); i++) {
            if ("PRESENT".equals(((ShopCartItem) this.cartItems.get(i))
                    .getUnit())) {
                if (!lastPresentId
                        .equals(((ShopCartItem) this.cartItems.get(i)).goodsName)) {
                    lastPresentId = ((ShopCartItem) this.cartItems.get(i)).goodsName;
                    presentCount++;
                }
            } else if ("ADDBUY".equals(((ShopCartItem) this.cartItems.get(i)).getUnit())) {
                if (!lastAddBuyId
                        .equals(((ShopCartItem) this.cartItems.get(i)).goodsName)) {
                    lastAddBuyId = ((ShopCartItem) this.cartItems.get(i)).goodsName;
                    addBuyCount++;
                }
            } else {
                if (!lastNormalId.equals(((ShopCartItem) this.cartItems.get(i)).goodsName)) {
                    lastNormalId = ((ShopCartItem) this.cartItems.get(i))
                            .goodsName;
                    normalCount++;
                }
            }
        }
        // The first set of row heights applies only when scaledDensity is exactly 1.5, which is
        // exactly representable; any other value, 2.0 for example, uses the second set. Example:
        // 1.5, not editing, 2 normal rows and 1 present row give (218 + 106) * 1.5 = 486.
        if (this.di.scaledDensity == 1.5) {
            if (!this.editing)
                this.stockListView.listHeight = ((int) ((normalCount * 109
                        + presentCount * 106 + addBuyCount * 160) * this.di.scaledDensity));
            else
                this.stockListView.listHeight = ((int) ((normalCount * 141
                        + presentCount * 128 + addBuyCount * 191) * this.di.scaledDensity));
        } else if (!this.editing)
            this.stockListView.listHeight = ((int) ((normalCount * 106.5D
                    + presentCount * 104 + addBuyCount * 163) * this.di.scaledDensity));
        else
            this.stockListView.listHeight = ((int) ((normalCount * 134
                    + presentCount * 121 + addBuyCount * 192) * this.di.scaledDensity));
        return this.stockListView.listHeight;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String idText;
        String title;
        ShopCartItem item;
        boolean reprice = false;
        // 购物车编辑状态的切换
        if (v.getId() == R.id.edit) {
            this.stockListView.requestFocus();
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showAlert(getString(R.string.errorTitle), getString(R.string.nonetwork));
            } else if (this.cartItems == null) {
                title = "现在无法编辑";
                idText = "购物车中无商品！";
                showAlert(title, idText);
                return;
            } else if (this.cartItems.size() > 0) {
                boolean hasChanged = false;// 数量有变化则为true
                // 编辑状态，设置退出编辑状态
                if (this.editing) {
                    showProgress();
                    this.editButton.setText("编辑");
                    this.editing = false;
                    this.userPrefs.edit()
                            .putInt("shopcartnum", countCartItems()).commit();
                    this.storedItems = new ArrayList();
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    Cursor cursor = null;
                    String[] columns = {"goodsId", "imgurl", "goodsName",
                            "engName", "goodsAmount", "privilege", "sumPrice",
                            "jieshengPrice", "previousActId", "itemtype"};
                    try {
                        cursor = db.query("shopcar", columns, null, null,
                                null, null, null);
                        while (cursor.moveToNext()) {
                            item = new ShopCartItem();
                            item.setGoodsId(cursor.getString(0));
                            item.imgUrl = cursor.getString(1);
                            item.goodsName = cursor.getString(2);
                            item.engName = cursor.getString(3);
                            item.goodsAmount = cursor.getString(4);
                            item.setPrivilege(cursor.getString(5));
                            item.setSumPrice(cursor.getString(6));
                            item.setJieshengPrice(cursor.getString(7));
                            item.setPreviousActId(cursor.getString(8));
                            item.itemType = cursor.getString(9);
                            this.storedItems.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                    db.close();
                    if (this.dbHelper.database != null)
                        this.dbHelper.database.close();
                    // storedItems was read before any save, so each comparison still sees the old
                    // stored amounts. saveCartAmounts writes every item's amount each time it runs
                    // here.
                    for (int i = 0; i < this.cartItems.size(); i++) {
                        item = (ShopCartItem) this.cartItems.get(i);
                        if ((!"ADDBUY".equals(item.getUnit()))
                                && (!"PRESENT".equals(item.getUnit()))) {
                            for (int j = 0; j < this.storedItems.size(); j++) {
                                if ((((ShopCartItem) this.storedItems.get(j)).goodsId
                                        .equals(((ShopCartItem) this.cartItems
                                                .get(i)).goodsId))
                                        && (!((ShopCartItem) this.storedItems.get(j)).goodsAmount
                                        .equals(((ShopCartItem) this.cartItems
                                                .get(i)).goodsAmount))) {
                                    // Clearing this list does not remove its items from cartItems,
                                    // because cartItems holds its own references to them.
                                    if ((IndexActivity.shopcarGoods != null)
                                            && (IndexActivity.shopcarGoods
                                            .size() > 0)) {
                                        IndexActivity.shopcarGoods.clear();
                                    }
                                    hasChanged = true;
                                }
                            }
                            saveCartAmounts();
                        }
                    }
                    // The cart is rebuilt only when an amount changed. refreshCartData runs either
                    // way, after the reload below, so that the reload can't replace the cart the
                    // server sends back.
                    if (hasChanged) {
                        loadCartFromDb();
                        countCartItems();
                        refreshAdapters();
                    }
                    // Set whenever edit mode ends, changed or not, so that the block after the
                    // branches asks the server for new prices.
                    reprice = true;
                    View view = getCurrentFocus();
                    if (view != null) {
                        this.inputMethodManager.hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
                    }
                } else {
                    // 进入编辑状态，设置标识
                    this.editButton.setText("完成");
                    this.editing = true;
                    if (this.pendingItems != null) {
                        this.pendingItems.clear();
                    }
                    // 111 would append the presents twice, so their list is emptied first.
                    if (this.presentList != null) {
                        this.presentList.clear();
                    }
                    this.uiHandler.sendMessage(this.uiHandler
                            .obtainMessage(111));
                }
            } else {
                this.editButton.setText("编辑");
                title = "现在无法编辑";
                idText = "购物车中无商品！";
                showAlert(title, idText);
            }

            // Runs whenever editing is false after the branches, which includes the offline and
            // empty-cart alerts, so those also save and reload; the server refresh happens only
            // when edit mode has just ended.
            if (!this.editing) {
                saveCartAmounts();
                loadCartFromDb();
                countCartItems();
                refreshAdapters();
                if (reprice) {
                    refreshCartData();
                }
            }
        } else if (v.getId() == R.id.pay) {
            // Checkout needs a non-empty "username" in the preferences and edit mode off. It
            // splits the cart into the static ApiClient lists by unit and starts
            // SubmitOrderActivity as request 2222, whose result is handled in onActivityResult.
            if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
                username = this.userPrefs.getString("username", "");
                if ("".equals(this.username)) {
                    if (this.loginBuilder == null) {
                        this.loginBuilder = new AlertDialog.Builder(this);
                    }
                    this.loginBuilder.setTitle("提示信息");
                    this.loginBuilder.setMessage("您还没有登录，请登录后再购买！");
                    this.loginBuilder.setNegativeButton("去登录",
                            new LoginRedirectClickListener(this));
                    this.loginBuilder.show();
                } else {
                    if (!this.editing) {
                        // 按类型分类
                        ApiClient.addBuyItems = new ArrayList();
                        ApiClient.presentItems = new ArrayList();
                        ApiClient.items = new ArrayList();
                        for (int i = 0; i < this.cartItems.size(); i++) {
                            if ("ADDBUY".equals(((ShopCartItem) this.cartItems
                                    .get(i)).getUnit())) {
                                ApiClient.addBuyItems.add((ShopCartItem) this.cartItems
                                        .get(i));
                            } else if ("PRESENT".equals(((ShopCartItem) this.cartItems
                                    .get(i)).getUnit())) { // 赠品
                                ApiClient.presentItems.add((ShopCartItem) this.cartItems
                                        .get(i));
                            } else {
                                ApiClient.items.add((ShopCartItem) this.cartItems
                                        .get(i));
                            }
                        }
                        ApiClient.couponDiscount = this.selectedCoupon;
                        this.submitPending = false;
                        Intent intent = new Intent();
                        intent.setClass(this, SubmitOrderActivity.class);
                        startActivityForResult(intent, 2222);
                    } else {
                        Toast.makeText(this, "抱歉，在编辑时，不能结算。", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "对不起，您购物车中无商品！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 返回
            if (v.getId() == R.id.back) {
                finish();
            }
        }
        // This check is separate from the branches above. It picks the first coupon label only
        // when real labels exist and nothing is selected yet.
        if (v.getId() == R.id.bt_ok) {
            if ((this.couponLabels != null) && (this.couponLabels.length > 0)
                    && (!this.couponLabels[0].equals("暂无折扣券信息"))
                    && ((this.couponSelection == null) || ("".equals(this.couponSelection)))) {
                this.couponSelection = this.couponLabels[0];
            }
        }
        // The tapped view's tag is copied into a new ADDBUY item with origin "1", so
        // refreshCartData sends it with amount 1. Its color gets goodsAmount, privilege gets size
        // and brandName gets material. refreshCartData also runs when the tag is null.
        if (v.getId() == R.id.add_order) {
            if (this.editing) {
                Toast.makeText(this, "抱歉，在编辑时，不能加入订单。", Toast.LENGTH_SHORT).show();
            } else {
                item = (ShopCartItem) v.getTag();
                if (item != null) {
                    ShopCartItem goodsAdded = new ShopCartItem();
                    goodsAdded.setStock(item.stock);
                    goodsAdded.setWeight(item.weight);
                    goodsAdded.engName = item.engName;
                    goodsAdded.goodsAmount = item.goodsAmount;
                    goodsAdded.setGoodsId(item.goodsId);
                    goodsAdded.goodsName = item.goodsName;
                    goodsAdded.origin = "1";
                    goodsAdded.imgUrl = item.imgUrl;
                    goodsAdded.setColor(item.goodsAmount);
                    goodsAdded.setPrivilege(item.size);
                    goodsAdded.setUnit("ADDBUY");
                    goodsAdded.setBrandName(item.material);
                    StringBuilder sb = new StringBuilder();
                    sb.append(goodsAdded.goodsName).append("|")
                            .append(goodsAdded.goodsId).append("|")
                            .append(item.goodsAmount);
                    StatsFacade.trackClickEventAt(this, sb.toString(),
                            "ShopCaraActivityOnClickAddBuy");
                    this.cartItems.add(goodsAdded);
                    // Only the tapped object leaves couponList; couponAdapter is not notified
                    // here.
                    this.couponList.remove(item);
                }
                refreshCartData();
            }
        } else if (v.getId() == R.id.delete) {// 删除商品
            // Deletion waits for the confirm button; DeleteItemClickListener is handed the tagged
            // item.
            item = (ShopCartItem) v.getTag();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle("您确定要删除");
            dialog.setPositiveButton("确定",
                    new DeleteItemClickListener(this, item));
            dialog.setNegativeButton("取消", new DismissClickListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and userPrefs must be set before
        // initViews reads it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shopcar);
        this.userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        initViews();
        // Assigned after initViews, so nothing on the initViews path may use inputMethodManager;
        // hideKeyboard fetches its own instance.
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        // Resets edit mode and the button label, and dismisses a showing progress dialog, since a
        // dialog still showing when the activity is destroyed leaks its window.
        this.destroyed = true;
        this.editing = false;
        if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
            this.editButton.setVisibility(View.VISIBLE);
        }
        this.editButton.setText("编辑");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Empty input and "0" are both treated as "1". Only gaining focus is handled; losing focus
        // does nothing.
        String amount = ((EditText) v).getText().toString();
        if ("".equals(amount)) {
            amount = "1";
        }
        if ("0".equals(amount)) {
            amount = "1";
        }
        if (hasFocus) {
            this.focusedItem = ((ShopCartItem) v.getTag());
            // A PRESENT item gets a toast and a hidden keyboard, but there is no return, so the
            // amount handling below still runs for it.
            if ("PRESENT".equals(this.focusedItem.getUnit())) {
                View view = getCurrentFocus();
                if (view != null)
                    this.inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                Toast.makeText(this, "赠品不可以修改商品数量", Toast.LENGTH_SHORT).show();
            }
            // More than three characters resets the field to "1", so "1000" becomes "1". With at
            // most three characters the value is at most 999, so only a negative entry such as
            // "-5" reaches the reset inside the else; non-numeric text throws.
            if (amount.length() > 3) {
                ((EditText) v).setText("1");
            } else {
                this.focusedItem.goodsAmount = amount;
                this.focusedItem.origin = amount;
                if (((Integer.parseInt(amount) > 999) && (this.quantityAlertEnabled))
                        || (Integer.parseInt(amount) < 0)) {
                    this.quantityAlertEnabled = false;
                    ((EditText) v).setText("1");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends edit mode without saving, so amounts edited in memory are not
        // written to the "shopcar" table here.
        this.editing = false;
        if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
            this.editButton.setVisibility(View.VISIBLE);
        }
        this.editButton.setText("编辑");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes clear the coupon input, reload from the database and refresh from the
        // server, then switch the empty-cart picture the same way initViews does.
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            if (this.couponInput != null)
                this.couponInput.setText("");
            loadCartFromDb();
            refreshCartData();
            if ((this.cartItems != null) && (this.cartItems.size() > 0)) {
                this.emptyLayout.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.cartScroll.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // visible is true between onStart and onStop; each start logs a page event.
        this.visible = true;
        StatsFacade.trackDirectEvent((Context) this, "购物车");
    }

    @Override
    protected void onStop() {
        this.visible = false;
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Returns at once when no quantity field has gained focus yet or the text is empty.
        if ((this.focusedItem == null) || (s == null)|| ("".equals(s.toString()))) { return; }
            // Accepts 1 to 999 into both goodsAmount and origin. Anything else, "0" or "1500" for
            // example, stores "1" and shows the quantity alert, while the text in the field stays
            // as typed. Non-numeric text throws NumberFormatException.
            if ((Integer.parseInt(s.toString()) > 0) && (Integer.parseInt(s.toString()) <= 999)) {
                this.focusedItem.goodsAmount = s.toString();
                this.focusedItem.origin = s.toString();
            } else {
                this.focusedItem.goodsAmount = "1";
                this.focusedItem.origin = "1";
                String title = getString(R.string.errorTitle);
                String message = "件数不能超过999件或不能等于0件";
                if (this.quantityBuilder == null) {
                    this.quantityBuilder = new AlertDialog.Builder(this);
                }
                this.quantityBuilder.setTitle(title);
                this.quantityBuilder.setMessage(message);
                this.quantityBuilder.setPositiveButton("确定",new AdapterRefreshClickListener(this));
                this.quantityBuilder.show();
            }
    }
}
