/*
 * Tests the gallery screen that sets the user's selfie, by two routes: tapping an image listed
 * from the device media store, and using the system picker opened from the grid's first cell. A
 * test content provider is registered under the MediaStore authority. It answers queries with the
 * paths in the static images array and records the sort order it was asked for, so a test must
 * fill images before the gallery starts. Both tests end by checking the stored image path, that
 * MainActivity was started and that the gallery is finishing.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.icon.ui.activities.GalleryActivity;
import com.dormerio.icon.ui.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing a selfie in the gallery, over images that a media store in the test serves.
 */
public class GalleryTest extends AppTest {

    /**
     * Paths the provider returns, one row each, in array order. This is static state shared by the
     * provider and the tests, so it must be set before the gallery queries; the empty default
     * yields an empty cursor.
     */
    static String[] images = new String[0];
    /**
     * The sort order the gallery last passed to query, kept so a test can check that the gallery
     * asks for the newest images first.
     */
    static String sortOrder;

    /**
     * Answers media-store queries from images. Only query does any work; getType and insert return
     * null, and delete and update report zero rows.
     */
    public static class MediaStoreImages extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
            // The order is recorded before any rows are built, so it is kept even when images is
            // empty.
            sortOrder = order;
            // The cursor's columns are whatever projection the gallery asks for, but each row
            // holds one value, so addRow throws unless the projection has exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String image : images)
                cursor.addRow(new Object[]{image});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void choosingAnImageOfTheDevice() throws Exception {
        // The second selfie plays the newest image and is listed first, which matches the
        // date_added DESC order the gallery is expected to request.
        String older = chooseSelfie();
        String newest = chooseSelfie();
        // Clearing the stored path means the later check on newest can only pass if the click
        // itself stored it.
        storage().setImgUri("");
        images = new String[]{newest, older};
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().visible().get();
        // The gallery asks for READ_MEDIA_IMAGES on start. Robolectric does not answer that
        // request, so the test grants the permission on the shadow application and then delivers
        // the granted result by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // Three items: the add cell at position 0, then the two images. Child 1 is therefore the
        // newest image.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("date_added DESC", sortOrder);
        assertTrue(grid.getChildAt(0).getId() == R.id.img_add);
        grid.getChildAt(1).performClick();
        assertEquals(newest, storage().getImgUri());
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pickingAnImageFromTheSystemPicker() throws Exception {
        // Here the permission is granted before the activity starts, so no permission result has
        // to be delivered.
        String picked = chooseSelfie();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().visible().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // Child 0 is the add cell, and it launches an ACTION_GET_CONTENT picker.
        grid.getChildAt(0).performClick();

        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The pick is returned as a file Uri. The gallery stores a copy: the stored path differs
        // from picked, but both files hold the same bytes.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
        String stored = storage().getImgUri();
        assertNotEquals(picked, stored);
        assertArrayEquals(Files.readAllBytes(new File(picked).toPath()), Files.readAllBytes(new File(stored).toPath()));
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }
}
