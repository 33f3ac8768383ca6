/*
 * Runs the certification screens against a restarted KpServer as a logged-in account with storage
 * permissions granted. The statuses page must load before its rows open anything. A car picture,
 * once picked through a faked chooser result and submitted, sets the server's car status to "0",
 * and the page then shows its review text. Real-name certification needs the code sent to the
 * phone and the ticked consent.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.CarRzActivity;
import com.cyrirex.makefriends.ui.persoal.MineRzActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import launcher.Driver;
import stubserver.KpServer;

/** The certifications page, the real-name one and a picture one sent for review. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private final Driver driver = new Driver();
    private KpServer server;
    /**
     * The id of the logged-in account, used to read its fields from the server's store.
     */
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000100", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
        // Grants storage access so that picking a picture does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void settle() {
        // Starting pages send requests, so this must pass before a page's texts are read.
        assertTrue(Driver.settled(server, 0));
    }

    @Test
    public void aRowTappedBeforeTheStatusesLoadOpensNothing() {
        // The row is clicked before the server has answered the status request.
        assertTrue(Driver.beforeAnswers(server, () -> {
            driver.start(MineRzActivity.class, new Intent());
            driver.click("llRealname");
        }));
        // With no statuses loaded, the tap opens nothing.
        assertNull(driver.follow());
    }

    @Test
    public void aCarPictureGoesToReviewAndThePageSaysSo() throws Exception {
        MineRzActivity page = driver.start(MineRzActivity.class, new Intent());
        settle();
        assertEquals("点击认证", ((TextView) page.findViewById(R.id.tvCar)).getText().toString());
        assertEquals("点击认证", ((TextView) page.findViewById(R.id.tvRealName)).getText().toString());

        driver.click("llCarRz");
        CarRzActivity car = (CarRzActivity) driver.follow();
        assertEquals("not in review before a submit", View.GONE, car.findViewById(R.id.ivShenZ).getVisibility());
        assertNotNull("the empty slot shows the upload image", ((android.widget.ImageView) car.findViewById(R.id.ivImage)).getDrawable());
        driver.click("tvSubmit");
        // Submitting with no picture is refused with a toast.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        driver.click("ivImage");
        driver.click("llItem2");
        // Choosing llItem2 starts the picker; its intent is captured so that a result can be sent
        // back to it.
        Intent chooser = shadowOf(car).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
        // Writes a three-byte file to act as the chosen picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{7, 7, 7});
        }
        // Returning the picture to the screen sends a request, and the test waits for its answer.
        assertTrue(Driver.afterAnswers(server, () -> shadowOf(car).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)))));
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSubmit")));
        assertTrue(car.isFinishing());
        // A submitted picture leaves the car status at "0" on the server, which the page shows as
        // under review.
        assertEquals("0", server.store().field(me, "car_cer_status"));

        MineRzActivity again = driver.start(MineRzActivity.class, new Intent());
        settle();
        assertEquals("认证审核中", ((TextView) again.findViewById(R.id.tvCar)).getText().toString());
        // Clicks by the row's text, which shows that the status text lies inside the tappable row.
        driver.click("认证审核中");
        assertTrue("the state lies in its row", driver.follow() instanceof CarRzActivity);
    }

    @Test
    public void theRealNameIsCertifiedWithTheCodeSentToThePhone() {
        Activity benren = driver.start(com.cyrirex.makefriends.ui.persoal.BenRenActivity.class, new Intent());
        // Clicking this text opens the agreement page with a title extra.
        driver.click("《个人信息授权书》");
        Activity agreement = driver.follow();
        assertEquals("个人信息授权书", agreement.getIntent().getStringExtra("title"));
        // Closing the agreement page returns to the form.
        agreement.finish();
        driver.type("etRealName", "王小明");
        driver.type("etIdCardNo", "110101199001011234");
        driver.type("etPhone", "13800000101");
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvGetSmsCode")));
        // Real-name codes are made under type "3".
        driver.type("etSmsCode", server.store().lastCode("13800000101", "3"));
        driver.click("tvSure");
        // Without the consent ticked, confirming is refused even with every field filled.
        assertEquals("请勾选并同意《个人信息授权书》", ShadowToast.getTextOfLatestToast());
        driver.click("我已阅读并同意");
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertTrue(benren.isFinishing());
        // Certifying records the type name and the real name on the server.
        assertEquals("本人", server.store().field(me, "certify_type_name"));
        assertEquals("王小明", server.store().field(me, "real_name"));
    }
}
