/*
 * Shows the device's image paths in a three-column grid once read permission is held. A null first
 * entry, which the adapter draws as an add button, opens the system content picker. A picked image
 * is copied into the app's files directory and its path saved in AppStorage. Then MainActivity is
 * started and this activity finishes. Without the permission the grid stays empty until the
 * request is granted.
 */
package com.dormerio.icon.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.icon.R;
import com.dormerio.icon.adapter.GalleryAdapter;
import com.dormerio.icon.utils.AppStorage;

import interfaces.OnClickGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick a selfie from the device's images, newest first, or through the system's
 * picker.
 */
public class GalleryActivity extends FragmentActivity implements OnClickGallery {

    /**
     * Request codes: SELECT_PICTURE is matched in onActivityResult, and READ_IMAGES in
     * onRequestPermissionsResult.
     */
    private static final int SELECT_PICTURE = 123;
    private static final int READ_IMAGES = 124;
    /**
     * From Android 13 (TIRAMISU) images need READ_MEDIA_IMAGES, while earlier versions ask for
     * READ_EXTERNAL_STORAGE.
     */
    private static final String READ_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (checkSelfPermission(READ_PERMISSION) == PackageManager.PERMISSION_GRANTED)
            showImages();
        else
            requestPermissions(new String[]{READ_PERMISSION}, READ_IMAGES);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, hence the length check; a
        // denial leaves the grid empty.
        if (requestCode == READ_IMAGES && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showImages();
    }

    private void showImages() {
        ArrayList<String> images = new ArrayList<>();
        // GalleryAdapter shows index 0 as the add button
        images.add(null);
        // Only the DATA column, the file path, is read. query may return null, and the loop's
        // check then leaves just the add entry.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext())
                images.add(cursor.getString(0));
        }
        recyclerView.setAdapter(new GalleryAdapter(this, images, this));
    }

    @Override
    public void onClickGallery() {
        // Any image type the picker offers is allowed; the chosen one comes back through
        // onActivityResult with SELECT_PICTURE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), SELECT_PICTURE);
    }

    /**
     * The picked image is copied to a file of the app, under a new name so that the feed uploads
     * it as a changed selfie.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SELECT_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        // The name carries the current milliseconds, so each pick gets a new file instead of
        // overwriting the previous one.
        File file = new File(getFilesDir(), "selfie_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            // read returns the count it filled, or -1 at the end. Writing only that many bytes
            // keeps a short last chunk, say 500 of 8192, from adding stale bytes.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; )
                out.write(buffer, 0, read);
        } catch (IOException e) {
            e.printStackTrace();
            // On a copy failure nothing is stored and the activity stays open.
            return;
        }
        AppStorage.getInstance(this).setImgUri(file.getPath());
        MainActivity.start(this);
        finish();
    }
}
