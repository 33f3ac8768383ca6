/*
 * Checks the mine tab of MainActivity for an account given a name, one certification status, a
 * height, one post and two photos, then tries sharing to WeChat. The values shown by MineFragment
 * and by its UserFragment child are read after the fifth tab is tapped and the server has settled.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.fragment.MineFragment;
import com.cyrirex.makefriends.ui.fragment.UserFragment;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.Driver;
import stubserver.KpServer;

/** The mine tab shows the profile's counts, and sharing the app fails without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000160", "pw", "女");
        server.store().setField(me, "real_name", "小雨");
        server.store().setField(me, "car_cer_status", "1");
        server.store().setField(me, "height", "170");
        server.store().addPost(me, "1", "t", "c");
        // The two photo URLs point at the stub server and are joined by a comma in imgs.
        server.store().setField(me, "imgs", server.baseUrl() + "/img/a.png," + server.baseUrl() + "/img/b.png");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    @Test
    public void theTabShowsTheProfileAndSharingFailsWithoutWeChat() {
        MainActivity main = driver.start(MainActivity.class, new Intent());
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1)).getChildAt(4).performClick();
        assertTrue(Driver.settled(server, 0));
        View tab = null;
        View user = null;
        // The mine tab's own view holds the name and counts, while the profile rows belong to its
        // UserFragment child; the last such child is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                tab = fragment.getView();
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    user = page instanceof UserFragment ? page.getView() : user;
                }
            }
        }
        // Two filled fields out of 39 is about 5.1 percent, shown as 5.
        assertEquals("sex and height of the 39 profile fields", "完成度5%", ((TextView) user.findViewById(R.id.tvWangchengdu)).getText().toString());
        // The two comma-separated URLs in imgs count as 2 of 6 photos.
        assertEquals("the photos saved", "2/6", ((TextView) user.findViewById(R.id.tvImages)).getText().toString());
        // The second character of the two-character name 小雨 is replaced with *.
        assertEquals("小*", ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        // This is the one post added in setup.
        assertEquals("1", ((TextView) tab.findViewById(R.id.tvDontNumber)).getText().toString());
        // car_cer_status is the only certification field set, giving 1 of 7.
        assertEquals("1/7", ((TextView) tab.findViewById(R.id.tvRenzCount)).getText().toString());
        assertTrue("the rows scroll down to 设置", user.findViewById(R.id.llSetting).getHeight() > 0);

        // The share sheet opens and its llWx row is clicked; the failure is reported by toast.
        tab.findViewById(R.id.ivShare).performClick();
        driver.click("llWx");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
