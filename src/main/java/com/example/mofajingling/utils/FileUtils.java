package com.example.mofajingling.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.example.mofajingling.app.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image file helpers: size of a local image, download of an image URL, and copying a file into the
 * app's public save folder.
 */
public class FileUtils {

    /**
     * Width and height of the image at a local path, read from its header only. Anything that is
     * not a readable local image (such as an http URL) gives the decoder's -1, -1; no network I/O
     * is done, so this is safe on the main thread.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Downloads imgUrl (through Glide's disk cache) and returns the local file, or null on failure.
     * Blocks, so it must run off the main thread.
     */
    public static File getImagePath(String imgUrl, Context context) {
        try {
            return Glide.with(context).asFile().load(imgUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies source into Constants.SAVE_REAL_PATH as fileName and tells the media scanner about
     * it. Returns the copy, or null when source is null or the copy fails.
     */
    public static File copyFile(File source, Context context, String fileName) {
        if (source == null) {
            return null;
        }
        File dir = new File(Constants.SAVE_REAL_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Makes the saved image show up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return target;
    }
}
