package com.britenix.android.yemaijiu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the app tests share: the stand-in server, the launch from the app's start, waiting for the app's threads, and
 * the steps on screens and dialogs every job takes.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in server (default package: reached by reflection) once per JVM; returns it. */
    public static Object startServer() throws Exception {
        return Class.forName("ShopServer").getMethod("start").invoke(null);
    }

    /** A field of the stand-in server, or, named as "OrderTrackApi.orders", a static field of another stand-in class. */
    public static Object server(String field) throws Exception {
        Object server = startServer();
        String[] name = field.contains(".") ? field.split("\\.") : new String[] {"ShopServer", field};
        return Class.forName(name[0]).getField(name[1]).get(server);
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

    /** The next intent the app starts that passes the test, without launching it. */
    public static Intent started(Predicate<Intent> which) throws InterruptedException {
        return await(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (which.test(next)) {
                    return next;
                }
            }
            return null;
        }, "the next screen");
    }

    /** The next screen the app starts of that class, without launching it. */
    public static Intent started(Class<?> type) throws InterruptedException {
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** The next activity the app starts of that class, as the system would launch it. */
    public static <A extends Activity> A awaitStarted(Class<A> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Focuses the view as a tap does (Robolectric's activity keeps its own current focus). */
    public static void focus(Activity activity, View view) {
        view.requestFocus();
        shadowOf(activity).setCurrentFocus(view);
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

    /** Logs in on the login screen the app opened: user and password, the login button, then 登录成功 confirmed. */
    public static UserLoginActivity logIn(String user, String password) throws Exception {
        UserLoginActivity login = awaitStarted(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.username_input)).setText(user);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        dialog("登录成功").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in from the home screen's login button. */
    public static void logIn(IndexActivity home, String user, String password) throws Exception {
        home.findViewById(R.id.index_login_btn).performClick();
        logIn(user, password);
    }

    /** Hands the finished child's result to the parent that started it, as the system does (screens reuse their intents). */
    public static void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The latest showing alert (not a progress dialog) whose title or message holds the text, once it shows. */
    public static AlertDialog dialog(String text) throws InterruptedException {
        return await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                        && (shadowOf((AlertDialog) d).getTitle() + "\n" + shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                    return (AlertDialog) d;
                }
            }
            return null;
        }, "a dialog saying " + text);
    }

    /** Presses the dialog's button; its listener runs from the main looper. */
    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button of the dialog that shows the text. */
    public static void press(String dialogText, int button) throws InterruptedException {
        press(dialog(dialogText), button);
    }

    /** The screen's visible texts once they hold the text. */
    public static String awaitText(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        return await(() -> {
            String texts = visibleTexts(root);
            return texts.contains(text) ? texts : null;
        }, "\"" + text + "\" on " + screen.getClass().getSimpleName());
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
