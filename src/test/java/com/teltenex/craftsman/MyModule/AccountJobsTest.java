package com.teltenex.craftsman.MyModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import com.teltenex.craftsman.Jobs;
import com.teltenex.craftsman.MainActivity;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.camera.SelectPicPopupWindow;
import com.teltenex.craftsman.tools.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
    }

    /** A tap, then the frame after it (ButterKnife takes no second tap within one frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 我的 logged out, then 登录/注册 opens the login screen. */
    private static MyLoginFragment openLogin() {
        MainActivity main = Jobs.startMain();
        Jobs.tab(main, "我的");
        TextView entry = (TextView) main.findViewById(R.id.tv_number_myhome);
        // openLogin depends on starting logged out; any earlier login must be undone first, as the
        // status test does before each row.
        assertEquals("登录/注册", entry.getText().toString());
        entry.performClick();
        return Jobs.follow(main, MyLoginFragment.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the two fields, taps the button, and waits until the screen has finished. */
    private static void submit(Activity a, int first, String text1, int second, String text2, int button) throws Exception {
        // Setting the fields directly replaces their whole text, so earlier input never leaks into
        // the next submission.
        type(a, first, text1);
        type(a, second, text2);
        a.findViewById(button).performClick();
        // Waiting for the screen to finish lets the caller read StandInServer right after submit
        // returns, once the screen has closed.
        Jobs.await("finished", a::isFinishing);
    }

    private static void clickLogin(MyLoginFragment login, String phone, String password) {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        // Uses click rather than a bare performClick because the first test taps the login button
        // several times in a row, and a second tap within the same frame would be ignored.
        click(login.findViewById(R.id.btn_login));
    }

    /** Logs in and returns 我的 on the MainActivity the login screen starts, once it shows the nickname. */
    private static MainActivity logInThrough(final MyLoginFragment login, String phone, String password,
                                             final String nickname) throws Exception {
        clickLogin(login, phone, password);
        // The login screen finishes only after a successful answer, and then Jobs.follow returns
        // the MainActivity it started.
        Jobs.await("login done", login::isFinishing);
        MainActivity main = Jobs.follow(login, MainActivity.class);
        Jobs.tab(main, "我的");
        final TextView name = (TextView) main.findViewById(R.id.tv_name_my);
        // The nickname comes from the server after the login, so it is awaited rather than read
        // straight away.
        Jobs.await("nickname on 我的", () -> nickname.equals(name.getText().toString()));
        return main;
    }

    @Test
    public void logInRefusesBadInputThenShowsTheUserOnMy() throws Exception {
        final MyLoginFragment login = openLogin();
        // The first three refusals are read right after the tap without waiting, so these checks
        // run on the tap itself. The order is an empty phone, a ten-digit phone, and a
        // five-character password.
        clickLogin(login, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        clickLogin(login, "1380013800", "123456");
        assertEquals("请填写正确手机格式", ShadowToast.getTextOfLatestToast());
        clickLogin(login, "13800138000", "12345");
        assertEquals("密码不足6位", ShadowToast.getTextOfLatestToast());
        clickLogin(login, "13800138000", "654321");
        Jobs.await("server refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // The seeded user 1 is the one with phone 13800138000, as the userId checks below confirm.
        Store.User user = StandInServer.user(1);
        MainActivity main = logInThrough(login, "13800138000", "123456", user.nickname);
        assertTrue(MyApplication.login);
        assertEquals("1", MyApplication.userId);
        // The login is kept both in MyApplication's static fields and in the saved preferences
        // through spfUtil.
        assertEquals("1", MyApplication.spfUtil.getuser_id());
        assertEquals("13800138000", MyApplication.spfUtil.getuserName());
        final ImageView head = (ImageView) main.findViewById(R.id.iv_head_my);
        Jobs.await("avatar from the server, rounded", () -> head.getDrawable() instanceof RoundedDrawable);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        MyLoginFragment login = openLogin();
        type(login, R.id.et_phone_number, "13900139000");
        // The phone typed on the login screen is carried over to the register screen, as the next
        // assertion checks.
        login.findViewById(R.id.title_right).performClick();
        final RegistAty regist = Jobs.follow(login, RegistAty.class);
        assertEquals("13900139000", ((EditText) regist.findViewById(R.id.et_regist_phone)).getText().toString());

        regist.findViewById(R.id.tv_regist_notice).performClick();
        assertEquals("123", Jobs.follow(regist, AboutOurAct.class).type);

        submit(regist, R.id.et_regist_password, "abcdef", R.id.et_regist_repassword, "abcdef", R.id.btn_regist);
        Store.User user = StandInServer.user("13900139000");
        assertEquals(MD5Util.getMD5("abcdef"), user.password);

        // The original login screen is still usable after registration and logs in the new account
        // with its new password.
        logInThrough(login, "13900139000", "abcdef", user.nickname);
        assertEquals(String.valueOf(user.id), MyApplication.userId);
    }

    @Test
    public void forgottenPasswordResetsAndTheNewOneLogsIn() throws Exception {
        MyLoginFragment login = openLogin();
        click(login.findViewById(R.id.tv_forgot_password));
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("", started.getStringExtra("qiqi"));
        // The reset screen is built from the intent the login screen started for a result, so it
        // receives that intent's extras.
        final ForgetAty forget = Robolectric.buildActivity(ForgetAty.class, started).setup().visible().get();
        submit(forget, R.id.et_forget_phone, "13800138000", R.id.et_forget_password, "654321", R.id.btn_forget);
        assertEquals(MD5Util.getMD5("654321"), StandInServer.user(1).password);

        // Handing the reset screen's result back to the login screen is what fills in its phone
        // field.
        shadowOf(login).receiveResult(started, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals("13800138000", ((EditText) login.findViewById(R.id.et_phone_number)).getText().toString());
        logInThrough(login, "13800138000", "654321", StandInServer.user(1).nickname);
        assertEquals("1", MyApplication.userId);
    }

    @Test
    public void myShowsTheApplicationStatusOfEachSeededUser() throws Exception {
        // Each row gives a seeded phone and the second and third texts expected in the head of 我的.
        // Null means the head shows only the nickname, as for 13900000101.
        String[][] shown = {{"13800138000", "完善资料", "申请成为装修工"}, {"13800138002", "完善资料", "审核中..."},
                {"13900000101", null, null}, {"13800138003", "完善资料", "重新申请"}};
        MainActivity main = null;
        for (String[] s : shown) {
            // Logging out and clearing the user info between rows returns 我的 to its logged-out
            // entry, which openLogin asserts.
            MyApplication.spfUtil.setLogin(false);
            MyApplication.reUserInfo();
            Store.User user = StandInServer.user(s[0]);
            main = logInThrough(openLogin(), s[0], "123456", user.nickname);
            List<String> texts = Jobs.texts(main.findViewById(R.id.rl_head_my_home));
            // The user's status is the failure message, so a failing row names the status it
            // showed wrongly.
            assertEquals(user.status, s[1] == null ? List.of(user.nickname) : List.of(user.nickname, s[1], s[2]), texts);
        }
        // main is from the last row, 13800138003, whose apply text reads 重新申请. Tapping it still
        // opens the application form.
        click(main.findViewById(R.id.tv_apply_craftsman));
        Jobs.follow(main, InfomationAct.class);
    }

    @Test
    public void completeProfileChangesNicknameAndAvatar() throws Exception {
        Jobs.logIn("1");
        final MainActivity main = Jobs.startMain();
        Jobs.tab(main, "我的");
        final TextView entry = (TextView) main.findViewById(R.id.tv_number_myhome);
        // 完善资料 on the entry shows that 我的 has loaded user 1 as logged in.
        Jobs.await("完善资料", () -> "完善资料".equals(entry.getText().toString()));
        entry.performClick();
        CompletePersonalAct profile = Jobs.follow(main, CompletePersonalAct.class);
        TextView name = (TextView) profile.findViewById(R.id.et_name_person);
        assertEquals(StandInServer.user(1).nickname, name.getText().toString());

        click(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText("老王");
        dialog.findViewById(R.id.dialog_certain).performClick();
        Jobs.await("nickname saved", () -> "老王".equals(StandInServer.user(1).nickname));
        assertEquals("老王", name.getText().toString());

        click(profile.findViewById(R.id.rl_head_peson));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(SelectPicPopupWindow.class.getName(), pick.getComponent().getClassName());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(pick, 1, new Intent().putExtra("data", photo));
        Jobs.await("avatar saved", () -> StandInServer.user(1).picId != null);
        List<Store.Attachment> files = StandInServer.attachments();
        // The avatar is linked by id: the user's picId must equal the id of the newest attachment,
        // the one this upload added.
        assertEquals(files.get(files.size() - 1).id, (long) StandInServer.user(1).picId);
    }

    @Test
    public void aCraftsmanWhoLogsOutSeesTheLoginEntryOnMy() throws Exception {
        Jobs.logIn("101");
        ActivityController<MainActivity> main = Jobs.startMainController();
        Jobs.tab(main.get(), "我的");
        final View head = main.get().findViewById(R.id.rl_head_my_home);
        // Seeded user 101 shows only a nickname in the head, the same shape as the 13900000101 row
        // above.
        Jobs.await("approved craftsman", () -> List.of(StandInServer.user(101).nickname).equals(Jobs.texts(head)));
        main.get().findViewById(R.id.rl_shezhi_my).performClick();
        // Pausing and stopping main before following to settings mirrors it going behind another
        // screen. Restarting it after the logout tap lets 我的 rebuild its head on return, which is
        // checked without waiting.
        main.pause().stop();
        Jobs.follow(main.get(), MoreSetActivity.class).findViewById(R.id.rl_logout).performClick();
        main.restart().start().resume();
        assertEquals(List.of("您还未登录，请您登录", "登录/注册"), Jobs.texts(head));
    }
}
