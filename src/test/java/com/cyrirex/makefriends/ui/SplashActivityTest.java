/*
 * Checks the splash screen with no login token. It fetches the ad for position 5 from KpServer,
 * the ad image becomes tappable, and a 2-second timer moves on to FirstLoginActivity. Skipping or
 * tapping the ad leaves for LoginActivity at once, after which the timer must open nothing.
 * Driver.later advances time in steps to test the timer's boundary, and driver.follow returns null
 * when no new screen was started.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrirex.makefriends.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Driver;
import stubserver.KpServer;

/** The splash screen, its ad and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Driver driver = new Driver();
    private KpServer server;

    @Before
    public void startServer() throws Exception {
        server = KpServer.restart();
    }

    /**
     * True once the server log holds a getAds request whose parameters begin with position 5.
     */
    private boolean askedForAds() {
        return server.log().stream().anyMatch(line -> line.startsWith("POST /apiNew/getAds {position=5"));
    }

    @Test
    public void showsTheServersFirstAdThenTheTimerOpensLoginWhenLoggedOut() {
        SplashActivity splash = driver.start(SplashActivity.class, new Intent());
        // The image path counts as fetched once the server has served it at least once.
        assertTrue("the ad's image is fetched from the server", Driver.waitFor(() -> server.fetches("/img/splash.png") > 0));
        assertTrue("the ad can be tapped", splash.findViewById(R.id.ivSplash).hasOnClickListeners());

        // Advancing 1900 ms and then 100 ms brackets the 2-second timer: nothing at 1.9 s, the
        // next screen at exactly 2 s.
        Driver.later(1900);
        assertNull("nothing opens before 2 s", driver.follow());
        Driver.later(100);
        Activity next = driver.follow();
        assertEquals(FirstLoginActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensAccountLoginWhenLoggedOutAndTheTimerThenDoesNothing() {
        SplashActivity splash = driver.start(SplashActivity.class, new Intent());
        // Skip goes to LoginActivity, not the FirstLoginActivity the timer opens.
        driver.click("tvNext");
        assertEquals(LoginActivity.class, driver.follow().getClass());
        assertTrue(splash.isFinishing());
        Driver.later(2000);
        assertNull(driver.follow());
    }

    @Test
    public void tappingTheAdOpensItOverTheNextScreenAndTheTimerThenDoesNothing() {
        SplashActivity splash = driver.start(SplashActivity.class, new Intent());
        assertTrue(Driver.waitFor(() -> splash.findViewById(R.id.ivSplash).hasOnClickListeners()));
        driver.click("ivSplash");
        // Two follows in a row: first the ad's web page with its web_url, then LoginActivity,
        // which was started beneath it.
        assertEquals("https://www.example.com/", driver.follow().getIntent().getStringExtra("web_url"));
        assertEquals("under the ad", LoginActivity.class, driver.follow().getClass());
        assertTrue(splash.isFinishing());
        Driver.later(2000);
        assertNull("nothing opens over the ad", driver.follow());
    }

    @Test
    public void noAdKeepsTheLayoutsImageWithoutATap() {
        // Clears position 5, the same position askedForAds looks for.
        server.store().clearAds("5");
        SplashActivity splash = driver.start(SplashActivity.class, new Intent());
        assertTrue(Driver.waitFor(this::askedForAds));
        // After the ad request is seen, this gives its empty answer time to be handled before the
        // image is checked.
        Driver.run(300);
        View ivSplash = splash.findViewById(R.id.ivSplash);
        assertFalse(ivSplash.hasOnClickListeners());
        // The image is still the one built from R.mipmap.splash_bg and has no click listener.
        assertEquals(R.mipmap.splash_bg, shadowOf(((android.widget.ImageView) ivSplash).getDrawable()).getCreatedFromResId());
    }
}
