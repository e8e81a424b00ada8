/*
 * Robolectric tests drive the craftsman detail screen (ManMoreFrg), its case pictures, its review
 * list (MoreContentFrg) and review writing (WriteContentFrg) against StandInServer through the
 * app's real HTTP calls. Helpers build each screen in one of two ways: detail() creates ManMoreFrg
 * directly from an intent, while detailFromHome() reaches it by tapping through MainActivity and
 * the trade list. A screen is followed by taking the next started intent from the previous
 * activity's shadow and building that activity. Asynchronous answers are waited for with
 * Jobs.await, and assertions check both the shown views and what StandInServer recorded, such as
 * collections, consult counts and stored comments.
 */
package com.teltenex.craftsman.HomeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.teltenex.craftsman.MyModule.MyLoginFragment;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.camera.SelectPicPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CraftsmanJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test: StandInServer comes up on the port start(0) returns, and the
        // http.proxy properties route the app's requests to it. A test that stops the server must
        // call this again before it expects answers.
        Jobs.startServer();
    }

    /** Taps row `position` of a list once it has rows. */
    static void tapRow(final AdapterView<?> list, int position) throws Exception {
        // Rows come from a server answer, so the tap waits until the adapter holds more than
        // position rows; clicking earlier would hit a null adapter or a missing row.
        Jobs.await("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // getView with a null convertView builds a fresh row just for the click, and position is
        // passed as the id too, so a listener reading either sees the same value.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Home grid -> 水电工 -> 离我最近 first row -> detail of 101. */
    static ManMoreFrg detailFromHome() throws Exception {
        // The path runs from the first cell of the home grid to MoreMessageFrg, then from its
        // first row to ManMoreFrg, each screen built from the intent the tap started.
        MainActivity main = Jobs.startMain();
        tapRow((GridView) main.findViewById(R.id.gv_home), 0);
        MoreMessageFrg trade = Jobs.follow(main, MoreMessageFrg.class);
        ListView rows = (ListView) trade.findViewById(R.id.lv_more);
        tapRow(rows, 0);
        final ManMoreFrg detail = Jobs.follow(trade, ManMoreFrg.class);
        // The city text in the top area is filled from the detail answer, so its presence shows
        // the header has loaded.
        Jobs.await("detail", () -> Jobs.texts(detail.findViewById(R.id.top)).contains("石家庄"));
        return detail;
    }

    @Test
    public void detailFromTradeListShowsCraftsmanCasesAndCasePictures() throws Exception {
        final ManMoreFrg detail = detailFromHome();
        // The cases come after the header that detailFromHome waited for, so the test waits again,
        // this time across the whole decor view.
        Jobs.await("cases", () -> Jobs.texts(detail.getWindow().getDecorView()).contains("共4张"));
        List<String> texts = Jobs.texts(detail.getWindow().getDecorView());
        for (String s : new String[] {"张建国", "入行：2006年", "接单：48次", "咨询：35人", "顾客评价（28）", "石家庄",
                "自我介绍：水电改造十年，布线规范，开槽整齐。", "共4张", "裕华区三居室水电改造", "长安区老房电路翻新"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        // The three level counts 23, 3 and 2 add up to 28, the review total asserted in the list
        // above.
        int[] levels = {R.id.tv_icon11, R.id.tv_icon22, R.id.tv_icon33};
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[] {"23", "3", "2"}[i], ((TextView) detail.findViewById(levels[i])).getText().toString());
        }
        ListView cases = (ListView) detail.findViewById(R.id.listview_more);
        tapRow(cases, 0);
        final ViewPagerFrg pictures = Jobs.follow(detail, ViewPagerFrg.class);
        final ViewPager pager = (ViewPager) pictures.findViewById(R.id.viewpager);
        final TextView n = (TextView) pictures.findViewById(R.id.tv_page_number_viewpage);
        // The pager gets its adapter once the case's pictures arrive, here 4 of them.
        Jobs.await("pictures", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        // The label is 1-based: item 0 reads as picture 1 of 4, and setCurrentItem(1) must update
        // it at once to 2 of 4, with no wait in between.
        assertEquals("共1/4张", n.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("共2/4张", n.getText().toString());
    }

    /** The detail of craftsman 101 as a row of the 离我最近 list opens it. */
    static ManMoreFrg detail() throws Exception {
        // Only name and categoryId are given; categoryId carries 101, the user id that the
        // StandInServer checks in the tests look up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManMoreFrg.class)
                .putExtra("name", "张建国").putExtra("categoryId", 101);
        final ManMoreFrg detail = Robolectric.buildActivity(ManMoreFrg.class, intent).setup().visible().get();
        Jobs.await("detail", () -> Jobs.texts(detail.findViewById(R.id.top)).contains("石家庄"));
        return detail;
    }

    /** Taps a view of the screen and waits for this toast. */
    static void tap(Activity screen, int id, String toast) throws Exception {
        screen.findViewById(id).performClick();
        // awaitToast covers both toasts shown at once and toasts shown only when a server answer
        // returns.
        Jobs.awaitToast(toast);
    }

    @Test
    public void collectCallAndShareFromTheDetail() throws Exception {
        // Logging in skips the login screen: Jobs.logIn stores the id and the login flag, then
        // reloads MyApplication's user info.
        Jobs.logIn("1");
        ManMoreFrg detail = detail();
        // The same button toggles. The first tap stores the collection and the second removes it,
        // and each step is checked on StandInServer after its toast.
        tap(detail, R.id.iv_coll, "收藏成功");
        assertTrue(StandInServer.craftsmanCollected(1, 101));
        tap(detail, R.id.iv_coll, "取消收藏成功");
        assertFalse(StandInServer.craftsmanCollected(1, 101));

        detail.findViewById(R.id.imageView2).performClick();
        // The dial intent is only captured, never run. Its number belongs to the loaded craftsman.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
        // The tap also reports an enquiry to the server, raising user 101's consultCount from the
        // 35 shown earlier to 36. The request is asynchronous, hence the wait.
        Jobs.await("enquiry counted", () -> StandInServer.user(101).consultCount == 36);

        detail.findViewById(R.id.iv_share).performClick();
        // Item 0 of the share chooser is picked, and idling lets the resulting dialog appear
        // before its message is read.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shared, shared.startsWith("QQ\n【手艺家】张建国\nhttp://"));
        // The shared link must carry both the logged-in user id 1 and craftsman id 101.
        assertTrue(shared, shared.contains("shareClientUser.do?userId=1&craftsmanId=101"));
    }

    @Test
    public void oneselfIsRefusedAndLoggedOutOpensLogin() throws Exception {
        // Logged in as 101, the same user as the craftsman shown, each action is refused with its
        // own toast and the server's collection stays empty.
        Jobs.logIn("101");
        ManMoreFrg self = detail();
        tap(self, R.id.iv_coll, "自己不能收藏自己哦");
        assertFalse(StandInServer.craftsmanCollected(101, 101));
        tap(self, R.id.imageView2, "自己不能给自己打电话哦");
        // rl_more7 opens the reviews screen. Its title_right button, which would open review
        // writing, must refuse too, so no activity is started.
        self.findViewById(R.id.rl_more7).performClick();
        MoreContentFrg reviews = Jobs.follow(self, MoreContentFrg.class);
        reviews.findViewById(R.id.title_right).performClick();
        assertEquals("自己不能评论自己哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reviews).getNextStartedActivity());

        // Logging out clears the flag and reuses the same reload as logIn, so screens built
        // afterwards read the logged-out state.
        MyApplication.spfUtil.setLogin(false);
        MyApplication.reUserInfo();
        // A new detail is built so it reads the logged-out state; the reviews screen from before
        // is reused as it is.
        ManMoreFrg out = detail();
        for (View tap : new View[] {out.findViewById(R.id.iv_coll), out.findViewById(R.id.imageView2),
                out.findViewById(R.id.iv_share), reviews.findViewById(R.id.title_right)}) {
            tap.performClick();
            // The review button lives in the reviews activity, so its started intent is read from
            // that shadow; the other three come from the detail's shadow.
            Activity from = tap.getContext() == reviews ? reviews : out;
            // getNextStartedActivity consumes the intent, so each loop step sees only the login
            // start caused by its own tap.
            assertEquals(MyLoginFragment.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
            assertEquals("您还未登录，请登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void reviewsByLevelWithPaging() throws Exception {
        ManMoreFrg detail = detail();
        detail.findViewById(R.id.rl_more7).performClick();
        MoreContentFrg reviews = Jobs.follow(detail, MoreContentFrg.class);
        ViewGroup tabs = (ViewGroup) reviews.findViewById(R.id.tab);
        assertEquals(Arrays.asList("全部", "好评", "中评", "差评"), Jobs.texts(tabs));
        List<Fragment> levels = new ArrayList<>();
        // Level fragments are the ones placed in tab_content. The loop below assumes the fragment
        // manager lists them in tab order.
        for (Fragment f : reviews.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tab_content) levels.add(f);
        }
        // These are the first-page row counts per tab. The all and good tabs fill a page of 20,
        // while medium (3) and bad (2) stay below a page.
        int[] counts = {20, 20, 3, 2};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            // Idling runs the fragment transaction the tab click started before visibility is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = levels.get(i);
            assertTrue(shown.isVisible());
            final ListView list = (ListView) shown.getView().findViewById(R.id.lv_more);
            final int n = counts[i];
            Jobs.await("level " + i, () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        }
        Fragment good = levels.get(1);
        final ListView goodList = (ListView) good.getView().findViewById(R.id.lv_more);
        assertTrue(Jobs.texts(goodList.getAdapter().getView(0, null, goodList)).contains("线路走得很规整，师傅很耐心。"));
        // The good tab is selected again so its list is the shown one. A pull up then loads page
        // 2, and 20 plus the 3 remaining good reviews gives 23.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.pull(goodList, false);
        Jobs.await("page 2", () -> goodList.getAdapter().getCount() == 23);
    }

    /** Adds a picture through the grid's last cell: SelectPicPopupWindow, take a photo, its bitmap back. */
    static void addPicture(WriteContentFrg write, GridView grid) {
        // The last cell is the add cell; tapping it starts SelectPicPopupWindow for a result.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, 0);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the popup is built from the captured
        // intent.
        SelectPicPopupWindow popup = Robolectric.buildActivity(SelectPicPopupWindow.class, pick).setup().get();
        popup.findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(popup).getNextStartedActivityForResult().intent;
        // A 640x480 bitmap comes back as the camera result's data extra.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shadowOf(popup).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(popup.isFinishing());
        // The popup must finish after taking the photo. Its result code and intent are then
        // delivered to the writer as the answer to the original pick.
        shadowOf(write).receiveResult(pick, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    /** The width of the bitmap a cell of the picture grid shows (the add picture is 96 wide). */
    static int cellWidth(GridView grid, int position) {
        ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.iv_one);
        // This assumes the cell shows a BitmapDrawable; any other drawable would throw
        // ClassCastException here.
        return ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void writeAReviewWithPictures() throws Exception {
        Jobs.logIn("1");
        ManMoreFrg detail = detail();
        detail.findViewById(R.id.rl_more7).performClick();
        // The controller is kept so the reviews screen can be stopped during writing and brought
        // back afterwards.
        ActivityController<MoreContentFrg> reviews = Robolectric.buildActivity(MoreContentFrg.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible();
        reviews.get().findViewById(R.id.title_right).performClick();
        reviews.pause().stop();
        final WriteContentFrg write = Jobs.follow(reviews.get(), WriteContentFrg.class);
        View submit = write.findViewById(R.id.title_right);

        // Validation runs in a fixed order. With no level chosen the first toast appears; once rl1
        // picks a level, empty content gives the second.
        submit.performClick();
        assertEquals("请选择合适的评论", ShadowToast.getTextOfLatestToast());
        write.findViewById(R.id.rl1).performClick();
        submit.performClick();
        assertEquals("请填写相关评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.et_mess)).setText("插座位置设计得很合理。");
        final GridView grid = (GridView) write.findViewById(R.id.gv_upload);
        addPicture(write, grid);
        // Each picture uploads at once and the add cell stays last, so one upload gives 2 cells
        // and two give 3 cells with 2 server attachments.
        Jobs.await("first upload", () -> grid.getAdapter().getCount() == 2);
        addPicture(write, grid);
        Jobs.await("second upload", () -> grid.getAdapter().getCount() == 3);
        assertEquals(2, StandInServer.attachments().size());
        // Cell 0 shows the 640-wide photo itself, while cell 2, the add cell, shows the 96-wide
        // add image.
        assertEquals(640, cellWidth(grid, 0));
        assertEquals(96, cellWidth(grid, 2));

        submit.performClick();
        // The writer finishes only after the server has stored the review.
        Jobs.await("review stored", write::isFinishing);
        Store.Comment mine = StandInServer.comments(101).get(StandInServer.comments(101).size() - 1);
        // The level stored after tapping rl1 is 004001, and createBy 1 is the logged-in user.
        assertEquals(Arrays.asList("插座位置设计得很合理。", "004001", 1), Arrays.asList(mine.content, mine.level, mine.createBy));
        assertEquals(2, mine.picPaths.size());
        assertTrue(mine.picPaths.get(0).contains("/upload/u"));

        // Restarting the reviews screen must reload its lists. The new review then leads the all
        // tab, which still holds one page of 20.
        reviews.restart().start().resume();
        final ListView all = (ListView) reviews.get().findViewById(R.id.tab_content).findViewById(R.id.lv_more);
        Jobs.await("review listed", () -> all.getAdapter() != null && all.getAdapter().getCount() == 20
                && Jobs.texts(all.getAdapter().getView(0, null, all)).contains("插座位置设计得很合理。"));
        assertTrue(Jobs.texts(all.getAdapter().getView(0, null, all)).contains("小林"));
    }

    @Test
    public void failedPullOnEachReviewLevelSaysSoAndEndsItsSpinner() throws Exception {
        ManMoreFrg detail = detail();
        detail.findViewById(R.id.rl_more7).performClick();
        MoreContentFrg reviews = Jobs.follow(detail, MoreContentFrg.class);
        ViewGroup tabs = (ViewGroup) reviews.findViewById(R.id.tab);
        final List<ListView> lists = Jobs.tabLists(reviews);
        // The bad tab's 2 rows are the sign that the first loads are done before the server stops.
        Jobs.await("levels", () -> lists.get(3).getAdapter() != null && lists.get(3).getAdapter().getCount() == 2);
        // From here on every request fails, so a pull down and a pull up on each level must both
        // show the failure toast and hide the spinner.
        StandInServer.stop();
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            for (boolean down : new boolean[] {true, false}) {
                // Resetting the toast makes the wait match this pull's failure, not the previous
                // one.
                ShadowToast.reset();
                Jobs.pull(lists.get(i), down);
                // The spinner must show right after the pull, which shows that a request was sent.
                assertTrue(Jobs.spinning(lists.get(i)));
                Jobs.awaitToast("服务器连接失败");
                assertFalse("level " + i + (down ? " down" : " up"), Jobs.spinning(lists.get(i)));
            }
        }
    }

    @Test
    public void reviewAnswersAfterLeavingTheScreenAreDropped() throws Exception {
        ManMoreFrg detail = detail();
        detail.findViewById(R.id.rl_more7).performClick();
        // The reviews screen is created and destroyed before any answer arrives.
        Robolectric.buildActivity(MoreContentFrg.class, shadowOf(detail).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
        // answersArrive waits for the calls in flight and runs their callbacks, and the test
        // passes if none of them throws against the destroyed screen.
        Jobs.answersArrive();
    }

    @Test
    public void pullsAfterAFailedFirstLoadShowEachLevelsRows() throws Exception {
        ManMoreFrg detail = detail();
        detail.findViewById(R.id.rl_more7).performClick();
        // With the server stopped before the reviews activity is built, every first load fails.
        StandInServer.stop();
        MoreContentFrg reviews = Jobs.follow(detail, MoreContentFrg.class);
        // Those failures are delivered before the server returns, so each list starts empty.
        Jobs.answersArrive();
        Jobs.startServer();
        ViewGroup tabs = (ViewGroup) reviews.findViewById(R.id.tab);
        List<ListView> lists = Jobs.tabLists(reviews);
        int[] counts = {20, 20, 3, 2};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            final ListView list = lists.get(i);
            final int n = counts[i];
            // The pull up on the empty list is only waited on until its spinner ends. The pull
            // down that follows must then load the level's first page.
            Jobs.pull(list, false);
            Jobs.await("page 2 of level " + i, () -> !Jobs.spinning(list));
            Jobs.pull(list, true);
            Jobs.await("level " + i, () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        }
    }

    @Test
    public void detailWithoutDetailsRefusesCollectAndShareAndStopsBlinkingOnceClosed() throws Exception {
        Jobs.logIn("1");
        // With the server down the details never load, so collect and share must do nothing and no
        // dialog may appear.
        StandInServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManMoreFrg.class)
                .putExtra("name", "张建国").putExtra("categoryId", 101);
        ManMoreFrg failed = Robolectric.buildActivity(ManMoreFrg.class, intent).setup().visible().get();
        failed.findViewById(R.id.iv_coll).performClick();
        failed.findViewById(R.id.iv_share).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Jobs.startServer();
        ActivityController<ManMoreFrg> unknown = Robolectric.buildActivity(ManMoreFrg.class,
                new Intent(intent).putExtra("categoryId", 1)).setup().visible();
        Jobs.awaitToast("工匠不存在");
        unknown.pause().stop().destroy();
        // Once the screen is destroyed, no handler message with code 3 through 7 may still be
        // queued.
        for (int what = 3; what <= 7; what++) {
            assertFalse(unknown.get().handler.hasMessages(what));
        }
    }
}
