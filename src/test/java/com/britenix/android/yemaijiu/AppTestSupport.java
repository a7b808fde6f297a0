package com.britenix.android.yemaijiu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** What the app tests share: the stand-in server, the launch from the app's start, and waiting for the app's threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in server (default package: reached by reflection) once per JVM. */
    public static void startServer() throws Exception {
        Class.forName("ShopServer").getMethod("start").invoke(null);
    }

    /** Runs the main looper, its clock keeping pace, and lets the app's threads work until the value is there (20 s at most). */
    public static <T> T await(Supplier<T> value, String what) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity the app starts of that class, as the system would launch it. */
    public static <A extends Activity> A awaitStarted(Class<A> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            return next;
        }, type.getSimpleName() + " to start");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Launches the app as Android would on a phone with its storage mounted, with the phone-state permission the
     * user grants, and runs it to home.
     */
    public static IndexActivity launchToHome() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(YeMaiJiuActivity.class).setup();
        return awaitStarted(IndexActivity.class);
    }

    /** The texts of the visible views under the view, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
