/*
 * Covers the profile screens: choosing tags and sending them over EventBus, a wheel picker driven
 * with synthetic touches, and saving through the newer PersonalDataNewActivity pages. It also
 * covers PersonalDataActivity, reached through an ARouter route, and the preview it opens. Each
 * test restarts the KpServer, logs in with a stored token and then checks fields in the server's
 * store. Tests that need the profile loaded from the server first clear the static
 * PersonalDataNewActivity.userBean.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.event.TagEvent;
import com.cyrirex.makefriends.ui.persoal.PersonalDataActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.cyrirex.makefriends.view.MyTagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Driver;
import stubserver.KpServer;

/** Editing the profile, its pickers and tags; the old profile screen and the preview. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000030", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    /**
     * Keeps the tags string from the last TagEvent it receives. It is registered only around the
     * confirm click and unregistered in a finally block, so a failed assertion still removes it
     * from the default bus.
     */
    public static class TagListener {
        String tags;

        @Subscribe
        public void onEvent(TagEvent event) {
            tags = event.tags;
        }
    }

    /**
     * Clicks the child view at a position, the way a user tap on that tag would.
     */
    private static void tap(MyTagFlowLayout layout, int position) {
        layout.getChildAt(position).performClick();
    }

    @Test
    public void tagsAreChosenUpToTenInAllAndReported() {
        // The two preselected tags are expected as the first child of flTag and the first child of
        // flAiHao.
        SelectTagActivity select = driver.start(SelectTagActivity.class, new Intent().putExtra(SelectTagActivity.SELECT_TAGS, "外向,旅行"));
        MyTagFlowLayout flTag = select.findViewById(R.id.flTag);
        MyTagFlowLayout flAiHao = select.findViewById(R.id.flAiHao);
        MyTagFlowLayout flStudy = select.findViewById(R.id.flStudy);
        assertTrue("chosen before are shown chosen", flTag.getChildAt(0).isSelected());
        assertTrue(flAiHao.getChildAt(0).isSelected());

        tap(flStudy, 0);
        assertTrue(flStudy.getChildAt(0).isSelected());
        // Tapping a chosen tag unchooses it. The next tap chooses it again, so the count below
        // still includes it.
        tap(flTag, 0);
        assertFalse("a second tap unchooses", flTag.getChildAt(0).isSelected());
        tap(flTag, 0);
        // Count: flTag 0, flAiHao 0 and flStudy 0 make 3, and flAiHao 1 through 7 add 7, giving
        // the limit of 10.
        for (int i = 1; i < 8; i++) {
            tap(flAiHao, i);
        }
        assertEquals(10, flTag.getSelectedList().size() + flAiHao.getSelectedList().size() + flStudy.getSelectedList().size());
        // At ten, a tap in a third layout is refused, so the limit spans all layouts together.
        tap(flStudy, 1);
        assertFalse("no eleventh tag in any layout", flStudy.getChildAt(1).isSelected());

        TagListener listener = new TagListener();
        EventBus.getDefault().register(listener);
        try {
            driver.click("tvSure");
            // The string follows layout order (flTag, flAiHao, flStudy) rather than tap order: the
            // flStudy tag, tapped first, comes last.
            assertEquals("外向,旅行,美食,健身,跑步,游泳,摄影,音乐,电影,工作狂", listener.tags);
            assertTrue(select.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aWheelPicksTheFamilyBackgroundAndTheLastPageSavesIt() {
        PersonalDataNewActivity edit = driver.start(PersonalDataNewActivity.class, new Intent());
        Driver.run(1000);
        // The asserted height shows the page was laid out, so the later click by the row's shown
        // text can land.
        driver.click("llJtxx");
        Driver.run(300);
        assertTrue("the page's rows have a height", edit.findViewById(R.id.rlJiaTing).getHeight() > 0);
        // Here driver.click gets a row's visible text instead of a view id name.
        driver.click("家庭环境");
        WheelView wheel = (WheelView) driver.find("wheel_view");
        // An exact width of 400 and an unspecified height let the wheel choose its own height. It
        // is then laid out at that size, because a view with no size ignores touches.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        // One row is taken as a fifth of the height. For a height of 500 a row is 100, so the
        // gesture below runs from y=250 (the middle row) to y=50.
        float item = wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down on the middle row, then move and up two rows higher: dragging up by two rows moves
        // the choice two items on from where it started.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 2.5f * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 0.5f * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 0.5f * item, 0));
        driver.click("btnSure");
        assertEquals("dragging up two items picks the third", "富裕家庭", ((TextView) edit.findViewById(R.id.tvJiating)).getText().toString());

        // Only the last page's next button sends the profile; family_env is read back from the
        // store to prove it.
        driver.click("btnNext");
        Driver.run(1000);
        assertEquals("富裕家庭", server.store().field(me, "family_env"));
    }

    @Test
    public void aChosenTagIsTakenBackAtTheLimitOfTen() {
        // The account starts with exactly ten labels, the limit, with "外向" first.
        server.store().setField(me, "labels", "外向,内向,理性,感性,幽默,旅行,美食,健身,摄影,工作狂");
        // The static userBean is cleared so the screen loads this account's labels from the server
        // and not from a bean set earlier.
        PersonalDataNewActivity.userBean = null;
        PersonalDataNewActivity edit = driver.start(PersonalDataNewActivity.class, new Intent());
        Driver.run(1000);
        driver.click("llTag");
        Driver.run(1000);
        GridView tags = edit.findViewById(R.id.gvTag);
        // A fresh row view for position 0 is built from the adapter and its tvContent is clicked.
        // This unchooses "外向", so the saved list drops from ten labels to nine.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.tvContent).performClick();
        assertTrue(Driver.afterAnswers(server, () -> driver.click("btnNext")));
        assertEquals("内向,理性,感性,幽默,旅行,美食,健身,摄影,工作狂", server.store().field(me, "labels"));
    }

    @Test
    public void resetAndNextWaitForTheProfile() {
        PersonalDataNewActivity.userBean = null;
        // Every step runs before any server answer, so reset and next meet a profile that hasn't
        // loaded. The screen must stay open instead of saving or closing.
        assertTrue(Driver.beforeAnswers(server, () -> {
            driver.start(PersonalDataNewActivity.class, new Intent());
            driver.click("llXx");
            driver.click("btnChongz");
            driver.click("btnNext");
        }));
        assertFalse(driver.current().isFinishing());
    }

    @Test
    public void savingTheProfileKeepsOnlyItsOwnFields() throws Exception {
        // Posts straight to the stub server without the app, to check which fields the save
        // endpoint itself accepts.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/apiNew/my/infoSave").openConnection();
        post.setDoOutput(true);
        // Sends height, grade and phone. The store keeps only height: grade stays "1" and phone
        // stays the account's login number.
        post.getOutputStream().write(("token=" + server.store().tokenFor(me) + "&height=175&grade=3&phone=13900000000").getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        assertEquals("175", server.store().field(me, "height"));
        assertEquals("grade changes only through a paid order", "1", server.store().field(me, "grade"));
        assertEquals("13800000030", server.store().field(me, "phone"));
    }

    /**
     * Opens the screen through its ARouter route. driver.follow returns the activity that was
     * started, and the helper waits until the server has settled relative to the answers counted
     * before navigation.
     */
    private PersonalDataActivity openOldProfileScreen() {
        int before = server.answered();
        ARouter.getInstance().build("/project/personal_data").navigation();
        PersonalDataActivity screen = (PersonalDataActivity) driver.follow();
        assertTrue(Driver.waitFor(() -> server.settled(before)));
        Driver.run(1000);
        return screen;
    }

    @Test
    public void theOldProfileScreensPickersSetTheBirthdayAndAreaThatConfirmSaves() {
        server.store().setField(me, "height", "170cm");
        PersonalDataActivity screen = openOldProfileScreen();
        assertTrue("预览 and 确定 have a height", screen.findViewById(R.id.btnYulan).getHeight() > 0);
        driver.click("出生日期");
        driver.click("btnSure");
        String birthday = ((TextView) screen.findViewById(R.id.tvBirthDay)).getText().toString();
        // Confirming without moving the picker keeps its default, the latest date it allows, so
        // the year must be the current year minus 18.
        assertTrue("the latest date allowed, 18 years back", birthday.startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 18)));
        driver.click("rlMineArea");
        driver.click("btnSure");
        String area = ((TextView) screen.findViewById(R.id.tvMineArea)).getText().toString();
        assertFalse(area.isEmpty());
        // Confirming on tvSure sends both picked values; they are compared with the store as shown
        // on screen.
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertEquals(birthday, server.store().field(me, "birth_date"));
        assertEquals(area, server.store().field(me, "live_area"));

        // Reopening loads the profile from the server again, so the birthday shown now comes from
        // what was saved.
        screen = openOldProfileScreen();
        assertEquals(birthday, ((TextView) screen.findViewById(R.id.tvBirthDay)).getText().toString());
    }

    @Test
    public void theOldProfileScreenSavesNothingBeforeTheProfileLoads() {
        // The confirm click comes before the profile's answer arrives; the screen must not close
        // and save nothing.
        assertTrue(Driver.beforeAnswers(server, () -> {
            ARouter.getInstance().build("/project/personal_data").navigation();
            driver.follow();
            driver.click("tvSure");
        }));
        assertFalse(driver.current().isFinishing());
    }

    @Test
    public void thePreviewLoadsTheSavedProfile() {
        server.store().setField(me, "real_name", "小林");
        server.store().setField(me, "height", "170cm");
        server.store().setField(me, "labels", "外向,旅行");
        PersonalDataNewActivity.userBean = null;
        openOldProfileScreen();
        assertTrue(Driver.afterAnswers(server, () -> driver.click("btnYulan")));
        Activity preview = driver.follow();
        // A baseline of 0 counts every answer since the restart, so the preview's own requests
        // must all be answered.
        assertTrue(Driver.settled(server, 0));
        assertEquals("小林", ((TextView) preview.findViewById(R.id.tvName)).getText().toString());
        // The ID line joins a fixed prefix with the account's code from the store.
        assertEquals("靠谱ID：" + server.store().field(me, "code"), ((TextView) preview.findViewById(R.id.tvKpId)).getText().toString());
        assertEquals("logged in", "最近登录：当前在线", ((TextView) preview.findViewById(R.id.tvZxStatus)).getText().toString());
        assertTrue("the photos' row scrolls into reach", preview.findViewById(R.id.tvPhotoNumber).getHeight() > 0);
        String shown = driver.screenText();
        // The assertion message is the whole screen text, so a failure shows what was on screen.
        assertTrue(shown, shown.contains("170cm") && shown.contains("旅行"));
    }
}
