/*
 * Tests the message tab of MainActivity and MessageDetailActivity for a female account that
 * receives one request from a male account during setup. The tab is read after the bottom bar's
 * fourth tab is tapped under Driver.afterAnswers. Its counts, pager pages and system message list
 * are checked. Then a message is read and deleted, and the counts are checked again against the
 * server's log and store.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.fragment.MessageFragment;
import com.cyrirex.makefriends.ui.fragment.SystemMsgFragment;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Driver;
import stubserver.KpServer;

/** The message tab's counts, the system messages and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000060", "pw", "女");
        String him = server.store().addAccount("13800000061", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(him));
        // Setup first acts as him: his token is stored, me's detail page opens with page_type 1,
        // and tvPiPei then tvSure send the request. Only then does the token switch to me.
        driver.start(VipServiceDetailActivity.class, new Intent().putExtra("user_id", me).putExtra("page_type", "1"));
        settle();
        driver.click("tvPiPei");
        driver.click("tvSure");
        settle();
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void settle() {
        assertTrue(Driver.settled(server, 0));
    }

    /**
     * Returns the first child fragment of the given type, and fails the test when there is none.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void countsShowUnreadMessagesAndReadingOneOpensAndDeletesIt() {
        MainActivity main = driver.start(MainActivity.class, new Intent());
        settle();
        // MessageFragment exists as soon as MainActivity starts, so it is found before its tab is
        // tapped; the last match is kept.
        MessageFragment messages = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
        View tab = messages.getView();
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        assertTrue(Driver.afterAnswers(server, () -> bar.getChildAt(3).performClick()));
        assertEquals("the welcome message", "1", ((TextView) tab.findViewById(R.id.tvSystemNum)).getText().toString());
        assertEquals("the request received", "1", ((TextView) tab.findViewById(R.id.tvPipei)).getText().toString());
        // getGlobalVisibleRect returns true only when part of the titles row lies within the
        // window.
        assertTrue("the titles lie within the window", tab.findViewById(R.id.llMyPost).getGlobalVisibleRect(new android.graphics.Rect()));
        // The two title labels move the pager to pages 1 and 2; llSystem brings back the system
        // page.
        driver.click("收到的请求");
        assertEquals("the received requests' page (type 2)", 1, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());
        driver.click("我的请求");
        assertEquals("the sent requests' page (type 3)", 2, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());

        // The pager drops a page's view two pages away and asks for it again on return.
        for (int i = 0; i < 3; i++) {
            tab.findViewById(R.id.llMyPost).performClick();
            Driver.run(300);
            tab.findViewById(R.id.llSystem).performClick();
            Driver.run(300);
        }
        // The loop ends on the system page, whose view has been rebuilt, so the list is taken from
        // the current SystemMsgFragment. It is laid out at 600 by 1200 so that its first row
        // exists.
        RecyclerView list = child(messages, SystemMsgFragment.class).getView().findViewById(R.id.rcv);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        View row = list.getChildAt(0);
        assertEquals("未阅读", ((TextView) row.findViewById(R.id.tvChakan)).getText().toString());
        // Opening the unread welcome message in MessageDetailActivity marks it read, which the tab
        // shows as 0 after it is tapped again.
        row.findViewById(R.id.rlItem).performClick();
        MessageDetailActivity detail = (MessageDetailActivity) driver.follow();
        assertEquals("欢迎", ((TextView) detail.findViewById(R.id.tvMsgTitle)).getText().toString());
        settle();
        assertTrue(Driver.afterAnswers(server, () -> bar.getChildAt(3).performClick()));
        assertEquals("read now", "0", ((TextView) tab.findViewById(R.id.tvSystemNum)).getText().toString());

        // The log size is noted so that only the requests made after the delete are counted.
        int logged = server.log().size();
        assertTrue(Driver.afterAnswers(server, () -> detail.findViewById(R.id.toolbar_right).performClick()));
        assertTrue(detail.isFinishing());
        // After the delete, the store still holds the one mate record created in setup.
        assertEquals(1, server.store().mates().size());
        int mateLists = 0;
        for (String line : server.log().subList(logged, server.log().size())) {
            mateLists += line.contains("/apiNew/notice/list") ? 1 : 0;
        }
        assertEquals("each of the three pages reloads once", 3, mateLists);
        // The reloads leave the system count at 0.
        assertTrue(Driver.afterAnswers(server, () -> bar.getChildAt(3).performClick()));
        assertEquals("0", ((TextView) tab.findViewById(R.id.tvSystemNum)).getText().toString());
    }

    @Test
    public void deleteOnADetailOpenedWithoutAMessageDoesNothing() {
        // Started without extras, the detail screen has no message, so its delete button leaves
        // the screen open.
        MessageDetailActivity detail = driver.start(MessageDetailActivity.class, new Intent());
        detail.findViewById(R.id.toolbar_right).performClick();
        assertFalse(detail.isFinishing());
    }
}
