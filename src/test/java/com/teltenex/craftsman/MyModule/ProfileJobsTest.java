package com.teltenex.craftsman.MyModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.craftsman.HomeModule.ManMoreFrg;
import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.tools.MD5Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Kept as a controller, not just the activity, so open and back can move 我的 through stop and
     * restart the way a real screen change does.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn("1");
        main = Jobs.startMainController();
        Jobs.tab(main.get(), "我的");
        // 申请成为装修工 on this view is the sign that user 1's data has arrived; every test starts from
        // that loaded state.
        Jobs.await("我的 loaded", () -> "申请成为装修工".equals(text(main.get(), R.id.tv_apply_craftsman)));
    }

    /** Taps a view of 我的 and follows to the screen it opens; 我的 goes to the background. */
    private <T extends Activity> T open(int id, Class<T> type) {
        main.get().findViewById(id).performClick();
        main.pause().stop();
        // back is meant to follow open: it restarts the activity that open stopped.
        return Jobs.follow(main.get(), type);
    }

    /** Back on 我的 after the screen on top has finished. */
    private void back() {
        main.restart().start().resume();
    }

    private static String text(Activity a, int id) {
        // Going through the decor view lets the same lookup serve dialogs, whose views are found
        // through their window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 设置 → 修改密码. */
    private static ChangePasswordAct changePassword(MoreSetActivity settings) {
        settings.findViewById(R.id.rl_change_password).performClick();
        return Jobs.follow(settings, ChangePasswordAct.class);
    }

    private static void submit(ChangePasswordAct change, String old, String password, String again) {
        type(change, R.id.et_oldpassword, old);
        type(change, R.id.et_newpassword, password);
        type(change, R.id.et_okpassword, again);
        change.findViewById(R.id.tv_tj_change_password).performClick();
    }

    private static void pick(Activity a, int id, Intent result) {
        a.findViewById(id).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picture row starts a screen for a result, and its answer is fed back directly, so no
        // picker screen is ever built.
        shadowOf(a).receiveResult(asked, 1, result); // SelectPicPopupWindow answers with result code 1
    }

    private static boolean shows(ImageView view, Bitmap bitmap) {
        // Compares by reference, so it holds only while the exact Bitmap handed in is on display,
        // not a copy or a redecoded image.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() == bitmap;
    }

    @Test
    public void applyToBecomeACraftsman() throws Exception {
        InfomationAct form = open(R.id.tv_apply_craftsman, InfomationAct.class);
        // The two arrays pair up by index: tapping a row in pictures should show its photo in the
        // view at the same index of shown, for example rl_zm_infomation fills iv_zhengmian.
        int[] pictures = {R.id.im_head_personal, R.id.rl_zm_infomation, R.id.rl_fm_infomation, R.id.im_cyzgzs};
        int[] shown = {R.id.im_head_personal, R.id.iv_zhengmian, R.id.iv_fanmian, R.id.im_cyzgzs};
        // An answer with extras but no data picture. The later count of exactly four attachments
        // shows that it uploaded nothing.
        pick(form, pictures[0], new Intent().putExtras(new Bundle())); // a camera answer without its picture
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pictures.length; i++) {
            Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            pick(form, pictures[i], new Intent().putExtra("data", photo));
            ImageView view = (ImageView) form.findViewById(shown[i]);
            Jobs.await("picture " + i + " uploaded", () -> shows(view, photo));
        }
        // Four attachments means one for each real photo and none for the empty answer.
        assertEquals(4, StandInServer.attachments().size());

        form.findViewById(R.id.tv_hangye_infomation).performClick();
        Intent trade = shadowOf(form).getNextStartedActivityForResult().intent;
        IndustryAct industry = Robolectric.buildActivity(IndustryAct.class, trade).setup().visible().get();
        ListView trades = (ListView) industry.findViewById(R.id.lv_industry);
        Jobs.await("trades", () -> trades.getAdapter() != null && trades.getAdapter().getCount() == 4);
        // Position 1 is the second of the four trades. It comes back as 木工, and the application
        // later sends categoryId 2 for it.
        trades.performItemClick(trades.getChildAt(1), 1, 1);
        // Tapping a trade finishes the trade list at once; its result is then handed back to the
        // form by hand.
        assertTrue(industry.isFinishing());
        shadowOf(form).receiveResult(trade, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("木工", text(form, R.id.tv_hangye_infomation));

        form.findViewById(R.id.tv_year_infomation).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the field reads 2010-5-6 with
        // no zero padding.
        date.updateDate(2010, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.await("entry date", () -> "2010-5-6".equals(text(form, R.id.tv_year_infomation)));

        type(form, R.id.et_name_infomation, "林小明");
        type(form, R.id.et_id_number, "130102199001011234");
        type(form, R.id.et_adress_information, "石家庄长安区");
        type(form, R.id.et_infomation_person, "木工八年");
        // The counter shows the introduction's length over 50; 木工八年 is four characters, hence
        // 4/50.
        assertEquals("4/50", text(form, R.id.tv_number_information));
        form.findViewById(R.id.tv_conform_infomation).performClick();
        // The confirmation is the first dialog after the date picker that is showing, so the
        // picker itself cannot satisfy the wait.
        Jobs.await("confirmation", () -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_content_dialog_item).contains("资料提交成功"));
        Map<String, String> sent = StandInServer.applications().get(0);
        assertEquals("林小明", sent.get("realname"));
        assertEquals("2", sent.get("categoryId"));
        assertEquals("2010-5-6", sent.get("entrytime"));
        assertEquals("木工八年", sent.get("introduce"));
        // Attachment ids follow upload order, so 1 to 4 match the order of the pictures array:
        // head, front, back, certificate.
        assertEquals("1 2 3 4", sent.get("picId") + " " + sent.get("idPic1") + " " + sent.get("idPic2") + " " + sent.get("certificatePic"));
        assertEquals("003002", StandInServer.user(1).status);

        done.findViewById(R.id.tv_suffer_dialog_tj_item).performClick();
        assertTrue(form.isFinishing());
        back();
        // 我的 reads the new status only after back restarts it, and it still arrives from the
        // server, so the wait comes after back.
        Jobs.await("审核中", () -> "审核中...".equals(text(main.get(), R.id.tv_apply_craftsman)));
    }

    @Test
    public void sendADemandAndFeedback() throws Exception {
        int[] rows = {R.id.rl_needpublish, R.id.rl_feedback_myhome};
        String[] refusals = {"请填写您的需求", "请输入您的意见"};
        // The same FeedBackAct serves both rows; index i pairs each row with the refusal its empty
        // submission must show.
        for (int i = 0; i < 2; i++) {
            FeedBackAct form = open(rows[i], FeedBackAct.class);
            form.findViewById(R.id.title_right).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            type(form, R.id.et_feed, "想找师傅 " + i);
            form.findViewById(R.id.title_right).performClick();
            Jobs.await("sent", form::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            back();
        }
        assertEquals("1", StandInServer.demands().get(0).get("userId"));
        assertEquals("[想找师傅 0][想找师傅 1]", StandInServer.demands().stream().map(d -> d.get("content")).toList()
                + "" + StandInServer.suggestions().stream().map(d -> d.get("content")).toList());
    }

    /** Collects as the app's collect buttons do, straight to the stand-in. */
    private static void collect(String what, int id) throws Exception {
        // Each what argument ends with its query parameter, so id is appended as its value.
        // createBy=1 files the collection under user 1, the logged-in user.
        URL url = new URL("http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/hzdd-craftsman/" + what + id + "&createBy=1");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        // A collection counts only when the status is 200 and the body contains 收藏成功; anything
        // else fails the test here.
        assertTrue(c.getResponseCode() == 200 && new String(c.getInputStream().readAllBytes(), "UTF-8").contains("收藏成功"));
        c.disconnect();
    }

    private static void top(ListView list) {
        // getChildAt only reaches rows that are on screen, so the list is scrolled to the top and
        // idled before its first row is read.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCollectionsListMastersAndCasesByPage() throws Exception {
        // This collects twelve craftsmen, ids 101 to 112, and twelve services, ids 1 to 12, enough
        // to need two pages at ten per page.
        for (int i = 1; i <= 12; i++) {
            collect("craftsmanCollectMobileController/collectCraftsman.do?craftsmanId=", 100 + i);
            collect("serviceCollectMobileController/collectService.do?serviceId=", i);
        }
        MyCollectAct collects = open(R.id.rl_sell_my_home, MyCollectAct.class);
        ListView masters = (ListView) collects.findViewById(R.id.mlv_master_collect);
        Jobs.await("masters", () -> masters.getCount() == 10);
        assertTrue(Jobs.texts(masters.getChildAt(0)).contains("何春生"));
        Jobs.pull(masters, false);
        // The pull brings in the remaining two collections, so the count goes from 10 to 12.
        Jobs.await("masters page 2", () -> masters.getCount() == 12);
        top(masters);
        masters.performItemClick(masters.getChildAt(0), 0, 0);
        ManMoreFrg master = Jobs.follow(collects, ManMoreFrg.class);
        Jobs.await("master's detail", () -> Jobs.texts(master.getWindow().getDecorView()).contains("自我介绍：乳胶漆、艺术漆、木器漆。"));

        collects.findViewById(R.id.tvb_my_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView cases = (ListView) collects.findViewById(R.id.lv_casecollect);
        Jobs.await("cases", () -> cases.getCount() == 10);
        Jobs.pull(cases, false);
        Jobs.await("cases page 2", () -> cases.getCount() == 12);
        top(cases);
        String first = ((TextView) cases.getChildAt(0).findViewById(R.id.tv_case_big)).getText().toString();
        cases.getChildAt(0).findViewById(R.id.iv_collec).performClick();
        Jobs.await("uncollected", () -> cases.getCount() == 11);
        assertFalse(Jobs.texts(cases).contains(first));
        assertEquals(11, IntStream.rangeClosed(1, 12).filter(id -> StandInServer.caseCollected(1, id)).count());
    }

    @Test
    public void aboutUsShowsThePageAndTheVersion() throws Exception {
        AboutOurAct about = open(R.id.rl_new_my_home, AboutOurAct.class);
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web_about)).getLastLoadedUrl().endsWith("loadAboutApp.do?type=关于我们"));
        // The version text is filled after the page opens, so it is awaited while the WebView's
        // URL is checked at once.
        Jobs.await("version", () -> "版本号:1.1".equals(text(about, R.id.tv_version)));
    }

    @Test
    public void settingsChangeThePasswordThenLogOut() throws Exception {
        MoreSetActivity settings = open(R.id.rl_shezhi_my, MoreSetActivity.class);
        ChangePasswordAct change = changePassword(settings);
        submit(change, "123456", "654321", "654321");
        Jobs.await("changed", change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.getMD5("654321"), StandInServer.user(1).password);

        settings.findViewById(R.id.rl_logout).performClick();
        // Logging out finishes settings right away, and 我的 shows the logged-out entry as soon as
        // back restarts it.
        assertTrue(settings.isFinishing());
        back();
        assertEquals("登录/注册", text(main.get(), R.id.tv_number_myhome));
    }

    @Test
    public void changePasswordRefusesWhatItChecksAndAWrongOldPassword() throws Exception {
        ChangePasswordAct change = changePassword(open(R.id.rl_shezhi_my, MoreSetActivity.class));
        String[][] cases = {
            {"", "", "", "请输入旧密码"}, {"123456", "", "", "请输入新密码"}, {"123456", "654321", "", "请输入确认密码"},
            {"12345", "654321", "654321", "旧密码不足6位"}, {"123456", "65432", "65432", "新密码不足6位"},
            {"123456", "654321", "65432", "确认的密码不足6位"}, {"123456", "654321", "654320", "您输入的两次密码不一致"},
            {"111111", "654321", "654321", "原密码错误"}};
        for (String[] c : cases) {
            // Clearing toasts first keeps a toast left by an earlier row from satisfying this
            // row's wait.
            ShadowToast.reset();
            submit(change, c[0], c[1], c[2]);
            Jobs.await(c[3], () -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(change.isFinishing());
        // After every refusal the screen stays open and the stored password is still the MD5 of
        // 123456.
        assertEquals(MD5Util.getMD5("123456"), StandInServer.user(1).password);
    }

    /** Switches the collection tab at once, then lets the answers in flight arrive and run. */
    private static ListView switchTab(MyCollectAct collects, int tab, int list) throws Exception {
        collects.findViewById(tab).performClick();
        // Running the fragment transaction at once puts the new tab in place before answersArrive
        // lets late answers run, so an answer for the old tab lands after the switch.
        collects.getSupportFragmentManager().executePendingTransactions();
        Jobs.answersArrive();
        // The list is looked up after the switch, because the new tab has its own list view.
        return (ListView) collects.findViewById(list);
    }

    /** A failed pull ends its spinner; a pull answered after its tab was left is dropped. */
    @Test
    public void myCollectionsEndAFailedPullAndOutliveALateAnswer() throws Exception {
        collect("craftsmanCollectMobileController/collectCraftsman.do?craftsmanId=", 101);
        collect("serviceCollectMobileController/collectService.do?serviceId=", 1);
        MyCollectAct collects = open(R.id.rl_sell_my_home, MyCollectAct.class);
        ListView masters = (ListView) collects.findViewById(R.id.mlv_master_collect);
        Jobs.await("masters", () -> masters.getCount() == 1);
        Jobs.pull(masters, false); // page 2 is empty, and answers after the tab is left
        ListView cases = switchTab(collects, R.id.tvb_my_collect, R.id.lv_casecollect);
        Jobs.await("cases", () -> cases.getCount() == 1);

        StandInServer.stop();
        Jobs.pull(cases, false);
        Jobs.awaitToast("服务器连接失败");
        // After a failed pull the list's spinner must stop, not keep turning.
        assertFalse(Jobs.spinning(cases));
        Jobs.pull(cases, true); // fails after the tab is left
        ListView mastersAgain = switchTab(collects, R.id.tva_my_collect, R.id.mlv_master_collect);
        // Clearing the toast from the earlier failure means the next wait can only be satisfied by
        // a failure of this masters pull.
        ShadowToast.reset();
        Jobs.pull(mastersAgain, true);
        Jobs.awaitToast("服务器连接失败");
        assertFalse(Jobs.spinning(mastersAgain));
    }
}
