/*
 * Covers the settings screens against a restarted KpServer with two accounts. It changes the
 * password and then logs in with the new one, and sends feedback. It unblocks from the block list,
 * follows a user from that user's page and unfollows from the follow list, and opens the
 * introduction page from settings. The lists are forced into layout by firstRow so their rows
 * exist to be clicked.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.FeedBackActivity;
import com.cyrirex.makefriends.ui.persoal.MyAttentionActivity;
import com.cyrirex.makefriends.ui.persoal.PingbiActivity;
import com.cyrirex.makefriends.ui.persoal.UpdatePwdActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.Driver;
import stubserver.KpServer;

/** Password, feedback, the block and follow lists, and the text pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;
    private String other;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        // The account's password is "old", which the password test types as the right old
        // password.
        me = server.store().addAccount("13800000070", "old", "男");
        other = server.store().addAccount("13800000071", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void act(String id) {
        assertTrue(Driver.afterAnswers(server, () -> driver.click(id)));
    }

    /**
     * Starts any screen and waits until the server has settled relative to the answers counted
     * just before the start.
     */
    private <T extends Activity> T open(Class<T> type) {
        int before = server.answered();
        T screen = driver.start(type, new Intent());
        assertTrue(Driver.settled(server, before));
        return screen;
    }

    /**
     * Lays the list out at 600 by 1200 so it creates row views; without a layout getChildAt(0)
     * would return null.
     */
    private static View firstRow(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rcv);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.getChildAt(0);
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() {
        Activity update = driver.start(UpdatePwdActivity.class, new Intent());
        driver.type("etPhone", "13800000070");
        driver.type("etOldPwd", "wrong");
        driver.type("etNewPwd", "new");
        // A wrong old password must end in the server's error toast with the screen left open.
        act("btnSure");
        assertEquals("手机号或原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // Only the old password is retyped; the phone and new password fields keep what was typed
        // before.
        driver.type("etOldPwd", "old");
        act("btnSure");
        assertTrue(update.isFinishing());

        // Logging in with the new password must lead on to MainActivity, which proves the server
        // kept it.
        driver.start(LoginActivity.class, new Intent());
        driver.type("etPhone", "13800000070");
        driver.type("etPwd", "new");
        act("tvLogin");
        assertEquals(MainActivity.class, driver.follow().getClass());
    }

    @Test
    public void feedbackReachesTheServer() {
        Activity feedback = driver.start(FeedBackActivity.class, new Intent());
        driver.click("btnSure");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        driver.type("etContent", "很好用");
        act("btnSure");
        assertTrue(feedback.isFinishing());
        // The store records feedback as the sender's id, a colon and the text.
        assertEquals(me + ": 很好用", server.store().feedback().get(0));
    }

    @Test
    public void theBlockListUnblocksAndTheFollowListUnfollows() {
        // The block is seeded straight in the store so the list has one row.
        server.store().block(me, other);
        PingbiActivity blocked = open(PingbiActivity.class);
        View row = firstRow(blocked);
        // A tap on the row body opens the blocked user's page. The delete part of the same row is
        // then clicked to unblock.
        row.findViewById(R.id.rlItem).performClick();
        assertEquals("the blocked user's page", other, driver.follow().getIntent().getStringExtra("user_id"));
        assertTrue(Driver.afterAnswers(server, () -> row.findViewById(R.id.rlDelete).performClick()));
        assertFalse(server.store().blocks(me, other));

        SpUserUtils.setUserToken(server.store().tokenFor(me));
        // The follow is made through the user page so the follow list has a row to remove.
        driver.start(VipServiceDetailActivity.class, new Intent().putExtra("user_id", other).putExtra("page_type", "1"));
        assertTrue(Driver.settled(server, 0));
        act("tvAttention");
        assertTrue(server.store().follows(me, other));
        MyAttentionActivity following = open(MyAttentionActivity.class);
        View followed = firstRow(following);
        assertTrue(Driver.afterAnswers(server, () -> followed.findViewById(R.id.rlDelete).performClick()));
        assertFalse(server.store().follows(me, other));
    }

    @Test
    public void theIntroductionPageLoadsTheTextItsTitleNames() {
        driver.start(com.cyrirex.makefriends.ui.persoal.SettingActivity.class, new Intent());
        // The baseline is taken after settings has loaded, so only the introduction's own requests
        // are waited for.
        int first = server.answered();
        driver.click("rlJieShao");
        Activity intro = driver.follow();
        assertTrue(Driver.settled(server, first));
        // The page's text must begin with its title, so it loaded the text for the entry tapped.
        assertTrue(((android.widget.TextView) intro.findViewById(R.id.tvContent)).getText().toString().startsWith("平台介绍"));
    }
}
