/*
 * Walks the account screens through Driver against a restarted KpServer. Each test clicks a view
 * by id and waits for the server's answer with submit. It then checks the next screen, the stored
 * token, the push alias, toasts and the server's own records. Every test begins with a new server
 * and with the agreement already accepted, so that the first-login dialog stays out of the way.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cyrirex.makefriends.R;

import com.cyrirex.makefriends.event.ExitEvent;
import com.cyrirex.makefriends.ui.persoal.SettingActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.Driver;
import stubserver.KpServer;

/** One-tap and account login, register, reset password, choose sex, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Driver driver = new Driver();
    private KpServer server;

    @Before
    public void startServer() throws Exception {
        server = KpServer.restart();
        // Marks the agreement as accepted; the agreement test clears it to see the dialog.
        SPUtils.getInstance().put("agree", true);
    }

    /** Clicks, waits for the server's answer and lets the app take it; the screen opened then, or null. */
    private Activity submit(String id) {
        // Fails the test if the click brings no server answer, rather than checking a screen that
        // never changed.
        assertTrue("the server answers", Driver.afterAnswers(server, () -> driver.click(id)));
        return driver.follow();
    }

    private String alias() {
        // Reads the alias that the app stores for push. The tests expect "kp_" followed by the
        // account id.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void oneTapLoginWithTheDevicesNumberMakesAnAccountThatChoosesItsSex() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Gives the device a phone number for one-tap login; the next test leaves it unset.
        shadowOf(tm).setLine1Number("13912345678");
        driver.start(FirstLoginActivity.class, new Intent());
        assertEquals(SelectSexActivity.class, submit("tvLogin").getClass());
        assertTrue(server.store().tokenValid(SpUserUtils.getUserToken()));
        // The first account on a fresh server has id 1, hence kp_1.
        assertEquals("kp_1", alias());
    }

    @Test
    public void oneTapLoginWithoutANumberFailsAndStays() {
        driver.start(FirstLoginActivity.class, new Intent());
        driver.click("tvLogin");
        // No server answer is expected here, so the test just lets 300 ms pass instead of waiting
        // with submit.
        Driver.run(300);
        assertNull(driver.follow());
        assertEquals("获取loginToken失败", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the stored token empty.
        assertEquals("", SpUserUtils.getUserToken());
    }

    @Test
    public void firstLoginShowsTheAgreementUntilAgreedAndOpensAccountLogin() {
        SPUtils.getInstance().put("agree", false);
        Activity first = driver.start(FirstLoginActivity.class, new Intent());
        assertTrue(Driver.dialog() != null);
        driver.click("tvNotAgree");
        // Declining the agreement closes the first-login screen.
        assertTrue(first.isFinishing());

        Activity again = driver.start(FirstLoginActivity.class, new Intent());
        driver.click("tvAgree");
        assertTrue(SPUtils.getInstance().getBoolean("agree", false));
        driver.click("tvAccountLogin");
        assertEquals(LoginActivity.class, driver.follow().getClass());

        // The first clickable span in tvDenglu opens the agreement page.
        TextView tvDenglu = again.findViewById(R.id.tvDenglu);
        Spanned text = (Spanned) tvDenglu.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tvDenglu);
        Activity agreement = driver.follow();
        assertEquals(PingtaiJsActivity.class, agreement.getClass());
        // Gives the agreement page a second to load its text.
        Driver.run(1000);
        assertTrue(((TextView) agreement.findViewById(R.id.tvContent)).getText().toString().contains("用户协议"));
    }

    @Test
    public void accountLoginStoresTheTokenSetsTheAliasAndOpensMain() {
        String id = server.store().addAccount("13800000002", "secret", "男");
        driver.start(LoginActivity.class, new Intent());
        driver.type("etPhone", "13800000002");
        // The password is typed with spaces around it, and the login still succeeds against the
        // stored "secret".
        driver.type("etPwd", " secret ");
        assertEquals(MainActivity.class, submit("tvLogin").getClass());
        assertTrue(server.store().tokenValid(SpUserUtils.getUserToken()));
        assertEquals("kp_" + id, alias());
        assertEquals("男", SPUtils.getInstance().getString("sex"));
    }

    @Test
    public void accountLoginChecksItsFieldsAndTheServerRefusesAWrongPassword() {
        server.store().addAccount("13800000003", "secret", "");
        Activity login = driver.start(LoginActivity.class, new Intent());
        driver.click("tvLogin");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        driver.type("etPhone", "12345");
        driver.click("tvLogin");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        driver.type("etPhone", "13800000003");
        driver.click("tvLogin");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // None of the three field errors sent a login request to the server.
        assertFalse(server.log().stream().anyMatch(line -> line.contains("accountLogin")));

        driver.type("etPwd", "wrong");
        // A wrong password opens no screen, and the login screen stays open.
        assertNull(submit("tvLogin"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        driver.type("etPwd", "secret");
        // The account was made with an empty sex, so login goes to the sex screen rather than to
        // main.
        assertEquals("an account without a sex chooses it first", SelectSexActivity.class, submit("tvLogin").getClass());
    }

    @Test
    public void registerWithTheCodeFromTheServerThenChooseSexAndReachMain() {
        driver.start(RegActivity.class, new Intent());
        driver.type("etPhone", "13800000001");
        submit("tvGetSmsCode");
        // Takes the code the server last made for this phone under type "1", the type the register
        // screen requests.
        String code = server.store().lastCode("13800000001", "1");
        assertTrue(server.log().contains("SMS to 13800000001: 您的验证码是 " + code));
        // The button is disabled while its countdown runs.
        assertFalse("the code button counts down", driver.find("tvGetSmsCode").isEnabled());

        driver.type("etSmsCode", code);
        driver.type("etPwd", "pass1");
        Activity sex = submit("tvReg");
        assertEquals(SelectSexActivity.class, sex.getClass());
        // The newly registered account is the first on the server, so its alias is kp_1.
        assertEquals("kp_1", alias());

        driver.click("tvSure");
        // Confirming with no sex chosen is refused with a toast.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        driver.click("tvNv");
        assertEquals(MainActivity.class, submit("tvSure").getClass());
        assertEquals("女", SPUtils.getInstance().getString("sex"));
        // The chosen sex is saved both locally and on the server.
        assertEquals("女", server.store().field("1", "sex"));
    }

    @Test
    public void registerRefusesAPhoneTwiceAndAWrongCode() {
        server.store().addAccount("13800000009", "x", "男");
        driver.start(RegActivity.class, new Intent());
        driver.type("etPhone", "13800000009");
        assertNull(submit("tvGetSmsCode"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the code button enabled.
        assertTrue("no countdown after a refusal", driver.find("tvGetSmsCode").isEnabled());

        driver.type("etPhone", "13800000001");
        submit("tvGetSmsCode");
        // Types a code certain to differ from the server's, whichever it is.
        driver.type("etSmsCode", "000000".equals(server.store().lastCode("13800000001", "1")) ? "111111" : "000000");
        driver.type("etPwd", "pass1");
        assertNull(submit("tvReg"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordWithTheCodeThenOnlyTheNewOneLogsIn() {
        server.store().addAccount("13800000004", "old", "男");
        Activity reset = driver.start(ResetPwdActivity.class, new Intent());
        driver.type("etPhone", "13800000004");
        submit("tvGetSmsCode");
        // Password reset codes are made under type "2".
        driver.type("etSmsCode", server.store().lastCode("13800000004", "2"));
        driver.type("etPwd", "new");
        submit("tvSure");
        assertTrue(reset.isFinishing());

        driver.start(LoginActivity.class, new Intent());
        driver.type("etPhone", "13800000004");
        driver.type("etPwd", "old");
        // After the reset, the old password is refused.
        assertNull(submit("tvLogin"));
        driver.type("etPwd", "new");
        assertEquals(MainActivity.class, submit("tvLogin").getClass());
    }

    /**
     * Counts the ExitEvents posted to the default EventBus.
     */
    public static class ExitListener {
        int exits;

        @Subscribe
        public void onEvent(ExitEvent event) {
            exits++;
        }
    }

    @Test
    public void logOutEndsTheTokenAndOpensLoginThenAnyAnswer400DoesTheSame() {
        server.store().addAccount("13800000005", "pw", "男");
        driver.start(LoginActivity.class, new Intent());
        driver.type("etPhone", "13800000005");
        driver.type("etPwd", "pw");
        submit("tvLogin");
        String token = SpUserUtils.getUserToken();
        ExitListener listener = new ExitListener();
        // Registered only inside the try, so the finally block always unregisters it.
        EventBus.getDefault().register(listener);
        try {
            Activity setting = driver.start(SettingActivity.class, new Intent());
            assertEquals(FirstLoginActivity.class, submit("btnExit").getClass());
            assertTrue(setting.isFinishing());
            assertEquals("", SpUserUtils.getUserToken());
            // Logging out also ends the token on the server, not just on the device.
            assertFalse(server.store().tokenValid(token));
            assertEquals(1, listener.exits);

            // a stale token anywhere: the server answers 400 and the app logs out
            SpUserUtils.setUserToken(token);
            // Logging out with the ended token makes the server answer 400, and the app handles
            // that as a second logout.
            driver.start(SettingActivity.class, new Intent());
            assertEquals(FirstLoginActivity.class, submit("btnExit").getClass());
            assertEquals("", SpUserUtils.getUserToken());
            // Each logout posts exactly one ExitEvent.
            assertEquals(2, listener.exits);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
