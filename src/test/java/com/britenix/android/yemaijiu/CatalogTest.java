/*
 * Runs the catalogue screens from the home screen. Each test taps gallery or list items through
 * tap, which also idles the main looper, and then checks either the Intent a screen started or the
 * rows a list shows. rows polls until the adapter count and the item list size both equal the
 * expected count, so sorted and paged lists are compared only once their load has finished. The
 * one test that empties the seed data restores it in a finally block. The barcode test draws a
 * ZXing EAN-13 into the camera's framing area of a blank NV21 frame and feeds it through the
 * shadow camera's preview callback.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.britenix.android.yemaijiu.capture.camera.CameraManager;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The catalogue jobs from the app's start against the stand-in: home taps by type, the hot-sale list, categories,
 * search, the product list (sorts, paging), the wine filter and the barcode scan; then the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Test
    public void homeBannersMenuAndPostersOpenWhatTheirTypeSays() throws Exception {
        IndexActivity home = home();
        View toggle = home.findViewById(R.id.index_show_style_btn);
        // showMode is a static and can carry over from an earlier test, so the toggle is pressed
        // only when it reads 0; the taps below rest on the other mode.
        if (ApiClient.showMode == 0) {
            toggle.performClick();
        }
        // Banner positions 0 to 3 each open a different screen: a topic product list, a product
        // detail, a notice and a timed sale whose isSnapUpTime extra is true.
        tap(home.bannerGallery, 0);
        ProductListBySearchActivity topic = AppTestSupport.awaitStarted(ProductListBySearchActivity.class);
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1008"), ids(rows(topic, 5)));
        tap(home.bannerGallery, 1);
        assertEquals("1001", AppTestSupport.started(ProductDetailActivity.class).getStringExtra("goodsId"));
        tap(home.bannerGallery, 2);
        assertEquals("1", AppTestSupport.started(ActivityNoticeDetailActivity.class).getStringExtra("noticeId"));
        tap(home.bannerGallery, 3);
        Intent secKill = AppTestSupport.started(SecKillActivity.class);
        assertEquals("20", secKill.getStringExtra("itemId"));
        assertTrue(secKill.getBooleanExtra("isSnapUpTime", false));

        // The menu rows open a list by item id, the hot-sale screen, and the second timed sale
        // screen, which gets isSnapUpTime false.
        tap(home.listView, 0);
        assertEquals("11", AppTestSupport.started(ProductListBySearchActivity.class).getStringExtra("itemId"));
        tap(home.listView, 1);
        AppTestSupport.started(IndexListType.class);
        tap(home.listView, 2);
        Intent secKill2 = AppTestSupport.started(SecKillActivity2.class);
        assertEquals("21", secKill2.getStringExtra("itemId"));
        assertFalse(secKill2.getBooleanExtra("isSnapUpTime", true));

        // Switching the mode back puts the top gallery in use, and its second item opens product
        // 1001.
        toggle.performClick();
        tap(home.topGallery, 1);
        assertEquals("1001", AppTestSupport.started(ProductDetailActivity.class).getStringExtra("goodsId"));
        home.findViewById(R.id.index_login_btn).performClick();
        AppTestSupport.started(UserLoginActivity.class);
        // back from the login screen, the banners go on turning
        home.onPause();
        home.onStop();
        home.onRestart();
        home.onStart();
        home.onResume();
        int shown = home.bannerGallery.getSelectedItemPosition();
        // Message 114 is posted to the screen's handler, and the test waits until the selected
        // banner differs from the one shown before.
        home.handler.sendEmptyMessage(114);
        AppTestSupport.await(() -> home.bannerGallery.getSelectedItemPosition() != shown, "the next banner");
    }

    @Test
    public void hotSaleListPagesEightAtATimeToTheLastPageAndSwitchesTabs() throws Exception {
        IndexActivity home = home();
        View toggle = home.findViewById(R.id.index_show_style_btn);
        if (ApiClient.showMode == 0) {
            toggle.performClick();
        }
        tap(home.listView, 1);
        toggle.performClick();
        IndexListType hot = AppTestSupport.awaitStarted(IndexListType.class);
        // The first page holds 8 rows, and a loading footer stays attached while more can come.
        AppTestSupport.await(() -> hot.adapter != null && hot.adapter.getCount() == 8, "the first page");
        assertEquals(1, hot.goodsList.getFooterViewsCount());

        // Scrolling to the last row asks for the next page: 10 rows in all, and the footer is
        // removed. A further scroll at the end must add nothing.
        scrollToEnd(hot.goodsList);
        AppTestSupport.await(() -> hot.adapter.getCount() == 10, "the last page");
        assertEquals(0, hot.goodsList.getFooterViewsCount());
        scrollToEnd(hot.goodsList);
        assertEquals(10, hot.adapter.getCount());
        assertEquals("1016", ((ProductItem2) hot.adapter.getItem(9)).id);

        // Each tab reloads the adapter with its own list: 4 rows on the second tab and 3 on the
        // third, whose row at position 2 is 1009.
        hot.findViewById(R.id.index_list_type_second_tab).performClick();
        AppTestSupport.await(() -> hot.adapter.getCount() == 4, "the second tab");
        hot.findViewById(R.id.index_list_type_third_tab).performClick();
        AppTestSupport.await(() -> hot.adapter.getCount() == 3, "the third tab");
        assertEquals("a single page has no loading footer", 0, hot.goodsList.getFooterViewsCount());
        assertEquals("1004", ((ProductItem2) hot.adapter.getItem(0)).id);
        tap(hot.goodsList, 2);
        assertEquals("1009", AppTestSupport.started(ProductDetailActivity.class).getStringExtra("goodsId"));
        // back on the first tab, its second page loads again
        hot.findViewById(R.id.index_list_type_first_tab).performClick();
        // Returning to the first tab starts again from 8 rows, so paging restarts rather than
        // keeping the earlier 10.
        AppTestSupport.await(() -> hot.adapter.getCount() == 8, "the first tab again");
        scrollToEnd(hot.goodsList);
        AppTestSupport.await(() -> hot.adapter.getCount() == 10, "its last page");
    }

    @Test
    public void categoriesLeadThroughSubCategoriesToTheProductsOfALeaf() throws Exception {
        home().findViewById(R.id.footer_item_categories).performClick();
        CategoriesActivity top = AppTestSupport.awaitStarted(CategoriesActivity.class);
        // Three top categories show; the first leads to its 2 sub-categories, and the second of
        // those is a leaf whose products are listed under its name.
        AppTestSupport.await(() -> top.categoryAdapter != null, "the top categories");
        assertEquals(3, top.categoryAdapter.getCount());
        tap(top.listView, 0);
        CategoriesNextActivity sub = AppTestSupport.awaitStarted(CategoriesNextActivity.class);
        AppTestSupport.await(() -> sub.categoryAdapter != null, "the sub-categories of 红酒");
        assertEquals("红酒", sub.titleView.getText().toString());
        assertEquals(2, sub.categoryAdapter.getCount());
        tap(sub.listView, 1);
        ProductListBySearchActivity list = AppTestSupport.awaitStarted(ProductListBySearchActivity.class);
        assertEquals("意大利红酒", list.titleView.getText().toString());
        assertEquals(Arrays.asList("1004", "1008", "1009"), ids(rows(list, 3)));
    }

    @Test
    public void withoutCategoriesATappedPlaceholderRowOpensTheNextScreenEmpty() throws Exception {
        // The seed is the server's live object, so emptying its categories changes what the next
        // request returns. The finally block puts them back for later tests.
        JSONObject seed = (JSONObject) AppTestSupport.server("seed");
        JSONArray saved = seed.getJSONArray("categories");
        seed.put("categories", new JSONArray());
        try {
            home().findViewById(R.id.footer_item_categories).performClick();
            CategoriesActivity top = AppTestSupport.awaitStarted(CategoriesActivity.class);
            AppTestSupport.await(() -> top.categoryAdapter != null, "the placeholder rows");
            // A placeholder row still opens the next screen, but with no extras, and the top
            // screen stays open.
            tap(top.listView, 0);
            Intent next = AppTestSupport.started(CategoriesNextActivity.class);
            assertTrue(next.getExtras() == null || next.getExtras().isEmpty());
            assertFalse(top.isFinishing());
        } finally {
            seed.put("categories", saved);
        }
    }

    @Test
    public void hotKeywordsAndTypedKeywordsOpenTheirProductLists() throws Exception {
        ProductSearchActivity search = search();
        // The hot keywords load into historyList in this order, and tapping the first searches for
        // it.
        assertEquals(Arrays.asList("波尔多", "干红", "起泡酒", "白酒"), search.historyList);
        tap(search.resultList, 0);
        assertEquals(Arrays.asList("1001", "1003", "1028"), ids(rows(AppTestSupport.awaitStarted(ProductListBySearchActivity.class), 3)));

        // A typed keyword becomes the list's title, and here it matches only product 1005.
        ProductListBySearchActivity typed = searchFor(search, "起泡");
        assertEquals("起泡", typed.titleView.getText().toString());
        assertEquals(Arrays.asList("1005"), ids(rows(typed, 1)));
    }

    @Test
    public void productListSortsByPriceAndSalesAndPagesToTotalCount() throws Exception {
        ProductListBySearchActivity list = searchFor(search(), "干红");
        // The first page holds 20 rows with a loading footer, since the total is above 20.
        rows(list, 20);
        assertEquals(1, list.productListView.getFooterViewsCount());

        list.salesTabView.performClick(); // the price tab: ascending, then descending
        List<ProductItem2> ascending = rows(list, 20);
        // The first tap sorts prices low to high, so each price must be no higher than the next.
        assertEquals("68.00", ascending.get(0).ymPrice);
        for (int i = 1; i < 20; i++) {
            assertTrue(Double.parseDouble(ascending.get(i - 1).ymPrice) <= Double.parseDouble(ascending.get(i).ymPrice));
        }
        list.salesTabView.performClick();
        // A second tap on the same tab reverses the order, putting the highest price first.
        assertEquals("728.00", rows(list, 20).get(0).ymPrice);
        list.tabThreeView.performClick(); // sales
        assertEquals("1028", rows(list, 20).get(0).id);

        // The second page adds the 21st and last row, after which the footer is removed and a
        // further scroll adds nothing.
        scrollToEnd(list.productListView);
        assertEquals("1008", rows(list, 21).get(20).id);
        scrollToEnd(list.productListView);
        assertEquals(0, list.productListView.getFooterViewsCount());
        assertEquals(21, list.productAdapter.getCount());

        tap(list.productListView, 0);
        Intent detail = AppTestSupport.started(ProductDetailActivity.class);
        assertEquals("1028", detail.getStringExtra("goodsId"));
        // The detail screen is told it was opened from a search.
        assertEquals("search", detail.getStringExtra("from"));
    }

    @Test
    public void wineFilterJoinsTheChosenIdsIntoAFilteredList() throws Exception {
        ProductListBySearchActivity list = searchFor(search(), "干红");
        list.filterButton.performClick();
        OrderFilterActivity filter = AppTestSupport.awaitStarted(OrderFilterActivity.class);
        // The criteria are loaded before any tap; the colour gallery shows 6 entries.
        AppTestSupport.await(() -> filter.galleryColor.getAdapter() != null, "the criteria");
        assertEquals(6, filter.galleryColor.getAdapter().getCount());

        // Choosing colour 1 reveals a second gallery, and picking its first entry sets a combined
        // label.
        tap(filter.galleryColor, 1);
        assertEquals(View.VISIBLE, filter.galleryBrandTwo.getVisibility());
        tap(filter.galleryBrandTwo, 0);
        assertEquals("红葡萄酒 - 干红", filter.colorLabel.getText().toString());
        tap(filter.galleryBrand, 1);
        assertEquals(3, filter.galleryStyle.getAdapter().getCount());
        // Reset restores the galleries' starting visibility, so only the size picked afterwards
        // and the earlier colour choice reach the filter.
        filter.resetButton.performClick();
        assertEquals(View.VISIBLE, filter.galleryBrand.getVisibility());
        assertEquals(View.GONE, filter.galleryStyle.getVisibility());
        tap(filter.gallerySize, 3);

        filter.findViewById(R.id.order_confirm_textview).performClick();
        ProductListBySearchActivity filtered = AppTestSupport.awaitStarted(ProductListBySearchActivity.class);
        // The chosen criteria travel as seven fields joined by bars.
        assertEquals("1|11|1|-1|-1|3|-1", filtered.getIntent().getStringExtra("filter"));
        assertEquals(Arrays.asList("1011", "1012", "1013", "1014", "1015", "1016", "1018"), ids(rows(filtered, 7)));
    }

    @Test
    public void scanningACameraFrameOrTypingACodeOpensTheProductOfThatBarcode() throws Exception {
        ProductSearchActivity search = search();
        // The button next to the search box opens the scanner.
        search.findViewById(R.id.submit_search).performClick();
        CaptureActivity capture = AppTestSupport.awaitStarted(CaptureActivity.class);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake holder does not call its callbacks on its own, so surfaceCreated is
        // called by hand on each one.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // the device's surface is ready: the scanner opens the camera
        }
        CameraManager cameraManager = capture.getCameraManager();
        // The camera is read from CameraManager's private field, so the shadow camera can deliver
        // a frame.
        Camera camera = ReflectionHelpers.getField(cameraManager, "camera");
        shadowOf(camera).invokePreviewCallback(frame(camera, cameraManager.getFramingRectInPreview(), "6901234567892"));
        // A decoded scan opens the product by its barcode and marks it as coming from a scan.
        Intent scanned = AppTestSupport.started(ProductDetailActivity.class);
        assertEquals("6901234567892", scanned.getStringExtra("barCode"));
        assertEquals("bar", scanned.getStringExtra("from"));

        search.findViewById(R.id.submit_search).performClick();
        CaptureActivity typed = AppTestSupport.awaitStarted(CaptureActivity.class);
        AppTestSupport.focus(typed, typed.inputField);
        typed.inputField.setText("6909876543210");
        // Both the key-down and key-up of Enter are sent, and after this pair the scanner opens
        // the typed code and finishes.
        typed.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        typed.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("6909876543210", AppTestSupport.started(ProductDetailActivity.class).getStringExtra("barCode"));
        assertTrue(typed.isFinishing());
    }

    @Test
    public void anEmptyKeywordShowsTheDialogAndAnUnmatchedOneTheEmptyView() throws Exception {
        ProductSearchActivity search = search();
        // A keyword of spaces counts as empty and gets the prompt instead of a search.
        search.searchInput.setText("  ");
        search.searchButton.performClick();
        dialog("请输入搜索关键字");

        // A keyword with no matches shows the empty view and hides the list.
        ProductListBySearchActivity none = searchFor(search, "威士忌");
        AppTestSupport.await(() -> none.findViewById(R.id.product_list_by_search_no).getVisibility() == View.VISIBLE,
                "the empty view");
        assertEquals(View.GONE, none.productListView.getVisibility());
    }

    @Test
    public void aServerErrorAnswerShowsItsMessage() throws Exception {
        // Only the server is started here; the list screen is built directly with category extras
        // for id 999, and the error answer's message is shown in a dialog titled "failure".
        AppTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListBySearchActivity.class)
                .putExtra("categoryId", "999").putExtra("name", "已下架分类").putExtra("cate", "yes");
        Robolectric.buildActivity(ProductListBySearchActivity.class, intent).setup();
        AlertDialog error = dialog("该分类不存在");
        assertEquals("failure", shadowOf(error).getTitle().toString());
    }

    /** Lets the row images the screens are still loading arrive within this test, not in the next one's set-up. */
    @After
    public void letImagesArrive() throws InterruptedException {
        // await returns once the clock passes a deadline one second ahead, which gives the pending
        // image loads that long to finish.
        long end = System.currentTimeMillis() + 1000;
        AppTestSupport.await(() -> System.currentTimeMillis() > end, "the images");
    }

    // ---- steps shared by the tests ----

    private static IndexActivity home() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // Waits until both the banner adapter and the menu items are set, so taps find filled
        // views.
        AppTestSupport.await(() -> home.galleryAdapter != null && home.menuItems != null, "the home data");
        return home;
    }

    private static ProductSearchActivity search() throws Exception {
        home().findViewById(R.id.footer_item_search).performClick();
        ProductSearchActivity search = AppTestSupport.awaitStarted(ProductSearchActivity.class);
        // The hot keywords must be loaded before the search box is focused and used.
        AppTestSupport.await(() -> search.adapter != null, "the hot keywords");
        AppTestSupport.focus(search, search.searchInput);
        return search;
    }

    /** Types the keyword into the search box and taps the search button. */
    private static ProductListBySearchActivity searchFor(ProductSearchActivity search, String keyword) throws Exception {
        search.searchInput.setText(keyword);
        search.searchButton.performClick();
        return AppTestSupport.awaitStarted(ProductListBySearchActivity.class);
    }

    /** The product list's rows once it shows that many. */
    @SuppressWarnings("unchecked")
    private static List<ProductItem2> rows(ProductListBySearchActivity list, int count) throws Exception {
        // The adapter count and the backing list size must both match, so a list that is half
        // refreshed is not returned.
        AppTestSupport.await(() -> list.productAdapter != null && list.productAdapter.getCount() == count
                && list.productItems.size() == count, count + " rows");
        return list.productItems;
    }

    private static List<String> ids(List<ProductItem2> rows) {
        List<String> ids = new ArrayList<>();
        for (ProductItem2 row : rows) {
            ids.add(row.id);
        }
        return ids;
    }

    private static void tap(AdapterView<?> view, int position) {
        // The child index is the position minus the first visible position; for example, position
        // 3 with row 1 at the top is child 2. Idling then runs the click's posted work.
        view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(ListView list) {
        // Selecting the last row counts as scrolling to the end, which triggers the next page's
        // load.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A camera preview frame (NV21) whose framing area holds the EAN-13 barcode of the code. */
    private static byte[] frame(Camera camera, Rect area, String code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 has a full-size luma plane followed by half as many chroma bytes, so a 640 x 480
        // preview needs 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255, so the luma plane is white; only the bar pixels are set to 0
        // below.
        Arrays.fill(frame, (byte) 255);
        // The barcode is 20 pixels narrower than the framing area and half its height, so it fits
        // inside the area with room to spare.
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, area.width() - 20, area.height() / 2);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Each dark bar pixel goes in the luma plane at row (top + height / 4 + y) and
                    // column (left + 10 + x), which leaves a 10-pixel margin on the left and
                    // centres the barcode vertically in the area.
                    frame[(area.top + area.height() / 4 + y) * size.width + area.left + 10 + x] = 0;
                }
            }
        }
        return frame;
    }
}
