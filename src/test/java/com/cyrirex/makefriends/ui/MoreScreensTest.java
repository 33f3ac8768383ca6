/*
 * Opens several secondary screens directly with their extras: the image viewer, the video player,
 * the account's own posts and the DaShangActivity payment screen. The payment tests confirm an
 * order under Driver.afterAnswers. They then read the order the stub server stored, including its
 * price, pay type and paid flag.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.MyDtActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import launcher.Driver;
import stubserver.KpServer;

/** The image and video viewers, my posts, and a wish paid for (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000150", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void settle() {
        assertTrue(Driver.settled(server, 0));
    }

    @Test
    public void theViewersShowTheChosenImageAndPlayTheVideo() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(server.baseUrl() + "/img/a.png", server.baseUrl() + "/img/b.png", server.baseUrl() + "/img/c.png"));
        // The extras go under the keys iamge_list and image_position. Position 1 shows as 2/3
        // because the counter is 1-based, while the pager item stays 1.
        Activity viewer = driver.start(ImageListActivity.class, new Intent().putStringArrayListExtra("iamge_list", images).putExtra("image_position", 1));
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp)).getCurrentItem());

        String url = server.baseUrl() + "/files/clip.mp4";
        Activity video = driver.start(VideoAllActivity.class, new Intent().putExtra("video_url", url));
        VideoView view = video.findViewById(R.id.video_view);
        // The shadow records the URI given to the VideoView, and playback has started without a
        // tap.
        assertEquals(url, shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
        // The fullscreen control closes the player.
        driver.click("app_video_fullscreen");
        assertTrue(video.isFinishing());
    }

    @Test
    public void myPostsListOnlyMine() {
        String other = server.store().addAccount("13800000151", "pw", "女");
        // Three posts are stored, two by me and one by the other account; only the two of mine are
        // listed.
        server.store().addPost(me, "1", "一", "第一条");
        server.store().addPost(other, "1", "别人", "不是我的");
        server.store().addPost(me, "2", "二", "第二条");
        MyDtActivity mine = driver.start(MyDtActivity.class, new Intent());
        settle();
        assertEquals(2, mine.<RecyclerView>findViewById(R.id.rcv).getAdapter().getItemCount());
    }

    @Test
    public void aWishPaidWithAlipayStaysUnpaid() {
        DaShangActivity wish = driver.start(DaShangActivity.class, new Intent());
        settle();
        // The first card's price of 9.9 shows before any choice is made.
        assertEquals("¥ 9.9元/天", ((TextView) wish.findViewById(R.id.tvMoneyTrue)).getText().toString());
        // Alipay is chosen and the order confirmed. After 300 the toast reports failure, the
        // screen stays open, and the stored order keeps paid 0 at 9.9.
        driver.click("rlZfb");
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        Driver.run(300);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(wish.isFinishing());
        assertEquals("0", server.store().orders().get(0).get("paid"));
        assertEquals("9.9", server.store().orders().get(0).get("price"));
    }

    @Test
    public void aWishOrderedWithWeChatAsksForWeChat() {
        DaShangActivity wish = driver.start(DaShangActivity.class, new Intent());
        settle();
        // Choosing 非北京 switches to the card priced 6.6. With WeChat chosen, the order is stored
        // with pay_type 2 and the toast asks for WeChat to be installed.
        driver.click("非北京");
        driver.click("rlWx");
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(wish.isFinishing());
        assertEquals("2", server.store().orders().get(0).get("pay_type"));
        assertEquals("the other card's price", "6.6", server.store().orders().get(0).get("price"));
    }

    @Test
    public void aCardTappedBeforeThePricesArriveIsOrderedAtItsOwnPrice() {
        // The card is tapped inside beforeAnswers, before the server's prices arrive. The later
        // confirm still orders it at 6.6, so the choice survives the prices loading.
        assertTrue(Driver.beforeAnswers(server, () -> {
            driver.start(DaShangActivity.class, new Intent());
            driver.click("非北京");
        }));
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertEquals("6.6", server.store().orders().get(0).get("price"));
    }
}
