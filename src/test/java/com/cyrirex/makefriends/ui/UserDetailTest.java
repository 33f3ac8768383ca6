/*
 * Exercises another user's page, VipServiceDetailActivity, against a restarted KpServer with two
 * accounts. It covers following and unfollowing, sending a match request, and, after switching the
 * token to the receiver, opening the page with the request's notice_id to accept or refuse it. It
 * also checks the share link and a request sent to an account with no sex set. Results are read
 * from the store's follows and mates records.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import launcher.Driver;
import stubserver.KpServer;

/** Another user's page: follow, send a match request, and the answer to one. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;
    private String her;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000050", "pw", "男");
        her = server.store().addAccount("13800000051", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void act(String id) {
        assertTrue(Driver.afterAnswers(server, () -> driver.click(id)));
    }

    /**
     * notice_id is null for a plain visit. Passing a request's notice_id opens the page as the
     * receiver answering it.
     */
    private VipServiceDetailActivity open(String userId, String noticeId) {
        int before = server.answered();
        VipServiceDetailActivity page = driver.start(VipServiceDetailActivity.class, new Intent()
                .putExtra("user_id", userId).putExtra("page_type", "1").putExtra("notice_id", noticeId));
        assertTrue(Driver.settled(server, before));
        return page;
    }

    private static String text(VipServiceDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void followThenUnfollow() {
        VipServiceDetailActivity page = open(her, null);
        // Her account was created in setup, so her last login shows as just now.
        assertEquals("she registered just now", "最近登录：刚刚", text(page, R.id.tvZxStatus));
        assertEquals("关注", text(page, R.id.tvAttention));
        android.graphics.Rect shown = new android.graphics.Rect();
        // Both buttons must have a visible area on screen at once.
        assertTrue("关注 and 匹配 on screen together", page.findViewById(R.id.tvAttention).getGlobalVisibleRect(shown) && page.findViewById(R.id.tvPiPei).getGlobalVisibleRect(shown));
        act("tvAttention");
        assertTrue(server.store().follows(me, her));
        // The page is opened again before the second tap, so the unfollow starts from a page
        // loaded after the follow.
        open(her, null);
        act("tvAttention");
        assertFalse(server.store().follows(me, her));

        driver.click("开通钻石会员查看");
        // The account isn't diamond grade, so the family fields show a link, clicked by its text,
        // that opens VipServiceActivity.
        assertTrue("below diamond, the family fields' link offers it", driver.follow() instanceof com.cyrirex.makefriends.ui.persoal.VipServiceActivity);
    }

    @Test
    public void aMatchRequestIsAcceptedByTheOtherSide() {
        VipServiceDetailActivity page = open(her, null);
        assertEquals("匹配", text(page, R.id.tvPiPei));
        driver.click("tvPiPei");
        act("tvSure");
        Map<String, Object> request = server.store().mates().get(0);
        assertEquals(me, request.get("from_user_id"));
        assertEquals(her, request.get("to_user_id"));

        // A second request to the same user must end in the already-sent toast.
        driver.click("tvPiPei");
        act("tvSure");
        assertEquals("已发送过匹配请求", ShadowToast.getTextOfLatestToast());

        SpUserUtils.setUserToken(server.store().tokenFor(her));
        // With her token the page is opened for the sender with the stored notice_id, and the two
        // buttons become accept and refuse.
        VipServiceDetailActivity hers = open(me, (String) request.get("notice_id"));
        assertEquals("接受", text(hers, R.id.tvPiPei));
        assertEquals("拒绝", text(hers, R.id.tvAttention));
        act("tvPiPei");
        // The map read before is checked again, so this relies on the store changing that same
        // entry when the request is accepted.
        assertEquals("2", request.get("notice_mate_status"));
        assertEquals("匹配成功", text(hers, R.id.tvPiPei));
    }

    @Test
    public void aSharedPageLinksToTheUserWithoutTheSharersSession() {
        // An unknown id gives no profile, and share must then open no dialog.
        open("no-such-user", null);
        driver.click("ivShare");
        assertNull("nothing to share before a profile loads", Driver.dialog());

        open(her, null);
        driver.click("ivShare");
        // The dialog's shareUrl field is read by reflection. It must be the public link with only
        // the user's id.
        assertEquals("http://app.example/apiNew/userDetail?id=" + her, ReflectionHelpers.getField(Driver.dialog(), "shareUrl"));
    }

    @Test
    public void aMatchRequestReachesAUserWhoHasNotSetHerSex() {
        // A null sex creates an account without one; the request must still be stored for it.
        String unset = server.store().addAccount("13800000052", "pw", null);
        open(unset, null);
        driver.click("tvPiPei");
        act("tvSure");
        assertEquals(unset, server.store().mates().get(0).get("to_user_id"));
    }

    @Test
    public void aMatchRequestCanBeRefused() {
        open(her, null);
        driver.click("tvPiPei");
        act("tvSure");
        Map<String, Object> request = server.store().mates().get(0);
        SpUserUtils.setUserToken(server.store().tokenFor(her));
        VipServiceDetailActivity hers = open(me, (String) request.get("notice_id"));
        // On the receiver's page tvAttention is the refuse button. Confirming stores status "3"
        // and closes the page.
        driver.click("tvAttention");
        act("tvSure");
        assertEquals("3", request.get("notice_mate_status"));
        assertTrue(hers.isFinishing());
    }
}
