/*
 * Covers UploadImageActivity. The album stored in imgs is shown in a grid ending in a + tile, a
 * tile tap starts ImagePickerActivity, the picked file is uploaded when the result comes back, and
 * confirming saves the album. The test ends by checking the saved imgs field and the bytes the
 * stub server received.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.UploadImageActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.lcw.library.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import launcher.Driver;
import stubserver.KpServer;

/** Picking photos, uploading them and saving the album. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000090", "pw", "女");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    @Test
    public void pickedPhotosAreUploadedAndSavedAsTheAlbum() throws Exception {
        // One photo is stored first, so the grid starts with it followed by the + tile.
        server.store().setField(me, "imgs", server.baseUrl() + "/img/old.png");
        UploadImageActivity upload = driver.start(UploadImageActivity.class, new Intent());
        assertTrue(Driver.settled(server, 0));
        GridView grid = upload.findViewById(R.id.gv);
        assertEquals("the album's photo and the + tile", 2, grid.getAdapter().getCount());

        // The grid is never laid out, so item views are built directly from the adapter; the tile
        // at position 1 is the + tile.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.report_item_iv).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // A three-byte file is written to the cache directory, and its path is returned as the
        // picker's selectItems result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The result is delivered under afterAnswers, so the upload has been answered before the
        // count is read. The grid then holds the old photo, the new one and the + tile.
        assertTrue(Driver.afterAnswers(server, () -> shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen))));
        assertEquals(3, grid.getAdapter().getCount());
        android.widget.Button delete = grid.getAdapter().getView(0, null, grid).findViewById(R.id.report_item_bt);
        assertEquals("删除", delete.getText().toString());
        // Deleting position 0 removes the old photo, leaving the uploaded one and the tile.
        delete.performClick();
        assertEquals("the old photo is gone", 2, grid.getAdapter().getCount());

        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        // imgs now holds one URL, and the file the server keeps for it is the three bytes written
        // above.
        String[] album = server.store().field(me, "imgs").split(",");
        assertEquals(1, album.length);
        assertEquals(3, server.file(album[0]).length);
    }
}
