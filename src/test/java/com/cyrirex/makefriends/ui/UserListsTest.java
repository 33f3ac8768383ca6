/*
 * Robolectric tests of the app's ID search screen and its list of successful matches, run against
 * a freshly restarted KpServer through Driver. Before each test, logIn creates a male account (me)
 * and a female one (her, real name 晴) and stores me's token, so the app acts as me until a test
 * swaps the token. The tests read rows only after laidOut has measured and laid out the
 * RecyclerView, because a RecyclerView creates its child views during layout.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.PiPeiSucessActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import launcher.Driver;
import stubserver.KpServer;

/** Finding a user by ID, and the users a match succeeded with. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;
    private String her;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000130", "pw", "男");
        her = server.store().addAccount("13800000131", "pw", "女");
        server.store().setField(her, "real_name", "晴");
        // The app reads this token through SpUserUtils, so its requests are made as me until a
        // test sets another token, as matchesListTheUsersARequestSucceededWith does twice.
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void settle() {
        assertTrue(Driver.settled(server, 0));
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rcv);
        // EXACTLY specs of 600 by 1200 pixels give the list a fixed size without a window pass;
        // without this layout, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    @Test
    public void aSearchByIdFindsThatUserAndOpensHerPage() {
        IdSearchActivity search = driver.start(IdSearchActivity.class, new Intent());
        EditText etSearch = search.findViewById(R.id.etSearch);
        // The search key is her "code" field from the store, and IME_ACTION_SEARCH starts the
        // search as the keyboard's search key would.
        etSearch.setText(server.store().field(her, "code"));
        assertTrue(Driver.afterAnswers(server, () -> etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        RecyclerView list = laidOut(search);
        assertEquals(1, list.getAdapter().getItemCount());
        // startsWith lets the row show more text after the real name.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvRealName)).getText().toString().startsWith("晴"));
        list.getChildAt(0).performClick();
        // follow returns the screen the click started, whose intent must carry her ID as user_id.
        assertEquals(her, driver.follow().getIntent().getStringExtra("user_id"));
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsFromPageOne() {
        String other = server.store().addAccount("13800000133", "pw", "女");
        server.store().setField(other, "real_name", "雪");
        IdSearchActivity search = driver.start(IdSearchActivity.class, new Intent());
        EditText etSearch = search.findViewById(R.id.etSearch);
        etSearch.setText(server.store().field(her, "code"));
        assertTrue(Driver.afterAnswers(server, () -> etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        // The listener is read from the layout's refreshListener field by reflection, so the next
        // page can be requested without simulating a drag.
        OnRefreshLoadMoreListener pages = ReflectionHelpers.getField(search.refreshLayout, "refreshListener");
        assertTrue(Driver.afterAnswers(server, () -> pages.onLoadMore(search.refreshLayout)));
        etSearch.setText(server.store().field(other, "code"));
        assertTrue(Driver.afterAnswers(server, () -> etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));
        RecyclerView list = laidOut(search);
        // A single row for 雪 means the new search replaced the earlier results instead of being
        // added to them as a further page.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvRealName)).getText().toString().startsWith("雪"));
    }

    @Test
    public void matchesListTheUsersARequestSucceededWith() {
        String pending = server.store().addAccount("13800000132", "pw", "女");
        server.store().setField(pending, "real_name", "雪");
        // Me sends a request to each woman from her detail page (page_type "1"): tvPiPei opens the
        // request and tvSure sends it.
        for (String to : new String[]{her, pending}) {
            driver.start(VipServiceDetailActivity.class, new Intent().putExtra("user_id", to).putExtra("page_type", "1"));
            settle();
            driver.click("tvPiPei");
            assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        }
        PiPeiSucessActivity none = driver.start(PiPeiSucessActivity.class, new Intent());
        settle();
        assertEquals("an empty list shows the empty view", 1, none.<RecyclerView>findViewById(R.id.rcv).getAdapter().getItemCount());

        // From here the screens act as her; the first stored request is the one to her, because
        // the loop sent hers first.
        SpUserUtils.setUserToken(server.store().tokenFor(her));
        String request = (String) server.store().mates().get(0).get("notice_id");
        assertEquals(her, server.store().mates().get(0).get("to_user_id"));
        // With notice_id set, her tvPiPei click on me's page reaches the server by itself, with no
        // tvSure step.
        driver.start(VipServiceDetailActivity.class, new Intent().putExtra("user_id", me).putExtra("page_type", "1").putExtra("notice_id", request));
        settle();
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvPiPei")));

        SpUserUtils.setUserToken(server.store().tokenFor(me));
        PiPeiSucessActivity matches = driver.start(PiPeiSucessActivity.class, new Intent());
        settle();
        RecyclerView list = laidOut(matches);
        // Only her request was answered, so the unanswered request to pending stays out of the
        // list.
        assertEquals("not the one who has not answered", 1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvRealName)).getText().toString().startsWith("晴"));
    }
}
