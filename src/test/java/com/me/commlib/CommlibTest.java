/*
 * Robolectric tests of three parts of the common library as the app uses them: the mobile-number
 * check, the cache size that settings shows and clears, and the pull-to-refresh layout. The
 * refresh test inflates comm_refresh_layout into a bare activity, gives it a fixed 400 by 800
 * size, and drives it only with synthetic gestures from drag, counting listener calls in a
 * two-slot array. Its steps must stay in this order, because each assertion depends on the state
 * that the earlier finishRefresh, finishLoadMore, setNoMoreData and setEnableLoadMore calls left
 * in the layout.
 */
package com.me.commlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.SettingActivity;
import com.me.commlib.utils.RegexUtils;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import launcher.Driver;

/** The rules of the maker's common library that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommlibTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(RegexUtils.isMobileNo("13800000000"));
        assertTrue(RegexUtils.isMobileNo("19912345678"));
        // Each rejected case breaks one rule: second digit 2, ten digits, twelve digits, a letter,
        // and null, which has to give false rather than throw.
        assertFalse(RegexUtils.isMobileNo("12800000000"));
        assertFalse(RegexUtils.isMobileNo("1380000000"));
        assertFalse(RegexUtils.isMobileNo("138000000001"));
        assertFalse(RegexUtils.isMobileNo("1380000000a"));
        assertFalse(RegexUtils.isMobileNo(null));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        Driver driver = new Driver();
        // An activity that is only built supplies the cache directory, where the file is written
        // before settings opens.
        Activity probe = Robolectric.buildActivity(Activity.class).get();
        File nested = new File(probe.getCacheDir(), "glide");
        nested.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.bin"))) {
            // Exactly 1024 × 1024 bytes, shown as 1.00M; the file sits in a subfolder, so both the
            // size and the clearing have to reach nested folders.
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity settings = driver.start(SettingActivity.class, new Intent());
        TextView tvCash = settings.findViewById(R.id.tvCash);
        assertEquals("1.00M", tvCash.getText().toString());
        driver.click("rlClear");
        assertFalse(new File(nested, "a.bin").exists());
        assertTrue("the cache folder itself stays", probe.getCacheDir().exists());
        // The shown size is recomputed after clearing, without reopening the screen.
        assertEquals("0.00M", tvCash.getText().toString());
    }

    /**
     * Sends one gesture at x 50: down at fromY, ten moves in equal steps 1 ms apart, then up at
     * toY. For fromY 100 and toY 500 the moves go to 140, 180, and so on up to 500.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 50, toY, 0));
        Driver.later(1000); // a fling of the list ends before the next touch
    }

    @Test
    public void pullingRefreshesAndLoadsMoreUntilThereIsNoMoreData() {
        // setup takes the activity to resumed, so the content set below sits in a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.comm_refresh_layout, null);
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        ((RecyclerView) root.findViewById(R.id.rcv)).setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(root);
        // calls[0] counts refreshes and calls[1] counts loads of more; an array lets the anonymous
        // listener change them.
        final int[] calls = new int[2];
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls[0]++;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                calls[1]++;
            }
        });
        // Exact sizes give the layout an 800-pixel height for the drags to act on, without a
        // window pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);

        // A drag downward from y 100 pulls to refresh: 30 pixels is too short to trigger it, while
        // 400 triggers it.
        drag(layout, 100, 130);
        assertEquals("a short pull does nothing", 0, calls[0]);
        drag(layout, 100, 500);
        assertEquals(1, calls[0]);
        drag(layout, 100, 500);
        assertEquals("no second refresh while one runs", 1, calls[0]);
        layout.finishRefresh();

        // A drag upward from 700 to 300 pulls from the bottom to load more.
        drag(layout, 700, 300);
        assertEquals(1, calls[1]);
        // This ends the load and marks the last page; setNoMoreData(false) below clears that mark
        // again.
        layout.finishLoadMoreWithNoMoreData();
        drag(layout, 700, 300);
        assertEquals("no load more after the last page", 1, calls[1]);
        drag(layout, 100, 500);
        assertEquals("refresh still works", 2, calls[0]);
        layout.finishRefresh();
        layout.setNoMoreData(false);
        drag(layout, 700, 300);
        assertEquals(2, calls[1]);
        layout.finishLoadMore();
        // Even with the no-more-data mark cleared, a bottom pull calls nothing once load more is
        // turned off, so the count stays at 2.
        layout.setEnableLoadMore(false);
        drag(layout, 700, 300);
        assertEquals(2, calls[1]);
    }
}
