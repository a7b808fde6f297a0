package com.britenix.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britenix.a.xml.ServerTimeHandler;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void statusTellsSuccessAndUnreachableServer() throws Exception {
        // The stand-in is in the default package: started by name.
        Class.forName("ShopServer").getMethod("start").invoke(null);
        ServerTimeHandler handler = new ServerTimeHandler();
        assertEquals(1, ApiClient.postAndParse("http://localhost:8088/time.php", null, null, handler));
        assertTrue(handler.time, handler.time.matches("\\d{14}"));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals(2, ApiClient.postAndParse("http://localhost:" + closed + "/time.php", null, null,
                new ServerTimeHandler()));
        assertEquals(2, ApiClient.status);
    }
}
