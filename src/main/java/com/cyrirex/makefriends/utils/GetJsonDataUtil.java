/*
 * Copies an asset stream into memory chunk by chunk and decodes the whole byte array once, so
 * UTF-8 characters split across chunk boundaries still decode intact.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a JSON file from the assets.
 */
public class GetJsonDataUtil {

    /** The file's text, or "" when it cannot be read. */
    public String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read gives -1 only at end of stream, and each pass writes just the bytes read, e.g.
            // a 5000-byte file gives 4096 then 904.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
