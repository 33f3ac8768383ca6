package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.net.Uri;

import com.me.commlib.view.camera.UcropUtils;

/**
 * The file behind a picked image's Uri.
 */
public class FileUtil {

    public static String getFilePathByUri(Context context, Uri uri) {
        return UcropUtils.getRealFilePath(context, uri);
    }
}
