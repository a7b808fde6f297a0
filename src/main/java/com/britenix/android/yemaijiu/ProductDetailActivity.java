/*
 * Shows one product's detail page and lets the user add it to the cart, favorite it, share it or
 * open its related pages. onCreate reads the intent extras "goodsId", "from" and "barCode", maps
 * "from" onto sourcePage and a footer tab, binds the views with this activity as click listener,
 * shows the loading dialog and calls loadData, which runs DetailLoadTask on a new thread.
 * showProductInfo fills the views from goodsInfo and starts DetailImageLoadTask when there is an
 * image URL. onClick dispatches on view id, and sourcePage picks the numeric source code sent both
 * to StatsFacade and to the cart for favorite and buy clicks.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.data.GoodsInfo;
import com.britenix.android.yemaijiu.data.HomeXmlHandler;
import com.britenix.android.yemaijiu.data.ProductDetailResponse2;
import com.britenix.android.yemaijiu.others.BrowseRecordDb;
import com.britenix.android.yemaijiu.others.BrowseRecord;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends YeMaiJiuBaseActivity
{
   /**
    * Product id taken from the "goodsId" extra in onCreate; empty when the product is opened by
    * barcode.
    */
   String goodsId;
   byte[] imageBytes; // 图片的byte数组
   /**
    * Copied from goodsInfo.imageUrl in showProductInfo just before the image loader thread, which
    * is given this activity, is started.
    */
   String imageUrl;
   
   private TextView backView = null;
   ImageView bigImageView, cartIcon, saleIcon;
   TextView nameView, enNameView, itemIdView, priceView, silverPriceView, goldPriceView;
   TextView platinumPriceView, strikePriceView, ymPriceView, descriptionView;
   TextView moreDescriptionView, cartLabel, currentPriceView;
   private TextView favoriteView;
   TextView tagsView, priceLabel;
   TextView diamondPriceView;
   private TextView favoriteButton; // 收藏商品按钮
   RelativeLayout tagsLayout;
   private RelativeLayout evaluateLayout;
   private RelativeLayout descriptionLayout;
   TextView firstInfoView, secondInfoView, thirdInfoView;
   private TextView shareView;
   int count;
   
   BaseResponse stockInfo;
   //条码信息
   String barCode = null;
   // 是否有库存
   boolean outOfStock = false;
   // 商品数量
   private String quantity;
   // 当前购买价格
   private String currentPrice;
   /**
    * Null until product data is set; each onClick branch that reads it tests for null first, while
    * showProductInfo reads it without a test.
    */
   GoodsInfo goodsInfo;
   ProductDetailResponse2 promotionInfo = null;
   EditText quantityInput; // 购买数量输入框
   LinearLayout buyLayout; // 立即购买布局
   private HomeXmlHandler priceRule = null;
   
   AlertDialog.Builder dialogBuilder;
   /**
    * One builder is shared by showAlert and the favorite login prompt, so buttons and listeners
    * set on it stay set for later dialogs built from it. It is created in onCreate only when the
    * intent has extras.
    */
   private AlertDialog.Builder alertBuilder;
   /**
    * Created by showLoadingDialog, cancelled when the network check fails, and dismissed in
    * onDestroy if still showing.
    */
   ProgressDialog progressDialog = null;

   /**
    * A new helper is built on each buy click from the "user" preferences; its database is closed
    * after the add.
    */
   private ShopCartDbHelper cartManager;
   /**
    * External storage root with a trailing slash, set in onCreate.
    */
   private String storagePath = null;
   /**
    * Holds the "user" preferences, but a buy click replaces it with the "membertype" preferences
    * after building the cart helper.
    */
   private SharedPreferences userPrefs = null;
   private SharedPreferences settingsPrefs = null;
   /**
    * One of "classify", "index", "search", "MyOrderDetai", "MyFavoriteList", "BrowseRecord" or
    * "shopcar", set in onCreate from the "from" extra; it stays empty when "from" is missing or
    * unknown.
    */
   String sourcePage = ""; // 记录来源页面
   
   /**
    * Becomes true at the start of onDestroy and is never reset in the shown code.
    */
   boolean destroyed = false;
   
   static boolean useAlternateUrl;
   
   /**
    * Built with this activity when the instance is constructed, before onCreate runs.
    */
   Handler handler = new DetailMessageHandler(this);
   
   /**
    * Built with this activity at construction; saveBrowseRecord uses its writable database to
    * delete the oldest browse record.
    */
   BrowseRecordDb dbHelper = new BrowseRecordDb(this);
   
   /**
    * 弹出错误提示框信息
    * @param title
    * 提示框标题
    * @param message
    * 提示框内容
    */
   private void showAlert(String title, String message)
   {
      // Every call overwrites the title, message, positive button and cancel listener on the
      // shared builder, then show() creates a new dialog from it.
      alertBuilder.setTitle(title);
      alertBuilder.setMessage(message);
      alertBuilder.setPositiveButton("确定", new DetailIgnoreListener(this));
      alertBuilder.setOnCancelListener(new DetailCancelListener(this));
      alertBuilder.show();
   }

   /**
    * 从输入流中获取byte数组
    * @param inputStream
    * 输入流
    * @return 读取结果
    */
   private static byte[] readStream(InputStream inputStream)
   {
      // Copies in 1024-byte chunks until read returns -1; a 2500-byte stream is written as 1024 +
      // 1024 + 452 bytes.
      byte[] buffer = new byte[1024];
      int len = -1;
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      try
      {
         while ((len = inputStream.read(buffer)) != -1)
         {
            byteArrayOutputStream.write(buffer, 0, len);
         }
         // Both streams are closed here on success, so the caller's finally block closes the input
         // stream a second time.
         byteArrayOutputStream.close();
         inputStream.close();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // Any read failure returns null instead of the bytes read so far, so callers must handle
         // null.
         return null;
      }

      return byteArrayOutputStream.toByteArray();
   }

   /**
    * 从网络地址读取数据byte
    * @param imageUri
    * 图片url
    * @return 读取结果
    */
   public static byte[] downloadBytes(String imageUri)
   {
      URL url;
      byte[] result = null;
      HttpURLConnection conn = null;
      InputStream inputStream = null;
      try
      {
         // A malformed URL or a failed connection throws into the catch below, leaving result
         // null.
         url = new URL(imageUri);

         conn = (HttpURLConnection) url.openConnection();
         conn.setRequestMethod("GET");
         // The read timeout is 4096 milliseconds per blocking read.
         conn.setReadTimeout(4096);
         // Only status 200 reads the body; any other status returns null without reading it.
         if (conn.getResponseCode() == 200)
         {
            inputStream = conn.getInputStream();
            result = readStream(inputStream);
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         // Runs on every path, including exceptions, so the stream and the connection are released
         // even when the download fails.
         if (inputStream != null)
         {
            try
            {
               inputStream.close();
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
         }
         if (conn != null)
         {
            conn.disconnect();
         }
      }
      
      return result;
   }

   /**
    * 将商品数据显示到页面
    */
   static void showProductInfo(ProductDetailActivity activity)
   {
      // Only the tracking call is guarded; the lines below read goodsInfo directly, so callers
      // must set it first.
      if (activity.goodsInfo != null)
      {
         StatsFacade.trackDirectEvent((Context) activity,
               activity.goodsInfo.name + "|" + activity.goodsInfo.itemId);
      }
      activity.nameView.setText(activity.goodsInfo.name);
      // The English name row is hidden when the name is null or empty rather than left blank.
      if (activity.goodsInfo.enName != null && !"".equals(activity.goodsInfo.enName))
      {
         activity.enNameView.setText(activity.goodsInfo.enName);
      }
      else
      {
         activity.enNameView.setVisibility(View.GONE);
      }
      activity.itemIdView.setText(activity.goodsInfo.itemId);
      activity.imageUrl = activity.goodsInfo.imageUrl;
      if (activity.goodsInfo.imageUrl != null && !"".equals(activity.goodsInfo.imageUrl))
      {
         // The image is fetched on its own thread so the UI thread never blocks on the network;
         // nothing is loaded when the URL is null or empty.
         new Thread(new DetailImageLoadTask(activity)).start();
      }
      // Each member tier price is formatted by NetworkUtils.formatPrice and shown whether or not
      // the user belongs to that tier.
      activity.priceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.price));
      activity.silverPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.silverPrice));
      activity.goldPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.goldPrice));
      activity.platinumPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.platinumPrice));
      activity.diamondPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.diamondPrice));
      // With a promotion price, the current price is that price and ymPrice is shown beside it;
      // without one, the current price is ymPrice and both reference views become INVISIBLE, which
      // keeps their layout space.
      if (activity.goodsInfo.promotionPrice != null && !"".equals(activity.goodsInfo.promotionPrice))
      { // 有促销价
         activity.priceLabel.setText("促销价：");
         activity.saleIcon.setVisibility(View.VISIBLE);
         activity.currentPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.promotionPrice));
         activity.ymPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.ymPrice));
      }
      else
      {
         activity.priceLabel.setText("佳品价：");
         activity.saleIcon.setVisibility(View.GONE);
         activity.currentPriceView.setText(NetworkUtils.formatPrice(activity.goodsInfo.ymPrice));
         activity.ymPriceView.setVisibility(View.INVISIBLE);
         activity.strikePriceView.setVisibility(View.INVISIBLE);
      }
      if (activity.goodsInfo.shortDescription != null && !"".equals(activity.goodsInfo.shortDescription))
      {
         activity.descriptionView.setText(Html.fromHtml(activity.goodsInfo.shortDescription));
      }
      else
      {
         activity.descriptionView.setVisibility(View.GONE);
      }
      // A null or empty itemId marks the product as out of stock, which makes the buy button's
      // click show an alert instead of adding to the cart.
      if (activity.goodsInfo.itemId == null || "".equals(activity.goodsInfo.itemId))
      {
         activity.outOfStock = true;
      }
      activity.firstInfoView.setText(activity.goodsInfo.firstInfo);
      activity.secondInfoView.setText(activity.goodsInfo.secondInfo);
      activity.thirdInfoView.setText(activity.goodsInfo.thirdInfo);
      // "0" disables the buy layout and hides the cart icon and label, "1" enables and shows them,
      // and any other value leaves them as the layout defines.
      if ("0".equals(activity.goodsInfo.stockStatus))
      { // 不可购买
         activity.buyLayout.setBackgroundResource(2130837532);
         activity.cartIcon.setVisibility(View.GONE);
         activity.cartLabel.setVisibility(View.GONE);
         activity.buyLayout.setEnabled(false);
      }
      if ("1".equals(activity.goodsInfo.stockStatus))
      { // 可购买
         activity.buyLayout.setBackgroundResource(R.anim.bigbutton);
         activity.cartIcon.setVisibility(View.VISIBLE);
         activity.cartLabel.setVisibility(View.VISIBLE);
         activity.buyLayout.setEnabled(true);
      }
      // 拼接商品标签，每个标签一行
      String tagText = "";
      // Joins non-empty tags, each trimmed, one per line. For tags ["A ", "B"] the text is
      // "A\nB\n", trimmed to "A\nB"; a list of one tag adds no newline.
      for (int index = 0; activity.goodsInfo.tags != null && index < activity.goodsInfo.tags.size(); index++)
      {
         if (activity.goodsInfo.tags.size() != 0 && !((String) activity.goodsInfo.tags.get(index)).equals(""))
         {
            String tag = (String) activity.goodsInfo.tags.get(index);
            if (activity.goodsInfo.tags.size() == 1)
            {
               tagText = tagText + tag.trim();
            }
            else
            {
               tagText = tagText + tag.trim() + "\n";
            }
         }
         else
         {
            // An empty tag hides the layout for now, but the check after the loop shows it again
            // if any other tag added text; for ["", "B"] the result is "B" with the layout
            // visible.
            activity.tagsLayout.setVisibility(View.GONE);
         }
      }
      if (tagText != null && !"".equals(tagText))
      {
         activity.tagsLayout.setVisibility(View.VISIBLE);
         activity.tagsView.setText(tagText.trim());
      }
      else
      {
         activity.tagsLayout.setVisibility(View.GONE);
      }
   }

   /**
    * 按商品Id获取商品详情
    */
   final void loadData()
   {
      // The same offline handling as onCreate: cancel the loading dialog and show the network
      // error; otherwise fetching happens off the UI thread.
      if (!NetworkUtils.isNetworkAvailable(this))
      {
         if (progressDialog != null)
         {
            progressDialog.cancel();
         }
         NetworkUtils.showErrorDialog(this);
      }
      else
      {
         new Thread(new DetailLoadTask(this)).start();
      }
   }

   /**
    * 保存浏览记录，记录已满10条时先删除第一条
    */
   static void saveBrowseRecord(ProductDetailActivity activity)
   {
      // Keeps about 10 browse records: below 10 it just saves; at 10 or more it deletes every row
      // whose goodsId equals the first record's, then saves the current product.
      BrowseRecordDb recordDb = new BrowseRecordDb(activity);
      if (recordDb.getAllRecords().size() < 10)
      {
         recordDb.saveRecord(activity.goodsInfo.itemId, activity.goodsInfo.imageUrl, activity.goodsInfo.name,
               activity.goodsInfo.enName, activity.goodsInfo.price, activity.goodsInfo.ymPrice);
      }
      else
      {
         String firstGoodsId = ((BrowseRecord) recordDb.getAllRecords().get(0)).goodsId;
         // The delete goes through the activity's own BrowseRecordDb helper, and that database is
         // closed before recordDb saves the new record.
         SQLiteDatabase database = activity.dbHelper.getWritableDatabase();
         database.delete("browserecord", "goodsId= ?", new String[] { firstGoodsId });
         database.close();
         recordDb.saveRecord(activity.goodsInfo.itemId, activity.goodsInfo.imageUrl, activity.goodsInfo.name,
               activity.goodsInfo.enName, activity.goodsInfo.price, activity.goodsInfo.ymPrice);
      }
   }

   /**
    * 通过邮件分享商品
    */
   static void shareByEmail(ProductDetailActivity activity)
   {
      // Builds a plain-text send intent with an empty recipient, a fixed subject and a body
      // containing the product name and a download link.
      Uri uri = Uri.parse("mailto:");
      Intent intent = new Intent(Intent.ACTION_SEND, uri);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_EMAIL, "");
      intent.putExtra(Intent.EXTRA_SUBJECT, "我在佳品汇发现一款不错的葡萄酒");
      intent.putExtra(Intent.EXTRA_TEXT, "我觉得这个【" + activity.goodsInfo.name
            + "】不错，用#佳品汇手机商城#,随时随地买正品红酒~立即下载体验【http://img.example/mobileDownloads/app-share.apk】");
      activity.startActivity(intent);
   }

   /**
    * 通过短信分享商品
    */
   static void shareBySms(ProductDetailActivity activity)
   {
      Uri uri = Uri.parse("smsto:");
      // ACTION_SENDTO with a "smsto:" URI and no number opens the SMS app with the "sms_body" text
      // filled in and the recipient left for the user.
      Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
      intent.putExtra("sms_body", "我觉得这个【" + activity.goodsInfo.name
            + "】不错，用#佳品汇手机商城#,随时随地买正品红酒~立即下载体验【http://img.example/mobileDownloads/app-share.apk】");
      activity.startActivity(intent);
   }
   
  /*
   * (非 Javadoc)
   * @see com.britenix.android.yemaijiu.YeMaiJiuBaseActivity#getLayoutId()
   */
   @Override
   protected final int getLayoutId()
   {
      return R.id.footer_item_search;
   }
   
   /**
    * 应用加载进度条
    */
   public final void showLoadingDialog() {
      // Each call creates a new dialog and replaces the field, so only the latest dialog can later
      // be cancelled or dismissed through it.
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(new StringBuilder().append(getString(R.string.loading))
            .append(",").append(getString(R.string.update)).toString());
      progressDialog.show();

   }
   
  /*
   * (非 Javadoc)
   * @see com.britenix.android.yemaijiu.YeMaiJiuBaseActivity#onActivityResult(int, int, android.content.Intent)
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode,
        Intent data)
  {
     super.onActivityResult(requestCode, resultCode, data);
     // Every child page here is started with startActivityForResult; a child that returns result
     // code 1 makes this page fetch the product again.
     if (resultCode == 1)
     {
        loadData();
     }
  }
   /*
    * (非 Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public void onClick(View v)
   {
      // The base activity handles the click first, then this switch handles the ids of this page;
      // any other id does nothing here.
      super.onClick(v);
      Intent intent = new Intent();
      Bundle extras = new Bundle();
      switch (v.getId())
      {// 根据页面中组件ID进行不同的跳转
         // The evaluation list receives only the product's itemId under "itemId".
         case R.id.jump_to_productcomment:
            if (this.goodsInfo == null)
               break;
            extras.putString("itemId", this.goodsInfo.itemId);
            intent.putExtras(extras);
            intent.setClass(this, ProductEvaluateListActivity.class);
            startActivityForResult(intent, 0);
            break;
         // The description area, the short description text and the "more" link all open the full
         // description page with goodsInfo.description.
         case R.id.desLayout:
         case R.id.product_detail_description:
         case R.id.product_description: // 跳转到商品描述
            if (this.goodsInfo == null)
               break;
            intent.setClass(this, ProductDescriptionActivity.class);
            extras.putString("description", this.goodsInfo.description);
            intent.putExtras(extras);
            startActivityForResult(intent, 0);
            break;
         // The gallery receives the image URL list plus name, English name, price and itemId, and
         // sourcePage under the key "yo".
         case R.id.easy_to_click_area:// 跳转到图片详情
            if (this.goodsInfo == null)
               break;
            extras.putStringArrayList("imgUrlList", this.goodsInfo.imgUrls);
            extras.putString("name", this.goodsInfo.name);
            extras.putString("enName", this.goodsInfo.enName);
            extras.putString("ymPrice", this.goodsInfo.ymPrice);
            extras.putString("itemId", this.goodsInfo.itemId);
            extras.putString("yo", this.sourcePage);
            intent.putExtras(extras);
            intent.setClass(this, ProductBigimgDisplayActivity.class);
            startActivityForResult(intent, 0);
            break;
         case R.id.back: // 返回按钮
            finish();
            break;
         // Source codes for StatsFacade: classify 1005, index 1002, search 1009, MyOrderDetai
         // 1014, BrowseRecord 1048, MyFavoriteList 1010, and 1011 for anything else, including
         // "shopcar" and an empty sourcePage.
         case R.id.add_to_collect: // 加入我的收藏
           if (goodsInfo != null)
           {
            if ("classify".equals(sourcePage)) { // 商品详情点击来自于商品列表
             StatsFacade.trackClickEventAt(
                   this, "1005|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else if ("index".equals(sourcePage)) { // 商品详情点击来自于首页
               StatsFacade.trackClickEventAt(
                     this, "1002|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else if ("search".equals(sourcePage)) { // 商品详情点击来自于搜索列表
               StatsFacade.trackClickEventAt(
                     this, "1009|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else if ("MyOrderDetai".equals(sourcePage)) { // 商品详情点击来自于订单详情
               StatsFacade.trackClickEventAt(
                        this, "1014|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else if ("BrowseRecord".equals(sourcePage)) { // 最近浏览
                  StatsFacade.trackClickEventAt(
                           this, "1048|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else if ("MyFavoriteList".equals(sourcePage)) { // 商品详情点击来自于我的收藏列表
                StatsFacade.trackClickEventAt(
                        this, "1010|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            } else {
              StatsFacade.trackClickEventAt(
                    this, "1011|" + goodsInfo.name + "|" + goodsInfo.itemId, "addFavoriteProductDetai");
            }
           }
            // The network check runs even when goodsInfo is null; online with no data, the toast
            // below is shown.
            if (!NetworkUtils.isNetworkAvailable(this))
            {
               if (progressDialog != null)
               {
                  progressDialog.cancel();
               }
               NetworkUtils.showErrorDialog(this);
            } 
            else
            {
               if (null != goodsInfo)
               {
                  // An empty "username" in the "user" preferences counts as not logged in, and the
                  // prompt's "去登录" button is handled by DetailLoginListener.
                  SharedPreferences userPref = getSharedPreferences("user", Context.MODE_PRIVATE);
                  String userName = userPref.getString("username", "");
                  if (userName.length() == 0)
                  {
                     alertBuilder.setTitle("提示信息");
                     alertBuilder.setMessage("您还没有登录，请登录后再收藏！");
                     alertBuilder.setNegativeButton("去登录", new DetailLoginListener(this));
                     alertBuilder.show();
                  } 
                  else
                  {
                     // goodsId is null when the intent had no "goodsId" extra, and then no request
                     // thread is started.
                     if (goodsId != null)
                     {
                        new Thread(new DetailRemoveCollectTask(this)).start();
                     }
                  }
               } 
               else
               {
                  Toast.makeText(this, "商品数据下载有误！", Toast.LENGTH_SHORT).show();
               }
            }
            break;
         case R.id.buy_now: // 立即购买按钮
            if (goodsInfo == null)
            {
               showAlert(getApplicationContext().getText(R.string.error).toString(),
                     getApplicationContext().getText(R.string.product_info_not_exist).toString());
               return;
            }
            // Checks run in order: product loaded, quantity not empty, quantity not starting with
            // "0" (so "0" and "05" are rejected), then stock. Each failure shows an alert and
            // returns.
            quantity = quantityInput.getText().toString().trim();
            if ("".equals(quantity))
            {
               showAlert("提示信息", "商品数量不能为空");
               return;
            } 
            else if (quantity.startsWith("0")) /* 商品数量取值规则 */
            {
               showAlert("提示信息", "您输入的商品数量有误！");
               return;
            }
            else if (outOfStock)
            {
               showAlert("提示信息", "暂时库存无货，无法加入购物车！");
               return;
            }
            // ymPrice is the default price put into the cart when neither a member price nor a
            // promotion price applies.
            this.currentPrice = goodsInfo.ymPrice;
            this.userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
            cartManager = new ShopCartDbHelper(this, userPrefs);
            if (null != this.userPrefs)
            {
               // Tier prices take precedence over promotion: a "黄金会员" user gets goldPrice even
               // when promotionPrice is set; with no known tier, promotionPrice is used if
               // present, otherwise ymPrice.
               this.userPrefs = getSharedPreferences("membertype",Context.MODE_PRIVATE);
               // 更换用户类别
               if (this.userPrefs.getString("membertype", "").equals("白银会员"))
                  this.currentPrice = this.goodsInfo.silverPrice;
               else if (this.userPrefs.getString("membertype", "").equals("黄金会员"))
                  this.currentPrice = this.goodsInfo.goldPrice;
               else if (this.userPrefs.getString("membertype", "").equals("铂金会员"))
                  this.currentPrice = this.goodsInfo.platinumPrice;
               else if (this.userPrefs.getString("membertype", "").equals("钻石会员"))
                  this.currentPrice = this.goodsInfo.diamondPrice;
               else if (this.goodsInfo.promotionPrice != null && !"".equals(this.goodsInfo.promotionPrice))
                  this.currentPrice = this.goodsInfo.promotionPrice; // 促销价，页面显示的当前价格
               else
                  this.currentPrice = this.goodsInfo.ymPrice;
            } 
            else
            {
               this.currentPrice = this.goodsInfo.ymPrice;// 普通用户
            }
            
            Log.e("itemtype", goodsInfo.itemType);
            
            // The same source code table as the favorite branch is sent to StatsFacade and passed
            // as addGoods' ninth argument; quantity and price are passed as strings.
            if ("classify".equals(sourcePage))
            { // 商品详情点击来自于商品列表
               StatsFacade.trackClickEvent(
                     this, "1005|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
               cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                     goodsInfo.enName, quantity, currentPrice,
                     "0", "0", "1005", goodsInfo.itemType);
            }
            else if ("index".equals(sourcePage))
            { // 商品详情点击来自于首页
               StatsFacade.trackClickEvent(
                     this, "1002|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
               cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                     goodsInfo.enName, quantity, currentPrice,
                     "0", "0", "1002", goodsInfo.itemType);
            }
            else if ("search".equals(sourcePage)) { 
              // 商品详情点击来自于搜索列表
              StatsFacade.trackClickEvent(
                    this, "1009|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
              cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                    goodsInfo.enName, quantity, currentPrice,
                    "0", "0", "1009", goodsInfo.itemType);
            } else if ("MyOrderDetai".equals(sourcePage)) {// 商品详情点击来自于订单详情
                StatsFacade.trackClickEvent(
                      this, "1014|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
                cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                      goodsInfo.enName, quantity, currentPrice,
                      "0", "0", "1014", goodsInfo.itemType);
             } else if ("BrowseRecord".equals(sourcePage)) {
                 StatsFacade.trackClickEvent(
                       this, "1048|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
                 cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                       goodsInfo.enName, quantity, currentPrice,
                       "0", "0", "1048", goodsInfo.itemType);
             } else if ("MyFavoriteList".equals(sourcePage)) {
               // 商品详情点击来自于收藏列表
               StatsFacade.trackClickEvent(
                     this, "1010|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
               cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                     goodsInfo.enName, quantity, currentPrice,
                     "0", "0", "1010", goodsInfo.itemType);
            } else {
              StatsFacade.trackClickEvent(
                    this, "1011|" + quantity + "|" + goodsInfo.name + "|" + goodsInfo.itemId);
              cartManager.addGoods(goodsInfo.itemId, goodsInfo.imageUrl, goodsInfo.name,
                    goodsInfo.enName, quantity, currentPrice,
                    "0", "0", "1011", goodsInfo.itemType);
            }
            // The cart helper's database is closed once the add has been issued, whichever branch
            // ran.
            if(null != cartManager.database)
              cartManager.database.close();
            
            adjustLayout();
            this.onRestart();
            // The message is chosen from cartManager.lastItemType as it stands after addGoods. Per
            // the code's own comments, type "0" is a normal product, "2" an electronic gift card,
            // "3" a physical gift card and "4" a flash-sale coupon; for example lastItemType "0"
            // with itemType "2" gives the e-gift-card message.
            String tipInfo = "";
            if(!"".equals(cartManager.lastItemType))
            {
               if("0".equals(cartManager.lastItemType))//如果是普通商品
               {
                  if("2".equals(goodsInfo.itemType))
                   {
                      tipInfo = "购物车有普通商品，不能添加电子礼品卡";
                   }else if("3".equals(goodsInfo.itemType))
                   {
                      tipInfo = "购物车有普通商品，不能添加实物礼品卡";
                   }else if("4".equals(goodsInfo.itemType))
                   {
                      tipInfo = "购物车有普通商品，不能添加抢购券";
                   }
               }else if("2".equals(cartManager.lastItemType))//如果是电子礼品卡
               {
                  if("0".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有电子礼品卡，不能添加普通商品";
                  }else if("3".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有电子礼品卡，不能添加实物礼品卡";
                  }else if("4".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有电子礼品卡，不能添加抢购券";
                  }
               }else if("3".equals(cartManager.lastItemType))//如果是实物
               {
                  if("0".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有实物礼品卡，不能添加普通商品";
                  }else if("2".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有实物礼品卡，不能添加电子礼品卡";
                  }else if("4".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有实物礼品卡，不能添加抢购券";
                  }
               }else if("4".equals(cartManager.lastItemType))//如果是抢购券
               {
                  if("0".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有抢购券，不能添加普通商品";
                  }else if("2".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有抢购券，不能添加电子礼品卡";
                  }else if("3".equals(goodsInfo.itemType))
                  {
                     tipInfo = "购物车有抢购券，不能添加实物礼品卡";
                  }
               }
            }
            // A type clash shows the alert and returns before the success dialog; an empty
            // lastItemType or matching types fall through to it.
            if(!"".equals(tipInfo)){
               showAlert("提示信息", tipInfo);
               return;
            }
            // The success dialog offers "继续购物", handled by DetailDismissListener, or "去购物车",
            // handled by DetailGoToCartListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                  .setTitle("提醒").setMessage("成功加入购物车")
                  .setPositiveButton("继续购物", new DetailDismissListener(this));
            builder.setNegativeButton("去购物车", new DetailGoToCartListener(this));
            builder.show();
            break;
         case R.id.share_to_friend: // 分享
            if (this.goodsInfo == null)
               break;
            LayoutInflater inflater = LayoutInflater.from(this);
            // The share dialog is created first so each of the three option listeners can be given
            // this dialog instance together with the activity.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View layout = inflater.inflate(R.layout.popupwindow_item, null);
            TextView tvWeiChat = (TextView) layout.findViewById(R.id.tv_share_wechat);
            TextView tvFriends = (TextView) layout.findViewById(R.id.tv_share_friends);
            TextView tvCancle = (TextView) layout.findViewById(R.id.tv_cancle);
            tvWeiChat.setOnClickListener(new DetailDialogConfirmListener(this, alertDialog));
            tvFriends.setOnClickListener(new DetailDialogCancelListener(this, alertDialog));
            tvCancle.setOnClickListener(new DetailDialogDismissListener(this, alertDialog));
            alertDialog.setView(layout);
            alertDialog.show();
            break;
      }
   }
   
   /* (非 Javadoc)
    * @see android.app.Activity#onCreate(android.os.Bundle)
    */
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // requestWindowFeature has to be called before setContentView, otherwise Android throws when
      // the title feature is requested after content is set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.product_detail);// 加载页面布局
      //设置输入法隐藏
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      // 获取SD卡路径
      storagePath = Environment.getExternalStorageDirectory() + "/";
      // 用户信息
      userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
      
      Bundle bundle = getIntent().getExtras();
      // Without extras only a toast is shown: no views are bound, no click listeners are set and
      // nothing is loaded.
      if (bundle == null)
      { // 如果没得到商品id
         Toast.makeText(this, "无产品ID..", Toast.LENGTH_SHORT).show();
      }
      else
      {
         this.goodsId = bundle.getString("goodsId");
         // The loading dialog opens before the network check, which is why the offline branch
         // below has to cancel it.
         showLoadingDialog();
         bundle = this.getIntent().getExtras();
         if (bundle != null)
         {
            // "more" also sets sourcePage to "index" but selects the more tab; "bar" reads
            // "barCode" and is treated as a search. An unknown or missing "from" leaves sourcePage
            // empty, which selects code 1011 on clicks.
            if (bundle.getString("from") != null && "classify".equals(bundle.getString("from")))
            { // 商品详情点击来自于商品列表
               this.sourcePage = "classify";
               setTabSelection(R.id.footer_item_categories);
            } else if (bundle.getString("from") != null && "index".equals(bundle.getString("from")))
            { // 商品详情点击来自于首页
               this.sourcePage = "index";
               setTabSelection(R.id.footer_item_index);
            } else if (bundle.getString("from") != null && "more".equals(bundle.getString("from")))
            { // 商品详情点击来自于更多列表
               this.sourcePage = "index";
               setTabSelection(R.id.footer_item_more);
            } else if (bundle.getString("from") != null && "search".equals(bundle.getString("from")))
            { // 商品详情点击来自于搜索列表
               this.sourcePage = "search";
               setTabSelection(R.id.footer_item_search);
            } else if (bundle.getString("from") != null && "MyOrderDetai".equals(bundle.getString("from")))
            { // 商品详情点击来自于订单详情
               this.sourcePage = "MyOrderDetai";
               setTabSelection(R.id.footer_item_more);
            }else if(bundle.getString("from") != null&& "MyFavoriteList".equals(bundle.getString("from")))
            {
               this.sourcePage = "MyFavoriteList";
               setTabSelection(R.id.footer_item_more);
            }else if(bundle.getString("from") != null && "BrowseRecord".equals(bundle.getString("from")))
            {
               this.sourcePage = "BrowseRecord";
               setTabSelection(R.id.footer_item_more);
            } else if (bundle.getString("from") != null && "shopcar".equals(bundle.getString("from")))
            { // 商品详情点击来自于购物车
               this.sourcePage = "shopcar";
               setTabSelection(R.id.footer_item_cart);
            }else if(bundle.getString("from") != null && "bar".equals(bundle.getString("from")))
            { // 商品详情点击来自于扫描条形码
               this.barCode = bundle.getString("barCode");
               this.sourcePage = "search";
               setTabSelection(R.id.footer_item_search);
               
            }
         }

         tagsView = (TextView) findViewById(R.id.goods_tags);
         tagsView.setOnClickListener(this);
         backView = (TextView) findViewById(R.id.back);
         // A barcode launch relabels the back button "搜索", since this page then stands in for the
         // search result.
         if(barCode!=null)
         {
            backView.setText("搜索");
         }
         favoriteButton = (TextView) findViewById(R.id.add_to_collect);
         bigImageView = (ImageView) findViewById(R.id.easy_to_click_area);
         nameView = (TextView) findViewById(R.id.prod_detail_name);
         enNameView = (TextView) findViewById(R.id.prod_detail_enname);
         itemIdView = (TextView) findViewById(R.id.prod_detail_id);
         priceView = (TextView) findViewById(R.id.prod_detail_price);
         silverPriceView = (TextView) findViewById(R.id.prod_silver_price);
         goldPriceView = (TextView) findViewById(R.id.prod_gold_price);
         platinumPriceView = (TextView) findViewById(R.id.prod_platinum_price);
         currentPriceView = (TextView) findViewById(R.id.current_price_value);
         priceLabel = (TextView) findViewById(R.id.current_price_label);
         quantityInput = (EditText) findViewById(R.id.goods_num);
         buyLayout = (LinearLayout) findViewById(R.id.buy_now);
         strikePriceView = (TextView) findViewById(R.id.ent_price_value);
         ymPriceView = (TextView) findViewById(R.id.ent_price_label);
         saleIcon = (ImageView) findViewById(R.id.sale_icon);
         diamondPriceView = (TextView) findViewById(R.id.prod_diamond_price);
   
         descriptionView = (TextView) findViewById(R.id.product_detail_description);
         moreDescriptionView = (TextView) findViewById(R.id.product_description);
         moreDescriptionView.setOnClickListener(this);
         favoriteView = (TextView) findViewById(R.id.share_to_friend);
         favoriteView.setOnClickListener(this);
         cartIcon = (ImageView) findViewById(R.id.shop_cart_item);
         cartLabel = (TextView) findViewById(R.id.shop_cart_layout);
         descriptionView.setOnClickListener(this);
         dialogBuilder = new AlertDialog.Builder(this);
         firstInfoView = (TextView) findViewById(R.id.wait_to_time);
         secondInfoView = (TextView) findViewById(R.id.half_to_time);
         thirdInfoView = (TextView) findViewById(R.id.ini_show_price_text);
         shareView = (TextView) findViewById(R.id.call);
         tagsLayout = (RelativeLayout) findViewById(R.id.goods_tag_layout);
         descriptionLayout = (RelativeLayout) findViewById(R.id.desLayout);
         evaluateLayout = (RelativeLayout) findViewById(R.id.jump_to_productcomment);
         bigImageView.setOnClickListener(this);
         alertBuilder = new AlertDialog.Builder(this);
         buyLayout.setOnClickListener(this);
         favoriteButton.setOnClickListener(this);
         shareView.setOnClickListener(this);
         backView.setOnClickListener(this);
         descriptionLayout.setOnClickListener(this);
         evaluateLayout.setOnClickListener(this);
         // The watcher is given this activity and reacts to edits of the quantity field.
         quantityInput.addTextChangedListener(new DetailQuantityWatcher(this));
   
         // Offline at start, the loading dialog opened above is cancelled and the network error
         // is shown.
         if (!NetworkUtils.isNetworkAvailable(this))
         {
            if (progressDialog != null)
            {
               progressDialog.cancel();
            }
            NetworkUtils.showErrorDialog(this);
         } 
         else
         {
            // loadData checks the network again before starting the loader thread.
            loadData();// 加载商品数据
         }
      }
   }
   
   @Override
   protected void onDestroy()
   {
      // The flag is set first, then a dialog that is still showing is dismissed so it does not
      // outlive the activity's window.
      this.destroyed = true;
      if (progressDialog != null && progressDialog.isShowing()) {
         progressDialog.dismiss();
      }
      super.onDestroy();
   }

   @Override
   protected void onStart()
   {
      super.onStart();
   }

}
