package com.me.commlib.view.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for camera photos and crops, and the file path behind a content Uri.
 */
public class UcropUtils {

    /** Where camera photos are saved. */
    public static final String CAMERA_PHOTO_DIR =
            Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

    /** A new empty file name such as IMG_20200101_120000.jpg. */
    public static String getFileNameByTime(String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return prefix + "_" + time + "." + extension;
    }

    /** A file in the photo folder for a crop to write to. */
    public static File createCropFile() {
        File dir = new File(CAMERA_PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, getFileNameByTime("CROP", "jpg"));
    }

    public static File getFileByPath(String path) {
        return path == null || path.length() == 0 ? null : new File(path);
    }

    /** The file path a file or content Uri stands for, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
