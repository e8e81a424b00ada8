/*
 * Robolectric tests cover the home screen in MainActivity against StandInServer: the carousel, the
 * trade grid and its tabbed craftsman lists with paging, the platform phone button, the update
 * download, and answers that arrive after a screen is gone. setUp resets the server and builds
 * MainActivity with the guide already seen, so each test begins on a home whose first requests are
 * already in flight. Trade-list tests either follow the intent a grid tap started or build
 * MoreMessageFrg from it themselves. Building it themselves lets them stop the server or destroy
 * the screen first.
 */
package com.teltenex.craftsman.HomeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.WebViewAty;
import com.teltenex.craftsman.views.SimpleImageBanner;

import server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * This is the home that setUp builds fresh for each test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        main = Jobs.startMain();
    }

    @Test
    public void carouselItemOpensItsPage() throws Exception {
        final ViewPager pager = ((SimpleImageBanner) main.findViewById(R.id.banner)).getViewPager();
        // The banner's pager gets an adapter of 3 once the carousel answer arrives.
        Jobs.await("carousel", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Index 2 is the third item, set without smooth scrolling so the jump is immediate.
        pager.setCurrentItem(2, false);
        Jobs.await("page 3 shown", () -> pager.getChildCount() > 0);
        View shown = null;
        // The pager keeps neighbouring pages as children too. The shown page is the child whose
        // left edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.performClick();
        WebViewAty page = Jobs.follow(main, WebViewAty.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The opened page must load the content URL for carousel id 3, the item tapped.
        assertTrue(url, url.endsWith("/carouselfigureMobileController/loadCarouselfigureMobileContent.do?id=3"));
    }

    @Test
    public void tradeListsItsCraftsmenNearestFirstAndBestReviewedFirst() throws Exception {
        // Located where user 1 lives, as a location fix leaves the app.
        MyApplication.lat = 38.042;
        MyApplication.lng = 114.515;
        // The first of the 4 trade cells opens MoreMessageFrg, whose title must name that trade.
        final GridView trades = (GridView) main.findViewById(R.id.gv_home);
        Jobs.await("trades", () -> trades.getAdapter() != null && trades.getAdapter().getCount() == 4);
        trades.performItemClick(trades.getChildAt(0), 0, 0);
        MoreMessageFrg list = Jobs.follow(main, MoreMessageFrg.class);
        assertTrue(Jobs.texts(list.findViewById(R.id.fragment_title)).contains("水电工"));

        ViewGroup tabs = (ViewGroup) list.findViewById(R.id.tab);
        assertEquals("离我最近", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The first tab sorts by distance from the location set above, so its first three rows
        // depend on that fix.
        ListView nearest = page1(list, DistanceFragment.class);
        assertEquals(Arrays.asList("赵海涛", "张建国", "褚文"), firstNames(nearest));
        pages(nearest);
        assertEquals("评价最好", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // The second tab sorts by review instead, giving a different first three.
        assertEquals(Arrays.asList("张建国", "李卫东", "王志强"), firstNames(page1(list, GoodFragment.class)));
    }

    /** The tab's list once its first page of 20 has come. */
    private static ListView page1(MoreMessageFrg list, Class<?> type) throws Exception {
        // The tab fragment is found by class, not position. If none is attached, the
        // AssertionError names the class and fails the test.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                final ListView lv = (ListView) f.getView().findViewById(R.id.lv_more);
                Jobs.await("page 1", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 20);
                return lv;
            }
        }
        throw new AssertionError(type);
    }

    private static List<String> firstNames(ListView lv) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            // getChildAt reads laid-out row views, so the list must show at least three rows on
            // screen.
            names.add(((TextView) lv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** A pull up adds the 3 of page 2; another says there are no more; a pull down shows page 1 again. */
    private static void pages(final ListView lv) throws Exception {
        Jobs.pull(lv, false);
        Jobs.await("page 2", () -> lv.getAdapter().getCount() == 23);
        // The reset lets the next wait match only the toast from the second pull up, and not an
        // older one.
        ShadowToast.reset();
        Jobs.pull(lv, false);
        Jobs.await("no page 3", () -> "再怎么加载也没有了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays 23, since the extra pull added nothing.
        assertEquals(23, lv.getAdapter().getCount());
        Jobs.pull(lv, true);
        Jobs.await("page 1 again", () -> lv.getAdapter().getCount() == 20);
    }

    @Test
    public void phoneButtonDialsThePlatformNumber() throws Exception {
        main.findViewById(R.id.fragment_title_home).findViewById(R.id.title_right).performClick();
        // The dial starts only after an answer, so the test waits for a started activity before
        // reading it.
        Jobs.await("dialer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
    }

    @Test
    public void newerVersionIsDownloadedAndRejectedWhenNotSignedAsThisApp() throws Exception {
        // The update dialog appears once the version check answers; confirming it starts a
        // download shown as notification 0.
        Jobs.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检查有新版本,是否更新！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(nm).getNotification(0);
        assertEquals("匠君府", shadowOf(progress).getContentTitle());
        // The download is expected to be rejected: the failure toast appears, the progress text
        // still reads 100%, and no apk file remains in external storage.
        Jobs.await("download checked", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载进度100%", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "匠君府.apk").exists());
    }

    /** The trade list that row 1 of the home grid opens, still to be built. */
    private Intent tradeList() throws Exception {
        final GridView trades = (GridView) main.findViewById(R.id.gv_home);
        Jobs.await("trades", () -> trades.getAdapter() != null && trades.getAdapter().getCount() == 4);
        trades.performItemClick(trades.getChildAt(0), 0, 0);
        // Only the intent is returned, so the caller can change server state or the lifecycle
        // before MoreMessageFrg runs.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void failedPullOnEachTradeTabSaysSoAndEndsItsSpinner() throws Exception {
        MoreMessageFrg list = Robolectric.buildActivity(MoreMessageFrg.class, tradeList()).setup().visible().get();
        ViewGroup tabs = (ViewGroup) list.findViewById(R.id.tab);
        // Both tabs' first pages load before the server stops, so the pulls fail on lists that
        // already have rows.
        ListView[] lists = {page1(list, DistanceFragment.class), page1(list, GoodFragment.class)};
        StandInServer.stop();
        for (int i = 0; i < 2; i++) {
            tabs.getChildAt(i).performClick();
            for (boolean down : new boolean[] {true, false}) {
                // The reset makes the wait below match this pull's own failure toast.
                ShadowToast.reset();
                Jobs.pull(lists[i], down);
                assertTrue(Jobs.spinning(lists[i]));
                Jobs.awaitToast("服务器连接失败");
                assertFalse("tab " + i + (down ? " down" : " up"), Jobs.spinning(lists[i]));
            }
        }
    }

    @Test
    public void tradeAnswersAfterLeavingTheScreenAreDropped() throws Exception {
        // The screen is created and destroyed in one chain while its requests are still out. The
        // test passes if none of their callbacks fails on the destroyed screen.
        Robolectric.buildActivity(MoreMessageFrg.class, tradeList()).create().start().resume().pause().stop().destroy();
        Jobs.answersArrive();
    }

    @Test
    public void pullDownAfterAFailedFirstLoadShowsEachTradeTabsRows() throws Exception {
        // The intent is taken while the server runs; the list is then built with it stopped, so
        // every first load fails.
        Intent open = tradeList();
        StandInServer.stop();
        MoreMessageFrg list = Robolectric.buildActivity(MoreMessageFrg.class, open).setup().visible().get();
        Jobs.answersArrive();
        Jobs.startServer();
        ViewGroup tabs = (ViewGroup) list.findViewById(R.id.tab);
        List<ListView> lists = Jobs.tabLists(list);
        for (int i = 0; i < 2; i++) {
            tabs.getChildAt(i).performClick();
            final ListView lv = lists.get(i);
            // With the server back, a pull down on each tab must fill it with a page of 20.
            Jobs.pull(lv, true);
            Jobs.await("tab " + i, () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 20);
        }
    }

    @Test
    public void answersThatComeAfterTheHomeIsClosedAreDropped() throws Exception {
        // This home's update is taken, then the home goes before the download answers.
        Jobs.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looper tasks run one at a time only until notification 0 exists, so the download has
        // started but not ended when the homes go.
        while (shadowOf(nm).getNotification(0) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A second home goes before its carousel, trades, update check and platform phone answer.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).create().start().get();
        other.findViewById(R.id.fragment_title_home).findViewById(R.id.title_right).performClick();
        // Each home fragment is removed, which tears it down as its activity's end would.
        for (MainActivity m : new MainActivity[] {main, other}) {
            FragmentManager fm = m.getSupportFragmentManager();
            for (Fragment f : fm.getFragments()) {
                if (f instanceof HomeFragment) {
                    fm.beginTransaction().remove(f).commit();
                }
            }
            // The removals run now, before any answer can reach the fragments.
            fm.executePendingTransactions();
        }
        Jobs.await("download ended", () -> "下载进度100%".equals(shadowOf(shadowOf(nm).getNotification(0)).getContentText()));
        // After the download ends, 20 rounds of a 50 ms sleep plus an idle give late answers about
        // a second to arrive and run their callbacks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The phone tap on the second home must not start any activity after its fragment is gone.
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
