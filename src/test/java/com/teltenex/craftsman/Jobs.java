package com.teltenex.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltenex.craftsman.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * What the jobs' tests share: the server stand-in in this JVM with the proxy setting pointing the
 * app's HTTP at it, and a bounded wait that lets the main looper run until the answer has arrived.
 */
public final class Jobs {

    private Jobs() {
    }

    /** Starts (or resets) the stand-in and points the app's HTTP at it; each test's @Before. */
    public static void startServer() throws Exception {
        // ButterKnife's click debounce is a static flag re-armed by a posted runnable; a test that
        // ends before the looper runs it leaves it off for the next test in this class loader.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // The app's location statics outlive a test: each test starts on an unlocated phone.
        MyApplication.lat = MyApplication.lng = 0;
        MyApplication.city = MyApplication.streetname = null;
        int port = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // Idles before each check so callbacks posted by HTTP threads are run. The sleep gives
        // those threads time, and after ten seconds the test fails with the name of what it waited
        // for.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null from the condition counts as not yet.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets every request in flight get its answer, then runs the callbacks they posted to the main looper. */
    public static void answersArrive() throws InterruptedException {
        // Not bounded: it waits for as long as a call is running. Calls still queued in the
        // dispatcher are not counted.
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for this toast. */
    public static void awaitToast(String text) throws Exception {
        await(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** MainActivity as the launcher starts it on a phone that has seen the guide pages once. */
    public static MainActivity startMain() {
        return startMainController().get();
    }

    /** Starts the main screen the same way, keeping its controller for a test that takes it further. */
    public static ActivityController<MainActivity> startMainController() {
        // Committed synchronously so the flag is set before MainActivity reads it and skips the
        // guide pages.
        RuntimeEnvironment.getApplication().getSharedPreferences("open", Context.MODE_PRIVATE)
                .edit().putBoolean("isopen", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    /** Taps the main tab with this title. */
    public static void tab(Activity main, String title) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab with that title is clicked. The idle after the loop runs the fragment
            // switch.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged in as this user, as MyLoginFragment leaves the app after a successful login. */
    public static void logIn(String userId) {
        // The id and login flag must be set before reUserInfo, which loads the app's user statics
        // from them.
        MyApplication.spfUtil.setquser_id(userId);
        MyApplication.spfUtil.setLogin(true);
        MyApplication.reUserInfo();
    }

    /** The activity that this one started last, built and shown as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This consumes the started intent; with none started, the next line fails with an
        // exception.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * A finger pull of 300 px on the PullToRefreshView around a list (directly or in its ScrollView):
     * down with the list at its top, up with it at its end.
     */
    public static void pull(ListView list, boolean down) {
        // The list sits either directly in the pull view or in a ScrollView inside it.
        View pullView = (View) list.getParent();
        if (pullView instanceof ScrollView) {
            // The pull view acts only with the list at its top for a pull down and at its end for
            // a pull up.
            pullView.scrollTo(0, down ? 0 : list.getHeight());
            pullView = (View) pullView.getParent();
        } else {
            list.setSelection(down ? 0 : list.getCount() - 1);
        }
        // Lets the scroll or selection take effect before the touches.
        shadowOf(Looper.getMainLooper()).idle();
        // 300 px either way: 100 to 400 for a pull down, 400 to 100 for a pull up.
        float from = down ? 100 : 400, to = down ? 400 : 100;
        long t = SystemClock.uptimeMillis();
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** The lists of a tabbed screen's tabs (the review levels, the trade list's orders), in tab order. */
    public static List<ListView> tabLists(AppCompatActivity screen) {
        List<ListView> lists = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Collected in fragment manager order, which callers treat as tab order.
            if (f.getId() == R.id.tab_content) lists.add((ListView) f.getView().findViewById(R.id.lv_more));
        }
        return lists;
    }

    /** Whether the PullToRefreshView around this list still shows its header or footer spinner. */
    public static boolean spinning(ListView list) {
        ViewGroup pullView = (ViewGroup) list.getParent();
        if (pullView instanceof ScrollView) {
            pullView = (ViewGroup) pullView.getParent();
        }
        // The header spinner is the pull view's first child and the footer spinner its last.
        return pullView.getChildAt(0).getVisibility() == View.VISIBLE
                || pullView.getChildAt(pullView.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone subtrees are skipped, so only shown text counts. Empty texts are left out
        // as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
