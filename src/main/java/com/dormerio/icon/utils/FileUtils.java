/*
 * Converts images between Base64 text, bitmaps and cache files, draws an activity's window into a
 * PNG, and sends a file to a share chooser through a FileProvider. The two file writers log an
 * IOException and return the path anyway.
 */
package com.dormerio.icon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the decoded bytes to a cache file named after the text, so binding the same image
     * again reuses it, and returns that file's path.
     */
    public static String createFilefromBase64(String base64, Context context) {
        // Integer.toHexString treats the hash as unsigned, so a hash of -1 gives img_ffffffff.jpg
        // with no minus sign.
        File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(base64.hashCode()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught
            // here.
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * The picture at that path, or null where there is no file.
     */
    public static Bitmap getImageFromPath(Context context, String path) {
        // decodeFile can still return null when the file is not a decodable image.
        if (path == null || !new File(path).isFile())
            return null;
        return BitmapFactory.decodeFile(path);
    }

    public static String createBase64fromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP yields a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Draws the activity's window into a PNG in the cache and returns its path.
     */
    public static String takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // Needs a laid-out window, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    public static void share(Activity activity, String path) {
        // The authority must match a provider declared as the package name plus .fileprovider, and
        // the file must lie under that provider's configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
