/*
 * Exercises MainActivity for the account signed in before each test. It covers switching tabs from
 * the bottom bar, the drawer's topic list, the location fix that sets the static
 * MainActivity.cityName, the centre button after filter conditions, logging out, and the home
 * tab's cards and banner. Screens are started through Driver, and driver.follow returns the
 * activity a tap started, or null when none was started. The location comes from Robolectric
 * shadows of LocationManager and of the Geocoder held by main.locationClient.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.ui.fragment.HomeFragment;
import com.cyrirex.makefriends.ui.fragment.MessageFragment;
import com.cyrirex.makefriends.ui.fragment.MineFragment;
import com.cyrirex.makefriends.ui.fragment.SheQFragment;
import com.cyrirex.makefriends.ui.fragment.ShaiXuanFragment;
import com.cyrirex.makefriends.ui.persoal.SettingActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import launcher.Driver;
import stubserver.KpServer;

/** The main screen, its tabs, drawer and location fix, and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000010", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
        // cityName is static and outlives a test, so each test starts from 全国 rather than from a
        // city an earlier test set.
        MainActivity.cityName = "全国";
    }

    private MainActivity openMain() {
        MainActivity main = driver.start(MainActivity.class, new Intent());
        // Driver.run(1500) is given before returning, so tests read the screen after its start-up
        // loads; the tab switches below use 300 the same way.
        Driver.run(1500);
        return main;
    }

    private static View tab(Activity main, int position) {
        // The bar's second child holds the five tabs in order: 0 home, 1 SheQ, 2 filter, 3
        // message, 4 mine, as the tab test checks.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        return bar.getChildAt(position);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment in manager order that is added and not hidden, or null. The
        // tab test relies on only the chosen tab's fragment meeting both checks.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aStoredTokenAtLaunchGoesStraightToMain() {
        driver.start(SplashActivity.class, new Intent());
        // The token stored in logIn makes the splash start MainActivity once 2100 has passed.
        Driver.later(2100);
        assertEquals(MainActivity.class, driver.follow().getClass());
    }

    @Test
    public void theBottomBarSwitchesTabsAndTheFilterTabTappedTwiceOpensTheFilters() {
        MainActivity main = openMain();
        assertTrue(shown(main) instanceof HomeFragment);
        tab(main, 1).performClick();
        Driver.run(300);
        assertTrue(shown(main) instanceof SheQFragment);
        tab(main, 3).performClick();
        Driver.run(300);
        assertTrue(shown(main) instanceof MessageFragment);
        tab(main, 4).performClick();
        Driver.run(300);
        assertTrue(shown(main) instanceof MineFragment);

        tab(main, 2).performClick();
        Driver.run(300);
        assertTrue(shown(main) instanceof ShaiXuanFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivMainCenter).getVisibility());
        assertNull("the first tap only shows the tab", driver.follow());
        // A second tap on the filter tab, already shown, starts ShuaiXActivity; tapping home
        // afterwards hides the centre image again.
        tab(main, 2).performClick();
        assertEquals(ShuaiXActivity.class, driver.follow().getClass());
        tab(main, 0).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ivMainCenter).getVisibility());
    }

    @Test
    public void theDrawerListsTheServersTopicsAndATopicOpensItsPosts() {
        MainActivity main = openMain();
        RecyclerView topics = main.findViewById(R.id.rcvTopicList);
        // The server offers five topics. The first row, which exists only after the list is laid
        // out at 600 by 1200, shows its name wrapped in #, while the started screen gets id 1 and
        // the bare name.
        assertEquals(5, topics.getAdapter().getItemCount());
        topics.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 600, 1200);
        TextView first = topics.getChildAt(0).findViewById(R.id.tvTopicName);
        assertEquals("#旅行#", first.getText().toString());
        first.performClick();
        Intent intent = driver.follow().getIntent();
        assertEquals("1", intent.getStringExtra("topic_id"));
        assertEquals("旅行", intent.getStringExtra("topic_name"));
    }

    @Test
    public void oneLocationFixSetsTheCityAndADeniedPermissionToasts() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted and a last-known GPS fix is placed before MainActivity opens,
        // so the fix is there when the screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = openMain();
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        // The geocoder is private to locationClient, so it is reached by reflection and primed
        // after openMain. This works only because the city is still 全国 right after opening and
        // changes only after Driver.later(1000).
        Geocoder deviceGeocoder = ReflectionHelpers.getField(main.locationClient, "geocoder");
        shadowOf(deviceGeocoder).setFromLocation(Collections.singletonList(address));
        assertEquals("全国", MainActivity.cityName);
        Driver.later(1000);
        assertEquals("杭州市", MainActivity.cityName);

        // A denied permission result makes the screen show the location-permission toast.
        main.onRequestPermissionsResult(0x51, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启定位权限！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFixIsNotTriedAgainAndAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted, but no location is set when MainActivity opens, so its fix
        // has nothing to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMain();
        // The location and the geocoder result are supplied only after 3000, and then 10000 more
        // passes; the city staying 全国 shows the fix is not retried.
        Driver.later(3000);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        shadowOf((Geocoder) ReflectionHelpers.getField(main.locationClient, "geocoder")).setFromLocation(Collections.singletonList(address));
        Driver.later(10000);
        assertEquals("the device had no location when the fix was taken", "全国", MainActivity.cityName);
    }

    @Test
    public void aTagChosenOnTheFilterScreenShowsOnTheCentreButtonAndLoggingOutClosesMain() {
        MainActivity main = openMain();
        ShuaiXActivity conditions = driver.start(ShuaiXActivity.class, new Intent().putExtra(ShuaiXActivity.SHAIXUAN, new ShaiXBean()));
        android.widget.GridView tags = conditions.findViewById(R.id.gvBq);
        // Tag position 1 of gvBq is chosen and confirmed. MainActivity, still alive behind the
        // conditions screen, then shows qivMainCenter in place of ivMainCenter.
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1);
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qivMainCenter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivMainCenter).getVisibility());
        driver.start(SettingActivity.class, new Intent());
        // Tapping btnExit on SettingActivity also finishes MainActivity, once the server has
        // answered.
        assertTrue(Driver.afterAnswers(server, () -> driver.click("btnExit")));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheBannersAndTheOtherSexAsCardsThatOpenTheirPage() {
        // The signed-in account is 男, so her is the only other-sex account and the one card is
        // hers; the second 男 account is left out.
        String her = server.store().addAccount("13800000011", "pw", "女");
        server.store().addAccount("13800000012", "pw", "男");
        MainActivity main = openMain();
        ViewPager cards = main.findViewById(R.id.cardViewPager);
        assertEquals("only the other sex", 1, cards.getAdapter().getCount());
        // instantiateItem returns the card's view here. Tapping it opens her page with her user_id
        // and page_type 1.
        View card = (View) cards.getAdapter().instantiateItem(cards, 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        Intent intent = driver.follow().getIntent();
        assertEquals(her, intent.getStringExtra("user_id"));
        assertEquals("1", intent.getStringExtra("page_type"));

        Banner banner = main.findViewById(R.id.banner_view);
        // The Banner's first child is its ViewPager, from which the single page is built and
        // clicked. The store's ad opens WebContentActivity with its text as web_content.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        Activity web = driver.follow();
        assertEquals(WebContentActivity.class, web.getClass());
        assertEquals("欢迎来到交友平台", web.getIntent().getStringExtra("web_content"));
    }

    @Test
    public void anEmptyHomeHasNoCardsAndABannerWithoutActionOpensNothing() {
        // The ads under 1 are cleared and replaced by one with mostly empty fields; tapping its
        // page starts nothing. With only the signed-in account in the store, there are no cards
        // either.
        server.store().clearAds("1");
        server.store().addAd("1", "", "plain", "1", "", "");
        MainActivity main = openMain();
        ViewPager cards = main.findViewById(R.id.cardViewPager);
        assertEquals(0, cards.getAdapter().getCount());
        Banner banner = main.findViewById(R.id.banner_view);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        assertNull(driver.follow());
    }
}
