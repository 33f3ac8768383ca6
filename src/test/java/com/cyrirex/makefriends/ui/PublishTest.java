/*
 * Publishes a picture post through FaBuActivity against a restarted KpServer. The picture comes in
 * through a picker result, and a topic is checked by hand in a laid-out RecyclerView. The place is
 * taken from the static MainActivity.cityName through the location screen, and the comments switch
 * is turned off. The stored post's fields and its uploaded file are then read from the store. A
 * second test scrolls a narrow topic list to check that checkbox state follows its topic and not
 * the reused view.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import launcher.Driver;
import stubserver.KpServer;

/** Publishing a picture post in a topic, with its place and comments turned off. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000120", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
        // The location screen's tvCity is expected to offer this static city name, which is later
        // stored as news_place.
        MainActivity.cityName = "杭州市";
    }

    private void settle() {
        // A baseline of 0 waits for every request the screen has sent since the restart.
        assertTrue(Driver.settled(server, 0));
    }

    @Test
    public void aPicturePostIsPublishedWithItsTopicAndPlace() throws Exception {
        FaBuActivity publish = driver.start(FaBuActivity.class, new Intent());
        settle();
        // Publishing with no picture stops at a toast.
        driver.click("tvFabu");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 3-byte file, so the stored upload's length of 3 shows the bytes arrived unchanged.
            out.write(new byte[]{4, 5, 6});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        android.widget.GridView grid = publish.findViewById(R.id.gvImg);
        // Clicking slot 0's image starts the picker. Robolectric records that intent instead of
        // running it, and the test replies with its own selectItems list.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.report_item_iv).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // Receiving the picture is wrapped in afterAnswers because the picture is expected to
        // reach the server as soon as it is chosen.
        assertTrue(Driver.afterAnswers(server, () -> shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen))));

        RecyclerView topics = publish.findViewById(R.id.rcvTopic);
        // A 2000 by 200 layout makes the list create its rows so getChildAt finds them; checking
        // the second box is expected to store topic id "2".
        topics.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 2000, 200);
        ((CheckBox) topics.getChildAt(1).findViewById(R.id.ctCheck)).setChecked(true);

        driver.click("llLocation");
        driver.follow();
        driver.click("tvCity");
        driver.type("etContent", "西湖边");
        ((com.suke.widget.SwitchButton) publish.findViewById(R.id.sbComment)).toggle(false);
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvFabu")));
        assertTrue(publish.isFinishing());

        Map<String, Object> post = server.store().posts().get(0);
        assertEquals(me, post.get("news_user_id"));
        assertEquals("2", post.get("news_topic_ids"));
        assertEquals("杭州市", post.get("news_place"));
        assertEquals("西湖边", post.get("news_content"));
        assertEquals("comments turned off", "0", post.get("news_cmt_enable"));
        assertEquals(3, server.file((String) post.get("news_paths")).length);
    }

    @Test
    public void aTopicBoxScrolledAwayAndBackShowsOnlyItsOwnTopicsChoice() {
        FaBuActivity publish = driver.start(FaBuActivity.class, new Intent());
        settle();
        RecyclerView topics = publish.findViewById(R.id.rcvTopic);
        // A width of only 60 keeps few boxes on screen, so scrolling must recycle row views.
        topics.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 60, 200);
        topics.setItemViewCacheSize(0); // as in a longer list, a box scrolled away is bound to another topic
        ((CheckBox) topics.getChildAt(0).findViewById(R.id.ctCheck)).setChecked(true);
        // Scrolls right in steps of 10 until the end, then back. At every step each visible box
        // must be checked only if its text is "#旅行", the topic checked at the start.
        for (int step : new int[]{10, -10}) {
            while (topics.canScrollHorizontally(step)) {
                topics.scrollBy(step, 0);
                for (int i = 0; i < topics.getChildCount(); i++) {
                    CheckBox box = topics.getChildAt(i).findViewById(R.id.ctCheck);
                    assertEquals(box.getText().toString(), "#旅行".equals(box.getText().toString()), box.isChecked());
                }
            }
        }
    }
}
