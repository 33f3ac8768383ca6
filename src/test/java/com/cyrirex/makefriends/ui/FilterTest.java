/*
 * Drives the filter tab and the conditions screen against a stub server. Before each test the
 * server is restarted and given four accounts: one male account that signs in, and three female
 * accounts that differ in city, salary and birth date. Each test performs one action and then
 * reads the tab's list. The action is either choosing a city on SelectCityActivity or confirming
 * conditions on ShuaiXActivity, where job types depend on membership grade and confirming posts a
 * ShaiXuanEvent. Server replies are awaited through Driver.settled or Driver.afterAnswers before
 * anything is read.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.event.ShaiXuanEvent;
import com.cyrirex.makefriends.ui.fragment.ShaiXuanFragment;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.Driver;
import stubserver.KpServer;

/** The filter tab lists the users of the chosen city; the conditions screen and its VIP-only one. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private final Driver driver = new Driver();
    private KpServer server;

    /**
     * Two women live in 上海市 and one in 杭州市. Only the two Shanghai accounts get a salary and a
     * birth date, and the condition test relies on that.
     */
    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        String me = server.store().addAccount("13800000110", "pw", "男");
        String shanghai = server.store().addAccount("13800000111", "pw", "女");
        String hangzhou = server.store().addAccount("13800000112", "pw", "女");
        server.store().setField(shanghai, "live_area", "上海市");
        server.store().setField(shanghai, "real_name", "申");
        server.store().setField(hangzhou, "live_area", "浙江省 杭州市");
        server.store().setField(hangzhou, "real_name", "杭");
        server.store().setField(shanghai, "salary", "1万~2万元");
        server.store().setField(shanghai, "birth_date", "1995-04-25");
        String lowPaid = server.store().addAccount("13800000114", "pw", "女");
        server.store().setField(lowPaid, "live_area", "上海市");
        server.store().setField(lowPaid, "real_name", "沪");
        server.store().setField(lowPaid, "salary", "2千元以下");
        server.store().setField(lowPaid, "birth_date", "1995-08-01");
        // The token is stored last, after every account exists, so the screens the tests open act
        // as the male account.
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void settle() {
        // Fails the test at once when Driver.settled reports false, instead of going on to read
        // views.
        assertTrue(Driver.settled(server, 0));
    }

    /**
     * RecyclerView creates no row views until it is measured and laid out, so the list is forced
     * to 600 by 1200 pixels first; without that, getChildAt(0) would be null.
     */
    private static String firstName(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvRealName)).getText().toString();
    }

    private ShaiXuanFragment openFilterTab() {
        MainActivity main = driver.start(MainActivity.class, new Intent());
        settle();
        // Keeps the ShaiXuanFragment already attached once MainActivity has started, or the last
        // one if several match. It stays null if none does, and the caller's getView() would then
        // throw.
        ShaiXuanFragment filter = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShaiXuanFragment) {
                filter = (ShaiXuanFragment) fragment;
            }
        }
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1)).getChildAt(2).performClick();
        // The third child of the bar's second child is the filter tab; settling after the click
        // gives the tab's requests time to be answered.
        settle();
        return filter;
    }

    @Test
    public void theListFollowsTheChosenCity() {
        View filter = openFilterTab().getView();
        RecyclerView list = filter.findViewById(R.id.rcv);
        assertEquals("Shanghai is the default city", 2, list.getAdapter().getItemCount());
        // The first row belongs to 申 rather than 沪, although both live in 上海市; the later
        // assertions rely on this order.
        assertTrue(firstName(list).startsWith("申"));
        assertEquals("she registered just now", "刚刚", ((TextView) list.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        // Tapping the city row starts SelectCityActivity, which driver.follow hands back as the
        // activity just started.
        filter.findViewById(R.id.llCity).performClick();
        SelectCityActivity cities = (SelectCityActivity) driver.follow();
        settle();
        RecyclerView choices = cities.findViewById(R.id.rcv);
        // A height of 2000 pixels lays out enough rows for the 杭州市 row to exist as a child, since
        // rows past the bottom are not created. The loop keeps the last match and stays null if
        // there is none, in which case the click below throws.
        choices.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 600, 2000);
        View hangzhouRow = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("杭州市".equals(((TextView) choices.getChildAt(i)).getText().toString())) {
                hangzhouRow = choices.getChildAt(i);
            }
        }
        hangzhouRow.performClick();
        settle();
        // Choosing a city closes the city screen and saves the name under city_name. The same list
        // object in the filter tab then holds only the one 杭州市 account.
        assertTrue(cities.isFinishing());
        assertEquals("杭州市", SPUtils.getInstance().getString("city_name"));
        assertTrue(firstName(list).startsWith("杭"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Opens the conditions screen holding these conditions and confirms them. */
    private void confirm(ShaiXBean conditions) {
        // The bean is passed as the SHAIXUAN extra, so each call starts a fresh screen holding
        // only these conditions.
        driver.start(ShuaiXActivity.class, new Intent().putExtra(ShuaiXActivity.SHAIXUAN, conditions));
        settle();
        // The click on tvSure is wrapped in Driver.afterAnswers and its result asserted, because
        // callers read the filter tab's list straight after.
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
    }

    @Test
    public void confirmedIncomeAndStarSignConditionsLeaveOutWhoDoesNotMatch() {
        RecyclerView list = openFilterTab().getView().findViewById(R.id.rcv);
        ShaiXBean income = new ShaiXBean();
        // 5000~20000 overlaps the 1万~2万元 salary (10000 to 20000) but not 2千元以下 (under 2000), so
        // only 申 of the two Shanghai accounts stays.
        income.setSalary_range("5000~20000");
        confirm(income);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(firstName(list).startsWith("申"));

        ShaiXBean sign = new ShaiXBean();
        // 狮子座 covers late July to late August, so the 1995-08-01 birth date matches and 1995-04-25
        // does not. The low-paid 沪 now shows even though the earlier income condition left her
        // out, because this confirm carries only the sign and replaces the earlier conditions
        // instead of adding to them.
        sign.setConstellation("狮子座");
        confirm(sign);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(firstName(list).startsWith("沪"));
    }

    /**
     * Subscriber that keeps the conditions from the latest ShaiXuanEvent it receives; the test
     * reads filter directly after the click.
     */
    public static class FilterListener {
        ShaiXBean filter;

        @Subscribe
        public void onEvent(ShaiXuanEvent event) {
            filter = event.shaiXBean;
        }
    }

    /**
     * The grid is never laid out, so the item view is built straight from the adapter and its
     * tvName is clicked. This works only while the click listener is set inside getView.
     */
    private static void tapJobType(ShuaiXActivity conditions, int position) {
        GridView grid = conditions.findViewById(R.id.gvDanW);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvName).performClick();
    }

    @Test
    public void onlyADiamondMemberFiltersByJobTypeAndConfirmSendsTheConditions() throws Exception {
        openFilterTab();
        // The signed-in account has no grade set, so a job-type tap gives the membership toast and
        // 购车情况 opens a membership dialog.
        driver.click("筛选条件");
        ShuaiXActivity conditions = (ShuaiXActivity) driver.follow();
        settle();
        assertTrue("确定 and 重置 have a height", conditions.findViewById(R.id.tvSure).getHeight() > 0);
        tapJobType(conditions, 0);
        assertEquals("开通钻石会员才能按单位类型筛选", ShadowToast.getTextOfLatestToast());
        driver.click("购车情况");
        assertTrue("a diamond-only row offers the membership", Driver.dialog().isShowing());
        Driver.dialog().dismiss();

        // A second account with grade 3 is created and its token stored before a new conditions
        // screen starts, so the new screen runs for that account.
        String diamond = server.store().addAccount("13800000113", "pw", "男");
        server.store().setField(diamond, "grade", "3");
        SpUserUtils.setUserToken(server.store().tokenFor(diamond));
        conditions = driver.start(ShuaiXActivity.class, new Intent().putExtra(ShuaiXActivity.SHAIXUAN, new ShaiXBean()));
        settle();
        tapJobType(conditions, 0);
        // Positions 0 and 2 are chosen and 1 is skipped. job_types comes out as the two names in
        // grid order joined by a comma.
        tapJobType(conditions, 2);
        FilterListener listener = new FilterListener();
        // The listener is registered on the default bus before tvSure is clicked, so it is in
        // place when the confirm posts its event.
        EventBus.getDefault().register(listener);
        driver.click("tvSure");
        assertEquals("政府机关,国有企业", listener.filter.getJob_types());
        assertTrue(conditions.isFinishing());
    }
}
