/*
 * Drives the post detail screen against a freshly restarted KpServer. Each test seeds accounts and
 * posts in the server's store, logs in by writing a stored token into SpUserUtils and opens
 * DongTDetailActivity for a post id. It then taps views by id and checks both the screen and the
 * store. The token set last decides whose session later screens use, which lets a test switch from
 * the owner to a reader.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.Driver;
import stubserver.KpServer;

/** A post's detail, its likes, comments and its owner's menu. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Driver.
     */
    private final Driver driver = new Driver();
    private KpServer server;
    private String me;
    private String author;

    @Before
    public void logIn() throws Exception {
        // Restarting before every test empties the store, so the only post a test adds is the one
        // at posts().get(0).
        server = KpServer.restart();
        me = server.store().addAccount("13800000040", "pw", "男");
        author = server.store().addAccount("13800000041", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    /**
     * Used for clicks that send a request: the test fails unless Driver.afterAnswers returns true.
     * Clicks that only change the screen, such as opening the menu, call driver.click directly.
     */
    private void act(String id) {
        assertTrue(Driver.afterAnswers(server, () -> driver.click(id)));
    }

    private DongTDetailActivity open(String newsId) {
        // The answer count taken before the start is the baseline for Driver.settled, so answers
        // given to an earlier screen in the same test don't count as this screen's load.
        int before = server.answered();
        DongTDetailActivity detail = driver.start(DongTDetailActivity.class, new Intent().putExtra(DongTDetailActivity.NEWS_ID, newsId));
        assertTrue(Driver.settled(server, before));
        return detail;
    }

    private static String text(DongTDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aReaderLikesAndCommentsOnAPost() {
        String news = server.store().addPost(author, "1", "周末爬山", "天气很好");
        DongTDetailActivity detail = open(news);
        assertEquals("天气很好", text(detail, R.id.tvNewsContent));

        act("llLike");
        assertTrue(server.store().likes(me, news));
        // The same view is tapped again, so liking must act as a toggle on the server.
        act("llLike");
        assertFalse("a second tap takes the like back", server.store().likes(me, news));

        // The first send has an empty message box and expects only a toast, so it is a plain click
        // rather than act.
        driver.click("tvSend");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        driver.type("etMessage", "一起去");
        act("tvSend");
        // Both the text and the user_id of the stored comment are checked, so the comment must be
        // filed under the logged-in reader.
        assertEquals("一起去", server.store().commentsOn(news).get(0).get("cmt_content"));
        assertEquals(me, server.store().commentsOn(news).get(0).get("user_id"));
    }

    @Test
    public void theOwnerTurnsCommentsOffThenNobodyCanComment() {
        String news = server.store().addPost(me, "1", "我的动态", "大家好");
        DongTDetailActivity detail = open(news);
        driver.click("ivMore");
        act("llItem3");
        assertEquals(View.GONE, detail.findViewById(R.id.llMessage).getVisibility());

        // From here on, requests carry the author's session, so the reopened screen shows the post
        // as a reader sees it.
        SpUserUtils.setUserToken(server.store().tokenFor(author));
        DongTDetailActivity reader = open(news);
        assertEquals(View.GONE, reader.findViewById(R.id.llMessage).getVisibility());
        assertTrue(server.store().commentsOn(news).isEmpty());
    }

    @Test
    public void aLikeDoesNotStartAPausedVideoAgain() {
        String news = server.store().addPost(author, "1", "海边", "视频");
        // The post's type is changed straight in the store to "2", which this test expects to open
        // the post with a playing video.
        server.store().posts().get(0).put("news_type", "2");
        DongTDetailActivity detail = open(news);
        VideoView video = detail.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        // The video is paused before the like, so the last assertion shows that the like's refresh
        // leaves the paused player as it was.
        video.pause();
        act("llLike");
        assertTrue(server.store().likes(me, news));
        assertFalse(video.isPlaying());
    }
}
