/*
 * Builds a filter screen of horizontal Gallery rows and passes the chosen values on to
 * ProductListBySearchActivity. onCreate binds the views and listeners, then calls loadFilterData,
 * which shows a progress dialog and runs FilterCriteriaTask on a new thread with this activity.
 * FilterMessageHandler also receives the activity. The static helpers buildFilterOptions and
 * bindGalleries turn the five typed item lists into StringPair option lists and attach them to the
 * galleries, so those lists must be filled before either helper runs. The seven-slot selectedSizes
 * and selectedCategories arrays collect choices, and the confirm button joins them with "|" into
 * the "filter" extra and a stats click event.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.data.Area;
import com.britenix.android.yemaijiu.data.OtherType;
import com.britenix.android.yemaijiu.data.WineClass;
import com.britenix.android.yemaijiu.data.GrapeType;
import com.britenix.android.yemaijiu.data.PriceRange;
import com.britenix.android.yemaijiu.data.WineFilterResponse;
import com.britenix.android.yemaijiu.others.StringPair;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class OrderFilterActivity extends YeMaiJiuBaseActivity {

    @Override
    protected final int getLayoutId() {
        return R.id.footer_item_search;
    }

    private TextView applyButton;

    private TextView confirmButton;

    ProgressDialog loadingDialog;

    private RelativeLayout brandRow;

    private RelativeLayout priceRow;

    private RelativeLayout styleRow;

    private RelativeLayout categoryRow;

    private RelativeLayout sizeRow;

    TextView brandLabel;

    TextView priceLabel;

    TextView categoryLabel;

    TextView sizeLabel;

    private DisplayMetrics displayMetrics;

    /**
     * Holds WineClass items. Both static helpers cast each element to that type.
     */
    public ArrayList colorItems;

    /**
     * Holds Area items, shown in galleryBrand through brandOptions.
     */
    public ArrayList brandItems;

    /**
     * Holds GrapeType items, shown in galleryPriceRange through priceOptions.
     */
    public ArrayList priceItems;

    /**
     * Holds PriceRange items, shown in gallerySize through sizeOptions.
     */
    public ArrayList sizeItems;

    /**
     * Holds OtherType items, shown in galleryCategory through styleOptions.
     */
    public ArrayList categoryItems;

    String selectedBrand;

    String selectedColor;

    String selectedState;

    /**
     * Seven slots joined in order on confirm. An unset slot becomes "-1", so the "filter" string
     * always has seven parts.
     */
    String selectedSizes[] = new String[7];

    /**
     * Seven slots for the tracked click string. Slot 0 defaults to "", and later null or empty
     * slots are skipped.
     */
    String selectedCategories[] = new String[7];

    LinkedHashMap selectedFilters;

    TextView resetButton;

    TextView cancelButton;

    Gallery galleryBrandTwo;

    Gallery galleryColor;

    Gallery galleryBrand;

    Gallery galleryStyle;

    Gallery galleryPriceRange;

    Gallery gallerySize;

    Gallery galleryCategory;

    /**
     * The option lists start empty. buildFilterOptions appends to them, and bindGalleries replaces
     * sizeOptions, styleOptions and priceOptions with fresh lists.
     */
    ArrayList colorOptions = new ArrayList();

    ArrayList brandOptions = new ArrayList();

    ArrayList priceOptions = new ArrayList();

    ArrayList sizeOptions = new ArrayList();

    ArrayList categoryOptions = new ArrayList();

    ArrayList styleOptions = new ArrayList();

    ArrayList extraOptions = new ArrayList();

    WineFilterResponse filterResponse;

    TextView colorLabel;

    int screenWidth;

    int screenHeight;

    /**
     * Becomes true in onDestroy and is never reset in this class.
     */
    boolean finished = false;

    Handler handler = new FilterMessageHandler(this);

    static boolean useBuiltInUrls;

    static void noop() {
    }

    /** 将接口返回的各项筛选条件转换为画廊显示用的列表 */
    static void buildFilterOptions(OrderFilterActivity activity) {
        // Each loop copies an item's name to value and its itemId to key. The lists are appended
        // to without clearing, so a second call lists every option twice. An element of another
        // type makes the cast throw ClassCastException.
        for (int i = 0; i < activity.colorItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((WineClass) activity.colorItems.get(i)).name;
            item.key = ((WineClass) activity.colorItems.get(i)).itemId;
            activity.colorOptions.add(item);
        }
        for (int i = 0; i < activity.brandItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((Area) activity.brandItems.get(i)).name;
            item.key = ((Area) activity.brandItems.get(i)).itemId;
            activity.brandOptions.add(item);
        }
        for (int i = 0; i < activity.priceItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((GrapeType) activity.priceItems.get(i)).name;
            item.key = ((GrapeType) activity.priceItems.get(i)).itemId;
            activity.priceOptions.add(item);
        }
        for (int i = 0; i < activity.sizeItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((PriceRange) activity.sizeItems.get(i)).name;
            item.key = ((PriceRange) activity.sizeItems.get(i)).itemId;
            activity.sizeOptions.add(item);
        }
        for (int i = 0; i < activity.categoryItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((OtherType) activity.categoryItems.get(i)).name;
            item.key = ((OtherType) activity.categoryItems.get(i)).itemId;
            activity.categoryOptions.add(item);
        }
    }

    final void loadFilterData() {
        // With no network, nothing loads and no dialog appears.
        if (!NetworkUtils.isNetworkAvailable(this))
            return;
        // Any earlier dialog is cancelled so that only one stays on screen.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));

        loadingDialog.show();

        // The filter request runs off the UI thread, so the dialog can show while it works.
        new Thread(new FilterCriteriaTask(this)).start();
    }

    /** 为各个画廊设置适配器和监听器 */
    static void bindGalleries(OrderFilterActivity activity) {
        // The color and brand galleries get only adapters here; their listeners are set in
        // onCreate.
        activity.galleryColor.setAdapter(new GalleryTextAdapter(activity, activity.colorOptions, -1));
        // The color and brand rows check the same "gj" extra. A null or empty extra leaves the
        // gallery's selection as it is.
        String colorExtra = activity.getIntent().getStringExtra("gj");
        for (int i = 0; i < activity.colorOptions.size(); i++) {
            if (!"".equals(colorExtra) && colorExtra != null && colorExtra.equals(activity.colorOptions.get(i))) {
                activity.galleryColor.setSelection(i);
            }
        }

        // Size options are rebuilt into a fresh list, so entries added earlier by
        // buildFilterOptions are not shown twice.
        activity.sizeOptions = new ArrayList();
        for (int i = 0; i < activity.sizeItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((PriceRange) activity.sizeItems.get(i)).name;
            item.key = ((PriceRange) activity.sizeItems.get(i)).itemId;
            activity.sizeOptions.add(item);
        }
        activity.gallerySize.setAdapter(new GalleryTextAdapter(activity, activity.sizeOptions, -1));
        activity.gallerySize.setOnItemSelectedListener(new FilterSortSelectionListener(activity));
        activity.gallerySize.setOnItemClickListener(new FilterSortClickListener(activity));

        activity.galleryBrand.setAdapter(new GalleryTextAdapter(activity, activity.brandOptions, -1));
        String brandExtra = activity.getIntent().getStringExtra("gj");
        for (int i = 0; i < activity.brandOptions.size(); i++) {
            if (!"".equals(brandExtra) && brandExtra != null && brandExtra.equals(activity.brandOptions.get(i))) {
                activity.galleryBrand.setSelection(i);
            }
        }

        // styleOptions is filled from categoryItems and shown in galleryCategory.
        activity.styleOptions = new ArrayList();
        for (int i = 0; i < activity.categoryItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((OtherType) activity.categoryItems.get(i)).name;
            item.key = ((OtherType) activity.categoryItems.get(i)).itemId;
            activity.styleOptions.add(item);
        }
        activity.galleryCategory.setAdapter(new GalleryTextAdapter(activity, activity.styleOptions, -1));
        activity.galleryCategory.setOnItemSelectedListener(new FilterStatusSelectionListener(activity));
        activity.galleryCategory.setOnItemClickListener(new FilterStatusClickListener(activity));

        // priceOptions is rebuilt from the GrapeType items and feeds galleryPriceRange.
        activity.priceOptions = new ArrayList();
        for (int i = 0; i < activity.priceItems.size(); i++) {
            StringPair item = new StringPair();
            item.value = ((GrapeType) activity.priceItems.get(i)).name;
            item.key = ((GrapeType) activity.priceItems.get(i)).itemId;
            activity.priceOptions.add(item);
        }
        activity.galleryPriceRange.setAdapter(new GalleryTextAdapter(activity, activity.priceOptions, -1));
        activity.galleryPriceRange.setOnItemSelectedListener(new FilterTypeSelectionListener(activity));
        activity.galleryPriceRange.setOnItemClickListener(new FilterTypeClickListener(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.order_filter);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        colorLabel = (TextView) this.findViewById(R.id.activity_list_product_menu_sccc);

        brandLabel = (TextView) this.findViewById(R.id.activity_list_product_menu_sccc_result);

        priceLabel = (TextView) this.findViewById(R.id.activity_list_product_menu_rdpx_result);

        categoryLabel = (TextView) this.findViewById(R.id.activity_list_product_menu_wspl_result);

        sizeLabel = (TextView) this.findViewById(R.id.activity_list_product_menu_jgqj_result);

        selectedFilters = new LinkedHashMap();

        confirmButton = (TextView) this.findViewById(R.id.order_back_textview);

        galleryColor = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_sccc);

        galleryBrandTwo = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_pp_two);

        galleryBrand = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_pp);

        galleryStyle = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_cx);

        galleryPriceRange = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_rdpx);

        galleryCategory = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_wspl);

        gallerySize = (Gallery) this.findViewById(R.id.activity_list_product_menu_galley_jgqj);

        resetButton = (TextView) this.findViewById(R.id.activity_list_product_menu_reset_button);

        cancelButton = (TextView) this.findViewById(R.id.activity_list_product_menu_back_button);

        // The later setOnClickListener calls replace these, since a View keeps one click listener.
        // Clicks on resetButton and cancelButton therefore go to AreaResetClickListener and
        // WineTypeResetClickListener, not to onClick.
        resetButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        applyButton = (TextView) this.findViewById(R.id.order_confirm_textview);

        brandRow = (RelativeLayout) this.findViewById(R.layout.order_type_layout);

        styleRow = (RelativeLayout) this.findViewById(R.layout.order_use_layout);

        categoryRow = (RelativeLayout) this.findViewById(R.layout.order_other_layout);

        priceRow = (RelativeLayout) this.findViewById(R.layout.order_state_layout);

        sizeRow = (RelativeLayout) this.findViewById(R.layout.order_price_layout);

        confirmButton.setOnClickListener(this);

        applyButton.setOnClickListener(this);

        // Loading starts before the galleries below get their listeners, and its results arrive
        // from another thread.
        loadFilterData();

        galleryBrandTwo.setOnItemSelectedListener(new FilterSecondarySelectionListener(this));

        galleryBrandTwo.setOnItemClickListener(new FilterSecondaryClickListener(this));

        galleryColor.setOnItemSelectedListener(new FilterStatusSelectionNoop(this));

        galleryColor.setOnItemClickListener(new FilterCategoryClickListener(this));

        galleryBrand.setOnItemClickListener(new FilterAreaClickListener(this));

        galleryBrand.setOnItemSelectedListener(new FilterAreaSelectionNoop(this));

        galleryStyle.setOnItemClickListener(new FilterAreaSubClickListener(this));

        galleryStyle.setOnItemSelectedListener(new FilterAreaSubSelectionNoop(this));

        resetButton.setOnClickListener(new AreaResetClickListener(this));

        cancelButton.setOnClickListener(new WineTypeResetClickListener(this));

    }

    @Override
    protected void onDestroy() {
        finished = true;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page event is sent with an empty name.
        StatsFacade.trackDirectEvent((Context) this, "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no network, every button handled here does nothing, the back button included.
        if (!NetworkUtils.isNetworkAvailable(this))
            return;
        switch (v.getId()) {
        case R.id.order_back_textview:

            // Result 666 marks a close without applying filters.
            setResult(666);
            finish();
            break;
        case R.id.order_confirm_textview:
            // Null slots are filled with "-1" in the array itself before joining. For example, if
            // only slot 2 holds "5", the result is "-1|-1|5|-1|-1|-1|-1".
            if (selectedSizes[0] == null) {
                selectedSizes[0] = "-1";
            }
            String selectedSizeResult = selectedSizes[0];
            for (int i = 1; i < selectedSizes.length; i++) {
                if (selectedSizes[i] == null) {
                    selectedSizes[i] = "-1";
                }
                selectedSizeResult += "|" + selectedSizes[i];
            }
            // Slot 0 is always included, even when empty. For example, if only slots 1 and 3 hold
            // "a" and "b", the result is "|a|b".
            if (selectedCategories[0] == null) {
                selectedCategories[0] = "";
            }
            String selectedCategoryResult = selectedCategories[0];
            for (int i = 1; i < selectedCategories.length; i++) {
                if (selectedCategories[i] != null && !"".equals(selectedCategories[i])) {
                    selectedCategoryResult += "|" + selectedCategories[i];
                }
            }

            Intent categoryIntent = new Intent();
            Bundle categoryBundle = new Bundle();
            // Only the size string is passed on, under "filter"; the category string goes only to
            // the stats click event.
            categoryBundle.putString("filter", selectedSizeResult);
            StatsFacade.trackClickEvent(this, selectedCategoryResult);
            categoryIntent.putExtras(categoryBundle);
            categoryIntent.setClass(OrderFilterActivity.this, ProductListBySearchActivity.class);
            startActivity(categoryIntent);
            finish();
            finish();

            break;
        }
    }

}
