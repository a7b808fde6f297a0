/*
 * Robolectric tests of order tracking against the local test server. A submitted order must reach
 * the server with its items and leave no cached copy. An order whose upload fails must stay in the
 * staticorder table until configure runs again with a reachable URL, which uploads and removes it.
 * Because the tracking code works on background threads, each test waits for new threads named
 * Thread-N to end before checking the server's orders or the database.
 */
package com.britenix.a.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britenix.a.db.OrderDatabase;
import com.britenix.android.yemaijiu.AppTestSupport;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {
    /**
     * configure appends order.php, client.php and time.php to this base.
     */
    private static final String SHOP = "http://localhost:8088/";

    private Context context;

    /** Threads alive before the test's calls. */
    private Set<Thread> known;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        // A new process would start without the preferences of an earlier test's application.
        OrderManager.preferences = null;
        // Threads that already exist are excluded from the later waits.
        known = new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    @Test
    public void submittedOrderIsKeptWithItsItems() throws Exception {
        configure(SHOP);
        // configure starts tracking threads of its own, including the upload of cached orders, so
        // they are finished before the order is made.
        awaitTrackingThreads();
        // The nanoTime suffix keeps the id from matching an order left by another test or run.
        OrderInfo order = order("A" + System.nanoTime());
        OrderManager.saveOrderInfo(context, order);
        OrderManager.getInstance().submitOrder(context, order, "alice", "");
        awaitTrackingThreads();

        Map<String, Object> kept = keptOrder(order.getOrderId());
        assertNotNull("order kept by the server", kept);
        assertEquals("张三", kept.get("fullname"));
        assertEquals("alice", kept.get("username"));
        List<Map<String, String>> items = (List<Map<String, String>>) kept.get("items");
        assertEquals(2, items.size());
        // The name contains &, both quote characters and angle brackets; the server must return it
        // exactly as entered.
        assertEquals("Château Lafite & \"Rouge\" l'an <2008>", items.get(0).get("name"));
        assertEquals("3", items.get(1).get("quantity"));
        // A successful upload leaves no row in staticorder.
        assertFalse(cached(order.getOrderId()));
    }

    @Test
    public void unreachableOrderIsCachedAndUploadedOnNextStart() throws Exception {
        int closed;
        // Port 0 picks a free port; once the socket closes nothing listens there, so the upload
        // cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        configure("http://localhost:" + closed + "/");
        awaitTrackingThreads();
        OrderInfo order = order("B" + System.nanoTime());
        OrderManager.saveOrderInfo(context, order);
        OrderManager.getInstance().submitOrder(context, order, "alice", "");
        awaitTrackingThreads();
        assertTrue("order kept in staticorder.db", cached(order.getOrderId()));
        // The failed upload must leave no copy on the server.
        assertNull(keptOrder(order.getOrderId()));

        // next start: the startup task uploads the cached order and removes it
        configure(SHOP);
        // Running configure again acts as a fresh start, so the cached order's upload happens on
        // these threads.
        awaitTrackingThreads();
        Map<String, Object> kept = keptOrder(order.getOrderId());
        assertNotNull("cached order uploaded", kept);
        assertEquals(2, ((List<?>) kept.get("items")).size());
        assertFalse("cached order removed", cached(order.getOrderId()));
    }

    private void configure(String base) throws Exception {
        OrderManager.configure(context, "alice", "shopclient", "android", "ShopShopA27",
                "ShopShopA27", "2.1.0", "1.0", base + "order.php", base + "client.php",
                base + "time.php");
    }

    private static OrderInfo order(String orderId) {
        OrderInfo order = new OrderInfo();
        order.setOrderId(orderId);
        order.setUsername("alice");
        order.setFullName("张三");
        order.setCellPhone("13800000000");
        order.setProvince("上海");
        order.setCity("上海市");
        order.setCounty("黄浦区");
        order.setAddress("南京东路1号");
        order.setAmount("1299.0");
        order.setOrderMessage("订单提交成功");
        List items = new ArrayList();
        items.add(item("1001", "Château Lafite & \"Rouge\" l'an <2008>", "1200.0", "1"));
        items.add(item("1002", "开瓶器", "33.0", "3"));
        order.setItems(items);
        return order;
    }

    private static OrderItem item(String code, String name, String price, String quantity) {
        OrderItem item = new OrderItem();
        item.setCode(code);
        item.setName(name);
        item.setPrice(price);
        item.setQuantity(quantity);
        item.setColor("");
        item.setSize("");
        return item;
    }

    private static Map<String, Object> keptOrder(String orderId) throws Exception {
        List<Map<String, Object>> orders =
                (List<Map<String, Object>>) AppTestSupport.server("OrderTrackApi.orders");
        // The list is read under its lock, since the server adds orders while the app's threads
        // run.
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (orderId.equals(order.get("orderid"))) {
                    return order;
                }
            }
        }
        return null;
    }

    private boolean cached(String orderId) {
        SQLiteDatabase db = OrderDatabase.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select orderId from staticorder where orderId=?",
                new String[] {orderId})) {
            // moveToFirst is true only when a row exists.
            return cursor.moveToFirst();
        }
    }

    /** Waits, bounded, until the threads the tracking calls started (and the ones they started) have ended. */
    private void awaitTrackingThreads() throws InterruptedException {
        // This bounds the wait at 30 seconds, after which the test fails and names the threads.
        long end = System.currentTimeMillis() + 30000;
        Set<Thread> running;
        do {
            running = new HashSet<>(Thread.getAllStackTraces().keySet());
            running.removeAll(known);
            // the app starts unnamed threads (Thread-N); the platform's own (loopers, pools) are named
            running.removeIf(thread -> !thread.getName().startsWith("Thread-"));
            if (running.isEmpty()) {
                return;
            }
            for (Thread thread : running) {
                // Each thread gets a short join, and then the set is rebuilt, so threads started
                // in the meantime are also awaited.
                thread.join(100);
            }
        } while (System.currentTimeMillis() < end);
        fail("order tracking threads still running: " + running);
    }
}
