/*
 * Runs the account screens against LotteryServer, which is started fresh for each test: login,
 * sign-up and password reset by SMS code, the already-registered screen, the user information
 * screen, the VIP menu and the pay page. setUp copies everything printed to standard output into a
 * buffer, so smsCode can read back the code the server printed for a number. Most steps click a
 * button and then wait with TestHost.waitFor, which runs the main looper in real time until the
 * expected toast or state appears or 10 seconds pass. The static login fields in Settings are
 * reset before each test, so every test starts logged out.
 */
package com.gardaza.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.account.ForgetPassWordActivity;
import com.gardaza.account.LoginActivity;
import com.gardaza.account.ShowHasResignActivity;
import com.gardaza.account.SignupActivity;
import com.gardaza.menu.MenuUpdateVip;
import com.gardaza.menu.TabActivity;
import com.gardaza.menu.Userinformation;
import com.gardaza.others.AllInterface;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.PayActivity;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private LotteryServer server;
    /**
     * Collects all output of one test; smsCode searches it, and it is new for each test instance.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * The real standard output, kept so tearDown can put it back.
     */
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // Each byte goes to the real output and to the log, so the run still shows everything
        // while the test can scan it; autoflush is on.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        // The port comes from -Dstub.http.port, default 18080; the interval is in milliseconds, as
        // StartApp passes it, so it is 600 s here.
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 600_000);
        Settings.LOGIN = 0;
        Settings.VIP = 0;
        Settings.mSocketUserID = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        System.setOut(out);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * True once the latest toast equals the text, false after 10 s; only the latest toast is
     * compared, so a toast that another replaces before a poll is not seen.
     */
    private static boolean toast(String text) {
        return TestHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    /** Opens a sign-up or password screen and asks for the SMS code for the mobile number. */
    private static Activity requestCode(Class<? extends Activity> screen, String mobile) {
        // setupActivity takes the screen through create, start and resume to visible; the click
        // returns at once, and the server's reply comes later, so callers wait for its toast.
        Activity a = Robolectric.setupActivity(screen);
        type(a, R.id.et_uname, mobile);
        a.findViewById(R.id.get_code).performClick();
        return a;
    }

    /** Types the code and the new password twice, then submits. */
    private static void submit(Activity a, String code, String password) {
        type(a, R.id.code_input, code);
        type(a, R.id.et_psw, password);
        type(a, R.id.et_psw2, password);
        // Returns without waiting; callers wait for the outcome toast.
        a.findViewById(R.id.bt_login).performClick();
    }

    private String smsCode(String mobile) {
        // Matches "SMS to ", the number, ": ", at least one non-digit and then six digits; for
        // "SMS to 13911112222: code 654321" it yields 654321. The loop keeps the last match, so
        // the newest code wins, and with no match the result is null.
        Matcher m = Pattern.compile("SMS to " + mobile + ": \\D+(\\d{6})").matcher(log.toString());
        String code = null;
        while (m.find())
            code = m.group(1);
        return code;
    }

    private static Intent restarted() {
        // Takes the next recorded activity start for the application and removes it from the
        // queue; null when there is none.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i;
    }

    private static String started(Activity a) {
        // With no recorded start this throws a NullPointerException, which fails the test.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private void login(String mobile, String password) {
        Activity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.et_uname, mobile);
        type(a, R.id.et_psw, password);
        a.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void loginSavesTheAccountAndRestartsLoggedIn() {
        // After the login, the username is stored under the "login" preferences, element 1 of the
        // saved login info is 1001, and the app starts again from the splash.
        login("13800138000", "k3pass");
        assertTrue(toast("登录成功！"));
        assertEquals("13800138000", AndroidTools.getSharedPreferences(RuntimeEnvironment.getApplication(), "login", "username"));
        assertEquals("1001", LocalSettings.getLoginInfo(RuntimeEnvironment.getApplication()).get(1));
        assertEquals(SplashAdActivity.class.getName(), restarted().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        login("13800138000", "wrong1");
        assertTrue(toast("账户或者密码错误"));
        assertEquals(0, Settings.LOGIN);
        // The empty password is refused without waiting, so that toast has to be shown from within
        // the click itself.
        login("13800138000", "");
        assertEquals("请正确填写密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signupWithTheSmsCodeThenLogin() {
        Activity a = requestCode(SignupActivity.class, "13911112222");
        assertTrue(toast("验证码短信已发送，请注意查收"));
        submit(a, smsCode("13911112222"), "secret9");
        assertTrue(toast("注册成功，请登录"));
        // the login screen comes up filled in with the new account
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // The new password is already in the field, so a click is all the login needs.
        assertEquals("secret9", ((EditText) login.findViewById(R.id.et_psw)).getText().toString());
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(toast("登录成功！"));
    }

    @Test
    public void signupAfterAnotherLoginTheSameDayStartsAsTheNewAccount() {
        login("13800138000", "k3pass");
        assertTrue(toast("登录成功！"));
        Activity a = requestCode(SignupActivity.class, "13911114444");
        assertTrue(toast("验证码短信已发送，请注意查收"));
        submit(a, smsCode("13911114444"), "secret9");
        assertTrue(toast("注册成功，请登录"));
        // the restarted start logs in with the saved account, as BaseStartActivity.autoLoginQG does
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The same login call, made directly with the saved name and password; the wait ends once
        // element 0 of the login info holds the new number.
        AllInterface.login(new Handler(Looper.getMainLooper()), LocalSettings.getLoginUserName(app),
                LocalSettings.getLoginUserPassWD(app), null, app, false);
        assertTrue(TestHost.waitFor(() -> "13911114444".equals(LocalSettings.getLoginInfo(app).get(0)), 10));
        // The id must differ from the 1001 that the first account got, or the earlier login would
        // still be in effect.
        assertTrue(Settings.sUserId != 1001);
    }

    @Test
    public void signupRefusals() {
        Activity a = requestCode(SignupActivity.class, "13911113333");
        assertTrue(toast("验证码短信已发送，请注意查收"));
        // Types a code that surely differs from the real one: 111111 when the sent code is 000000,
        // else 000000.
        submit(a, "000000".equals(smsCode("13911113333")) ? "111111" : "000000", "secret9");
        assertTrue(toast("注册失败，请确认验证码是否输入正确"));

        Activity b = requestCode(SignupActivity.class, "13800138000");
        // peek leaves the start in the queue, so started(b) can still take it.
        assertTrue(TestHost.waitFor(() -> shadowOf(b).peekNextStartedActivity() != null, 10));
        assertEquals(ShowHasResignActivity.class.getName(), started(b));
        // An already-registered number opens ShowHasResignActivity instead of sending a code, and
        // the number is kept in Settings.mPhoneNum.
        assertEquals("13800138000", Settings.mPhoneNum);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        Activity a = requestCode(ForgetPassWordActivity.class, "13800138000");
        assertTrue(toast("验证码短信已发送，请注意查收"));
        submit(a, smsCode("13800138000"), "newpass8");
        assertTrue(toast("密码重置成功，请登录"));
        // Only the new password is tried, and it must log in.
        login("13800138000", "newpass8");
        assertTrue(toast("登录成功！"));
    }

    @Test
    public void forgottenPasswordRefusals() {
        Activity a = requestCode(ForgetPassWordActivity.class, "13955556666");
        // An unregistered number gets only a refusal toast, so a second screen is opened for the
        // registered number.
        assertTrue(toast("该手机号码尚未注册"));
        a = requestCode(ForgetPassWordActivity.class, "13800138000");
        assertTrue(toast("验证码短信已发送，请注意查收"));
        submit(a, "000000".equals(smsCode("13800138000")) ? "111111" : "000000", "newpass8");
        assertTrue(toast("激活码验证失败，请确认验证码是否输入正确"));
    }

    @Test
    public void alreadyRegisteredScreenLeadsOn() {
        // Buttons and target screens are paired by index; a fresh screen for each click makes
        // every started() check see that click's start alone.
        int[] ids = {R.id.bt_login, R.id.bt_login1, R.id.bt_login2};
        Class<?>[] to = {LoginActivity.class, ForgetPassWordActivity.class, SignupActivity.class};
        for (int i = 0; i < 3; i++) {
            Activity a = Robolectric.setupActivity(ShowHasResignActivity.class);
            a.findViewById(ids[i]).performClick();
            assertEquals(to[i].getName(), started(a));
        }
    }

    @Test
    public void userInformationShowsVipUntilTheEndDateAndLogsOut() {
        Settings.LOGIN = 1;
        Settings.VIP = 1;
        // With this end date the VIP date line is shown; with the one set below it is hidden.
        Settings.END_TIME = "37-12-31";
        Activity a = Robolectric.setupActivity(Userinformation.class);
        assertEquals("用户类型:vip用户", ((TextView) a.findViewById(R.id.txt4)).getText().toString());
        assertEquals("VIP到期时间:37-12-31", ((TextView) a.findViewById(R.id.txt5)).getText().toString());
        Settings.END_TIME = "20-01-01";
        Activity expired = Robolectric.setupActivity(Userinformation.class);
        assertEquals(View.GONE, expired.findViewById(R.id.txt5).getVisibility());

        // The logout entry resets LOGIN to 0 and opens TabActivity.
        expired.findViewById(R.id.txt13).performClick();
        assertEquals(0, Settings.LOGIN);
        assertEquals(TabActivity.class.getName(), started(expired));
    }

    @Test
    public void vipMenuLogsInOrOut() {
        // Logged out, the button reads as a sign-up and login entry and opens LoginActivity.
        Activity out = Robolectric.setupActivity(MenuUpdateVip.class);
        Button b = out.findViewById(R.id.btnLogin);
        assertEquals("注册登录", b.getText().toString());
        b.performClick();
        assertEquals(LoginActivity.class.getName(), started(out));

        Settings.LOGIN = 1;
        // Logged in with a saved username, the same button logs out: it empties the username,
        // resets LOGIN and restarts from the splash.
        AndroidTools.setSharedPreferences(RuntimeEnvironment.getApplication(), "login", "username", "13800138000");
        Activity in = Robolectric.setupActivity(MenuUpdateVip.class);
        ((Button) in.findViewById(R.id.btnLogin)).performClick();
        assertEquals("", AndroidTools.getSharedPreferences(in, "login", "username"));
        assertEquals(0, Settings.LOGIN);
        assertEquals(SplashAdActivity.class.getName(), restarted().getComponent().getClassName());
    }

    @Test
    public void payPageOpensInItsWebView() {
        Activity a = Robolectric.setupActivity(PayActivity.class);
        // The page URL is the last one loaded into the WebView, so only the loading is checked and
        // not what the page shows.
        assertEquals("http://pay-page.example/", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
