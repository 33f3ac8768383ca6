/*
 * Reports another user with a picture and blocks a user from that user's page, against a restarted
 * KpServer logged in as the reporter. The picture is a generated noisy PNG that goes through a
 * chooser result. The test waits for the upload request in the server's log, submits the report
 * and checks that the stored image is smaller than the file. Storage permissions are granted in
 * setup so the picture can be read.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.SpUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.Random;

import launcher.Driver;
import stubserver.KpServer;

/** Reporting a user with a picture, compressed and uploaded first, and blocking one. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;
    private String other;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000020", "pw", "男");
        other = server.store().addAccount("13800000021", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aReportCarriesTheCompressedPictureAndItsText() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evidence.jpg");
        // 800 by 800 pixels of seeded random colours give the same large PNG on every run. Noise
        // hardly compresses losslessly, so any upload that is smaller shows the picture was
        // recompressed.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(800, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 800; x++) {
            for (int y = 0; y < 800; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        javax.imageio.ImageIO.write(image, "png", picture);
        // The file's size is kept as the upper bound for the uploaded bytes.
        long size = picture.length();
        Activity jubao = driver.start(JubaoActivity.class, new Intent().putExtra(JubaoActivity.USER_ID, other));

        // An empty report stops at a toast, and the empty picture slot must still show its image.
        driver.click("btnSure");
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        assertNotNull("the empty slot shows the upload image", ((android.widget.ImageView) jubao.findViewById(R.id.ivUpLoadImg)).getDrawable());

        driver.click("ivUpLoadImg");
        // llItem2 in the menu opened by the slot starts a chooser. Its recorded intent is answered
        // with the file's Uri.
        driver.click("llItem2");
        Intent chooser = shadowOf(jubao).getNextStartedActivity();
        shadowOf(jubao).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the upload request to show in the server log. The message adds the log and the
        // last toast, so a failure shows what happened.
        assertTrue("uploaded: " + server.log() + " " + ShadowToast.getTextOfLatestToast(),
                Driver.waitFor(() -> server.log().stream().anyMatch(line -> line.startsWith("POST /apiNew/uploadOneImage"))));
        Driver.run(500);

        driver.type("etJubaoContent", "资料不实");
        driver.click("btnSure");
        // The report is sent without afterAnswers; the screen closing is what shows it went
        // through.
        assertTrue(Driver.waitFor(jubao::isFinishing));
        Map<String, Object> report = server.store().reports().get(0);
        assertEquals(other, report.get("user"));
        assertEquals("资料不实", report.get("content"));
        String url = (String) report.get("img");
        byte[] uploaded = server.file(url);
        // Both bounds are needed: an empty upload would also be smaller than the original.
        assertTrue("the picture was compressed before upload", uploaded.length > 0 && uploaded.length < size);
    }

    @Test
    public void blockingFromTheUserPageHidesEachFromTheOther() {
        // Opens the other user's page the same way UserDetailTest does, with page_type "1".
        driver.start(VipServiceDetailActivity.class, new Intent().putExtra("user_id", other).putExtra("page_type", "1"));
        assertTrue(Driver.settled(server, 0));
        driver.click("ivMore");
        driver.click("llPingbi");
        // ivMore opens the menu and llPingbi asks to block. Only the tvSure confirm sends the
        // request, so only it is wrapped.
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        assertTrue(server.store().blocks(me, other));
    }
}
