/*
 * Robolectric tests for the main screen's case and encyclopedia tabs, each run against the local
 * server that Jobs.startServer starts before every test. The pages helper checks paging on a tab's
 * list; the tests then cover a case's picture pager and collecting, opening an encyclopedia entry
 * in the web page screen, pulls failing while the server is stopped, answers arriving after the
 * activity is destroyed, and a collected mark surviving a redraw.
 */
package com.teltenex.craftsman.CaseModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.craftsman.EncycloModule.EncycloFragment;
import com.teltenex.craftsman.HomeModule.ViewPagerFrg;
import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.WebViewAty;
import com.teltenex.craftsman.othermobile.EncycleMobile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CaseAndEncycloTabsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with the server running; a test that stops it must start it again
        // before expecting answers.
        Jobs.startServer();
    }

    /** The tab's list: page 1 of 20, a pull up appends the 3 of page 2, a pull down reloads page 1. */
    private static ListView pages(MainActivity main, String tab, Class<? extends Fragment> type) throws Exception {
        Jobs.tab(main, tab);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                final ListView list = (ListView) f.getView().findViewById(R.id.lv_more);
                // Both the adapter count and the laid-out row count are awaited, so the rows exist
                // before the test clicks them.
                Jobs.await("page 1", () -> list.getCount() == 20 && list.getChildCount() == 20);
                // The flag picks the pull: false pulls up for the next page, true pulls down to
                // reload.
                Jobs.pull(list, false);
                Jobs.await("page 2 appended", () -> list.getCount() == 23 && list.getChildCount() == 23);
                Jobs.pull(list, true);
                Jobs.await("page 1 reloaded", () -> list.getCount() == 20 && list.getChildCount() == 20);
                return list;
            }
        }
        // Reached only when no fragment of the requested type is present; the message names the
        // type.
        throw new AssertionError(type.getName());
    }

    private static int collectIcon(View row) {
        // The collect icon is the ImageView's background, so the resource it was made from tells
        // the collected drawable from the uncollected one.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_collec)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void casesPageReloadShowPicturesAndCollect() throws Exception {
        // Collecting needs a logged-in user; the server's collected state is then checked for user
        // 1.
        Jobs.logIn("1");
        MainActivity main = Jobs.startMain();
        ListView cases = pages(main, "案例", CaseFragment.class);

        // The first case's picture strip; a picture opens the picture pager.
        final View row = cases.getChildAt(0);
        GridView strip = (GridView) row.findViewById(R.id.horizontal_gv);
        assertTrue(strip.getAdapter().getCount() > 0);
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        ViewPagerFrg pictures = Jobs.follow(main, ViewPagerFrg.class);
        final ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewpager);
        Jobs.await("the pictures", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals("共1/" + pager.getAdapter().getCount() + "张",
                ((TextView) pictures.findViewById(R.id.tv_page_number_viewpage)).getText().toString());
        // Integer division by 100 drops the last two digits of the picture id, e.g. 1203 gives
        // case 12.
        final int caseId = pictures.getIntent().getIntExtra("url", 0) / 100; // the stand-in's picture ids

        // Collect, then uncollect, the first case.
        final TextView label = (TextView) row.findViewById(R.id.tv_case_coll);
        assertEquals("收藏", label.getText().toString());
        // Each click flips the state; after each flip the label, the server's record and the icon
        // must agree.
        row.findViewById(R.id.iv_collec).performClick();
        Jobs.await("collected", () -> "已收藏".equals(label.getText().toString()));
        assertTrue(StandInServer.caseCollected(1, caseId));
        assertEquals(R.drawable.anlishoucangyi, collectIcon(row));
        row.findViewById(R.id.iv_collec).performClick();
        Jobs.await("uncollected", () -> "收藏".equals(label.getText().toString()));
        assertFalse(StandInServer.caseCollected(1, caseId));
        assertEquals(R.drawable.anlishoucangwei, collectIcon(row));
    }

    @Test
    public void encyclopediaPagesReloadsAndOpensAnEntry() throws Exception {
        MainActivity main = Jobs.startMain();
        final ListView entries = pages(main, "百科", EncycloFragment.class);
        // A second pull up after the reload must append page 2 again, checking that the reload
        // restarted paging from page 1.
        Jobs.pull(entries, false);
        Jobs.await("page 2 again", () -> entries.getCount() == 23 && entries.getChildCount() == 23);

        // Position 21 is among the 3 appended rows, so the entry comes from page 2.
        EncycleMobile entry = (EncycleMobile) entries.getAdapter().getItem(21);
        assertTrue(Jobs.texts(entries.getChildAt(21)).contains(entry.getTitle()));
        entries.performItemClick(entries.getChildAt(21), 21, entries.getItemIdAtPosition(21));
        WebViewAty web = Jobs.follow(main, WebViewAty.class);
        assertTrue(Jobs.texts(web.getWindow().getDecorView()).contains("详情"));
        // The web page must load the entry's form view by the entry's id.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/decoratePediaMobileController/loadFormView.do?id=" + entry.getId()));
    }

    @Test
    public void failedAndLateAnswersLeaveBothListsWorking() throws Exception {
        // The server is down before the activity starts, so every request until it is started
        // again fails.
        StandInServer.stop();
        ActivityController<MainActivity> controller = Jobs.startMainController();
        MainActivity main = controller.get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Fragment 1 is the case tab and fragment 2 the encyclopedia tab, as the casts further
        // down also assume.
        for (int i = 1; i <= 2; i++) {
            Jobs.tab(main, i == 1 ? "案例" : "百科");
            final ListView list = (ListView) tabs.get(i).getView().findViewById(R.id.lv_more);
            // Offline, each pull says so and lets go of its spinner.
            for (boolean down : new boolean[] {true, false}) {
                // Clearing toasts first makes sure the awaited failure text comes from this pull.
                ShadowToast.reset();
                Jobs.pull(list, down);
                Jobs.await("the failure shown", () -> "服务器连接失败".equals(ShadowToast.getTextOfLatestToast())
                        && !Jobs.spinning(list));
            }
            // Back online, a pull down fills the list that the failed first load left empty.
            Jobs.startServer();
            Jobs.pull(list, true);
            Jobs.await("page 1", () -> list.getCount() == 20 && list.getChildCount() == 20 && !Jobs.spinning(list));
            // Stopped again so the next tab's pulls fail too.
            StandInServer.stop();
        }
        // Refreshes answered after the screen has gone change nothing.
        Jobs.startServer();
        ((CaseFragment) tabs.get(1)).onHeaderRefresh(null);
        ((EncycloFragment) tabs.get(2)).onHeaderRefresh(null);
        // Both refreshes are still unanswered when the activity is destroyed; answersArrive then
        // delivers them, and the test passes if handling them throws nothing.
        controller.pause().stop().destroy();
        Jobs.answersArrive();
    }

    @Test
    public void aCollectedCaseStaysCollectedWhenTheListIsDrawnAgain() throws Exception {
        Jobs.logIn("1");
        MainActivity main = Jobs.startMain();
        Jobs.tab(main, "案例");
        final ListView cases = (ListView) main.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.lv_more);
        // Only the laid-out rows are awaited, since the first row is clicked next.
        Jobs.await("page 1", () -> cases.getChildCount() == 20);
        final TextView label = (TextView) cases.getChildAt(0).findViewById(R.id.tv_case_coll);
        cases.getChildAt(0).findViewById(R.id.iv_collec).performClick();
        Jobs.await("collected", () -> "已收藏".equals(label.getText().toString()));
        // Appending page 2 redraws the rows, and the first row must still read 已收藏.
        Jobs.pull(cases, false);
        Jobs.await("page 2 appended", () -> cases.getChildCount() == 23);
        assertEquals("已收藏", ((TextView) cases.getChildAt(0).findViewById(R.id.tv_case_coll)).getText().toString());
    }
}
